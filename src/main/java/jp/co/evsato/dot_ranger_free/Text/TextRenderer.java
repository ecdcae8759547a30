/*
 * Static helpers that paint a string or several lines into a power-of-two ARGB bitmap, upload it
 * as a new linear-filtered GL texture and register it with TextureManager. createFitBitmap
 * measures the text and rounds each bitmap side up to a power of two. The createText methods paint
 * into that bitmap, upload it, unbind the texture, recycle the bitmap and return the texture name.
 */
package jp.co.evsato.dot_ranger_free.Text;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.opengl.GLUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.TextureManager;

public class TextRenderer{

    private Bitmap mBitmap;
    private ArrayList<TextParameter> mParam = null;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mTextureID = 0;
    private int mTextureWidth = 2;
    private int mTextureHeight = 2;
    private float mScaleU = 0f;
    private float mScaleV = 0f;
    private static boolean mIsExist = false;
    private static TextRenderer mInstance = null;
    private int[] mBuffers;

    public TextRenderer() {
        mParam = new ArrayList<TextParameter>();
        mBuffers = new int[1];
    }
    
    /**
     * The baseline sits at y = size, with no ascent correction and no anti-aliasing, unlike the
     * multi-line version.
     */
    public static int createText(GL10 gl,String str,int size,int color,Style style,int ResId){
    	int[] buf = new int[1];
    	Bitmap bmp = createFitBitmap(str, size);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setStyle(style);
        canvas.drawText(str, 0, (size + 0), paint);
        gl.glGenTextures(1, buf, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, buf[0]);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D , 0 , bmp , 0);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);	
        // Binding texture 0 afterwards leaves no text texture bound for later drawing.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        bmp.recycle();
        TextureManager.addText(ResId, buf[0]);
        return buf[0];
    }
    
    public static int createText(GL10 gl,String[] str,int size,int color,Style style,int ResId){
    	int[] buf = new int[1];
    	Bitmap bmp = createFitBitmap(str, size);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(true);//アンチエイリアスの有効化
        FontMetrics metrics = paint.getFontMetrics();

        for(int i = 0; i < str.length; i++){
            // Line baselines are spaced by size, e.g. 20, 40, 60, each raised by the gap between
            // ascent and top.
            float baselineY = (i + 1) * size;
            canvas.drawText(str[i], 0, (baselineY + 0 - (metrics.ascent - metrics.top)), paint);
        }
        gl.glGenTextures(1, buf, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, buf[0]);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0 , bmp , 0);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);	
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        bmp.recycle();
        TextureManager.addText(ResId, buf[0]);
        return buf[0];
    }
    
    /**
     * Sides start at 2 and double until they cover the text; e.g. width 100 gives 128 and height
     * 23 gives 32, and empty text gives 2.
     */
    public static Bitmap createFitBitmap(String str, int size){
        Paint paint = new Paint();
        paint.setTextSize(size);
        FontMetrics metrics = paint.getFontMetrics();
        float wid = paint.measureText(str);
        float hei = metrics.bottom - metrics.top;
        int owid = 2, ohei = 2;
        // The strict comparison keeps an exact power of two, so a width of 64 stays 64.
        while (wid > owid){
            owid *= 2;
        }
        while (hei > ohei){
            ohei *= 2;
        }
        return Bitmap.createBitmap(owid, ohei, Config.ARGB_8888);
    }

    /**
     * Uses the widest line and the sum of per-line heights; the font metrics do not depend on the
     * string, so e.g. three lines of height 23 total 69, giving a height of 128.
     */
    public static Bitmap createFitBitmap(String[] str, int size){
        Paint paint = new Paint();
        float max_wid = 0, total_hei = 0, wid, hei;
        int owid = 2, ohei = 2;
        paint.setTextSize(size);
        FontMetrics metrics = paint.getFontMetrics();
        
        for(int i=0;i<str.length;i++){
            wid = paint.measureText(str[i]);
            hei = metrics.bottom - metrics.top;
            if(wid > max_wid){
                max_wid = wid;		
            }
            total_hei += hei;
        }
        
        while (max_wid > owid){
            owid *= 2;
        }
        while (total_hei > ohei){
            ohei *= 2;
        }
        return Bitmap.createBitmap(owid, ohei, Config.ARGB_8888);
    }
}
