/*
 * Renders one line of text into an OpenGL texture and draws it as a quad, redrawing the bitmap
 * only when the text parameters change or a setter marks it dirty. On the first draw a texture
 * name is generated and registered with TextureManager under the resource id. The bitmap comes
 * from TextRenderer.createFitBitmap and is painted at twice the requested size. The quad is drawn
 * at half the bitmap size, so the text keeps its requested size with finer glyph detail. The
 * second draw overload places the text inside a box according to the auto-size mode.
 */
package jp.co.evsato.dot_ranger_free.Text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.opengl.GLUtils;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.TextureManager;

public class DinamicText {
	public enum DinamicTextAutoSize{
		NONE,
		LEFT,
		RIGHT,
		CENTER,
	}
	/**
	 * Text is painted at this multiple of the requested size; e.g. size 20 is painted at 40.
	 */
	private static final int BIT_SCALE = 2;
	private static final int BLANK = -1;
	private Bitmap mBitmap;
	private float mWidth;
	private float mHeight;
	private int mTexture = BLANK;
	private int mResId;
	private int[] mBuffers;
	/**
	 * Holds the parameters of the bitmap last uploaded; mTextParam is a reusable scratch object
	 * for comparing against each draw call's arguments.
	 */
	private TextParameter mParam = new TextParameter("",1,Color.BLACK,Style.FILL);
	private TextParameter mTextParam;
	private DinamicTextAutoSize mAutoSize;
	private boolean mDirty = false;
	
	public DinamicText(int ResId){
		mResId = ResId;
		mBuffers = new int[1];
		mAutoSize = DinamicTextAutoSize.NONE;
		mTextParam = new TextParameter("",1,Color.BLACK,Style.FILL);
	}
	
	/**
	 * The given object is kept by reference, so later changes to it change this text's parameters.
	 */
	public void setParam(TextParameter param){
		mParam = param;
	}
	
	/**
	 * Each draw call's arguments overwrite mParam before painting, so these setters take effect
	 * mainly by setting mDirty, which forces the next draw to repaint.
	 */
	public void setText(String text){
		mParam.text = text;
		mDirty = true;
	}
	
	public void setSize(int size){
		mParam.size = size;
		mDirty = true;
	}
	
	public void setColor(int color){
		mParam.color = color;
		mDirty = true;
	}
	
