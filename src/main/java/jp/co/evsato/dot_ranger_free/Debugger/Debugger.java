/*
 * Collects up to thirty labelled debug strings in slots and draws them as one overlay through an
 * OpenGL texture. create builds the single shared instance, and push, insert, clear, output and
 * delete do nothing until it has run; delete drops it so create can run again. A slot is chosen by
 * id, reusing the one already holding that id, else the lowest empty one. output rasterises the
 * filled slots onto a bitmap, uploads it and draws it over the screen with alpha blending.
 */
package jp.co.evsato.dot_ranger_free.Debugger;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLUtils;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public final class Debugger {
	
	private static final int FPS_SIZE = 10;
	public static final int PARAM_MAX = 30;
	
	private static final int FPS_COLOR = Color.YELLOW;
	private static final Paint.Style FPS_STYLE = Paint.Style.FILL;

	private static Debugger _instance = null;
	private static boolean exist = false;

	private DinamicText fpsText;
	private int screenWidth = 0;
	private int screenHeight = 0;

	private int textureID = 0;
	private int textureWidth = 512;
	private int textureHeight = 512;

	private float scaleU = 0.0f;
	private float scaleV = 0.0f;

	private int[] buffers = new int[1];
	private DebugParameter[] param = null;
	
	/**
	 * prev starts the current one-second timing window, count counts frames drawn in it, and fps
	 * keeps the count of the last finished window for display.
	 */
	private long prev = System.currentTimeMillis();
	private int count = 0;
	private int fps = 0;

	//============================
	//============================
	public Debugger() {
		this.param = new DebugParameter[PARAM_MAX];

	}

	//============================
	// Debug Object を作成する （テクスチャに使う値をいれる。）
	//============================
	public static Debugger create(GL10 gl, int screenW, int screenH) {

		// A second create while an instance exists logs a warning and returns null, leaving the
		// first instance and its slots in place.
		if (exist) {
			
			Log.w("Debugger" , "### DebuggerObject is already created ###");
			return null;
		
		} else {
			
			_instance = new Debugger();
			
			exist = true;

			_instance.screenWidth = screenW;
			_instance.screenHeight = screenH;
			_instance.textureWidth = 512;
			_instance.textureHeight = 512;

			// Ratio of screen to texture size per axis, handed to drawTexture in output; a 480x320
			// screen over the 512x512 texture gives 0.9375 and 0.625.
			_instance.scaleU = (float) screenW / (float) _instance.textureWidth;
			_instance.scaleV = (float) screenH / (float) _instance.textureHeight;
			
			_instance.fpsText = new DinamicText(222);
			
			return _instance;
		}
	}

	//============================
	//	 テクスチャにデバッグ情報を書き込み、描画する。
	//============================
	public static void output(GL10 gl) {
		
		if(!exist){
			return;
		}
		
	    // A fresh bitmap is built on each call and recycled after upload, so the overlay shows
	    // only the slots as they are now.
	    Bitmap texbmp = Bitmap.createBitmap( _instance.textureWidth , _instance.textureHeight , Bitmap.Config.ARGB_8888 );
	    Canvas textCanvas = new Canvas(texbmp);
	    Paint paint = new Paint();
	    paint.setTextSize(24);
	    paint.setColor(Color.BLACK);
	    paint.setStyle(Paint.Style.FILL);

		textCanvas.drawColor(0);
		
		for(int i=0 ; i<PARAM_MAX ; i++){
			if(_instance.param[i] != null){
				DebugParameter p = _instance.param[i];
				textCanvas.drawText( p.text , p.x, p.y, paint);
			}
		}

		gl.glBindTexture( GL10.GL_TEXTURE_2D , _instance.textureID );
	    GLUtils.texImage2D( GL10.GL_TEXTURE_2D , 0 , texbmp , 0);
	    gl.glTexParameterf( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
	    gl.glTexParameterf( GL10.GL_TEXTURE_2D , GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
	    texbmp.recycle();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture( GL10.GL_TEXTURE_2D , _instance.textureID );
        
        // Source-alpha blending lets the transparent background show the scene beneath; both
        // states are disabled afterwards so later draws are unaffected.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        GraphicUtil.drawTexture(gl
        		, 0, 0
        		, _instance.screenWidth, _instance.screenHeight, _instance.textureID
        		, 0.0f, 0.0f, _instance.scaleU, _instance.scaleV, 1.0f, 1.0f, 1.0f, 1.0f );

     	gl.glDisable(GL10.GL_BLEND);
     	gl.glDisable(GL10.GL_TEXTURE_2D);
	    
	}
	
	//============================
	//	FPS印字
	//============================
	public static void drawFps(GL10 gl, float x, float y){
		
		// Frames are counted only in DEV mode; after 1000 ms or more since prev, the count becomes
		// fps and the DRAW_FPS slot, and a new window starts, so 58 draws in one second show 58
		// for the next.
		if( Global.APP_MODE == Global.AppMode.DEV){
			
			_instance.count++;
	        long now = System.currentTimeMillis();
	        if( now - _instance.prev >= 1000 ){
	        	Debugger.push( "DRAW_FPS", "DRAW_FPS:" + _instance.count);
	        	_instance.fps = _instance.count;
	             _instance.count = 0;
	             _instance.prev = now;
	        }
			
			// Shows the last finished window, so the number lags by up to a second and reads 0
			// during the first.
			_instance.fpsText.draw(gl, x, y, "" + _instance.fps, FPS_SIZE, FPS_COLOR, FPS_STYLE);
		}
		
	}

	//============================
	//	文字列を追加（id検索して空欄に挿入。無ければ空欄検索してから挿入。）
	//============================
	public static void push(String id, String text) {
		// Matching the id first makes repeated pushes of one id overwrite its slot; the row comes
		// from the slot index, not call order, so slot 3 is drawn at x 10, y 40.
		if (exist) {
			try {
				//idの同じものがすでに登録されていないかどうかを検索
				int index = -1;
				index = SearchID(id);
				//なければ空欄を検索
				if (index == -1) {
					index = GetVoidIndex();
				}
				if (index >= 0) {
					_instance.param[index] = new DebugParameter();
					_instance.param[index].id = id;
					_instance.param[index].text = text;
					_instance.param[index].x = 10;
					_instance.param[index].y = 10 + 10 * index;
				}

			} catch (NullPointerException e) {
				// A null id throws in SearchID once any slot is filled; that failure is logged
				// rather than passed to the caller.
				Global.Loge("crashLog" , "Debugger push NullPointerException");
			}
		}
	}

	//============================
	//	文字列挿入（引数の id , string , x , y を挿入）
	//============================
	public static void insert(String id, String text, float x, float y) {
		if (exist) {
			int index = -1;// 挿入先のindex
			// idの同じものがすでに登録されていないかどうかを検索
			index = SearchID(id);
			// なければ空欄を検索
			if (index == -1) {
				index = GetVoidIndex();
			}

			if (index >= 0) {
				_instance.param[index] = new DebugParameter();
				_instance.param[index].id = id;
				_instance.param[index].text = text;
				_instance.param[index].x = x;
				_instance.param[index].y = y;
			}
		}
	}

	//============================
	//	パラメータの消去
	//============================
	public static void clear() {
		if (exist) {
			_instance.param = null;
			_instance.param = new DebugParameter[PARAM_MAX];
		}
	}

	//============================
	//	インスタンスの消去
	//============================
	public static void delete() {
		if (exist) {
			_instance = null;
			exist = false;
		}
	}

	//============================
	//	DebugParameterが空いているかの検索（詰まっている場合 : -1 ）
	//============================
	private static int GetVoidIndex() {
		for (int i = 0; i < PARAM_MAX; i++) {
			if (_instance.param[i] == null) {
				return i;
			}
		}
		return -1;
	}
	
	//============================
	//	同じidが既に存在しているかの検索
	//============================
	private static int SearchID(String id) {
		for(int i=0 ; i < PARAM_MAX ; i++){
			// The first slot whose id equals the given one wins; push and insert keep at most one
			// slot per id.
			if(_instance.param[i] != null && id.equals(_instance.param[i].id) ){
				return i;
			}
		}
		return -1;
	}
	
	//============================
	//	End of Class
	//============================
}