	public void setStyle(Style style){
		mParam.style = style;
		mDirty = true;
	}
	
	
	public void draw(GL10 gl, float x, float y, String text,int size,int color,Style style){
		
		// The texture name is generated lazily on the GL thread the first time either draw runs.
		if(mTexture == BLANK){
			//テクスチャがかぶらないように
			mBuffers = new int[1];
			gl.glGenTextures(1, mBuffers, 0);
			mTexture = mBuffers[0];
			TextureManager.addText(mResId, mTexture);
			Log.d("DinamicText", "CreateTexture -> id:" + Integer.toString(mResId));
		}
		mTextParam.setParam(text, size, color, style);
		// Repaints only when forced or when any of text, size, color or style differs from the
		// last upload.
		if(mDirty || mParam.equals(mTextParam) == false){
			mDirty = false;
			int size_ = size * BIT_SCALE;
			mParam.setParam(mTextParam);
	        mBitmap = TextRenderer.createFitBitmap(text,size_);
	        Canvas canvas = new Canvas(mBitmap);
	        Paint paint = new Paint();
	        paint.setTextSize(mParam.size * BIT_SCALE);
	        paint.setColor(mParam.color);
	        paint.setStyle(mParam.style);
	        paint.setAntiAlias(true);
	        FontMetrics metrics = paint.getFontMetrics();
	        float baseline_w = 0;
	        // ascent and top are negative with top at or above ascent, so the baseline moves up by
	        // their gap; e.g. size_ 40, ascent -37 and top -42 give 40 - 5 = 35.
	        float baseline_h = size_ + baseline_w - (metrics.ascent - metrics.top);
	        canvas.drawText(mParam.text, 0, baseline_h, paint);
	        Log.v("DinamicText", "RecreateBMP -> Text:" + text);
	        //サイズの調整等
	        mWidth = paint.measureText(text);
	        mHeight = metrics.bottom - metrics.top;
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D , 0 , mBitmap , 0);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);	
	        //Bmpの開放
	        mBitmap.recycle();
		}
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
        // The quad is half the bitmap size; e.g. a 256×64 bitmap is drawn as 128×32.
        GraphicUtil.drawTexture(gl, x, y, (mBitmap.getWidth() / BIT_SCALE), (mBitmap.getHeight() / BIT_SCALE) ,mTexture, 1.0f, 1.0f, 1.0f, 1.0f);
        gl.glDisable(GL10.GL_TEXTURE_2D);    
	}
	
	public void draw(GL10 gl, float x, float y, float width, float height, String text,int size,int color,Style style){
		
		if(mTexture == BLANK){
			//テクスチャがかぶらないように
			mBuffers = new int[1];
			gl.glGenTextures(1, mBuffers, 0);
			mTexture = mBuffers[0];
			TextureManager.addText(mResId, mTexture);
			Log.d("DinamicText", "CreateTexture -> id:" + Integer.toString(mResId));
		}
		mTextParam.setParam(text, size, color, style);
		if(mDirty || mParam.equals(mTextParam) == false){
			mDirty = false;
			int size_ = size * BIT_SCALE;
			mParam.setParam(mTextParam);
	        mBitmap = TextRenderer.createFitBitmap(text,size_);
	        Canvas canvas = new Canvas(mBitmap);
	        Paint paint = new Paint();
	        paint.setTextSize(mParam.size * BIT_SCALE);
	        paint.setColor(mParam.color);
	        paint.setStyle(mParam.style);
	        paint.setAntiAlias(true);
	        FontMetrics metrics = paint.getFontMetrics();
	        float baseline_w = 0;
	        float baseline_h = size_ + baseline_w - (metrics.ascent - metrics.top);
	        canvas.drawText(mParam.text, 0, baseline_h, paint);
	        Log.v("DinamicText", "RecreateBMP -> Text:" + text);
	        //サイズの調整等
	        mWidth = paint.measureText(text);
	        mHeight = metrics.bottom - metrics.top;
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D , 0 , mBitmap , 0);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);	
	        //Bmpの開放
	        mBitmap.recycle();
		}
		// Halving the doubled measurements gives the approximate on-screen text size.
		float tw = mWidth / 2;
		float th = mHeight / 2;
		//オートサイズ
		float autoSizeDiff_w = 0;
		// Vertical centring is applied in every mode; e.g. a box height of 40 with th 20 offsets y
		// by 10.
		float autoSizeDiff_h = (height - th) / 2;
		switch(mAutoSize){
		case NONE:
			break;
		case LEFT:
			break;
		case RIGHT:
			// For box width 200 and tw 80, RIGHT shifts by 120 and CENTER by 60; NONE and LEFT
			// keep x.
			autoSizeDiff_w = width - tw;
			break;
		case CENTER:
			autoSizeDiff_w = (width - tw) / 2;
			break;
		default:
			break;
		}
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
        GraphicUtil.drawTexture(gl, x + autoSizeDiff_w, y + autoSizeDiff_h, (mBitmap.getWidth() / BIT_SCALE), (mBitmap.getHeight() / BIT_SCALE) ,mTexture, 1.0f, 1.0f, 1.0f, 1.0f);
        gl.glDisable(GL10.GL_TEXTURE_2D);    
	}
	

	public DinamicTextAutoSize getAutoSize() {
		return mAutoSize;
	}
	public void setAutoSize(DinamicTextAutoSize autoSize) {
		mAutoSize = autoSize;
	}
	@Override
	public void finalize(){
		Log.d("DinamicText","delete -> " + mResId);
		if(mBitmap != null){
			mBitmap.recycle();  
		}
	}
}
