/*
 * Notice scene drawn as two centered text lines that ends after a timed sequence or on a touch.
 * proc steps through three modes whose lengths are in sFrames (300, 180 and 420 frames). It raises
 * an alpha value in mode 0, where background music also starts, and lowers it in mode 2. Lifting
 * the last finger sets a flag that makes the next proc call return 2. release then sets the next
 * scene to S_NOTICE.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

/**
 * 横画面非対応のお知らせを表示するシーン<br>
 * 一定時間経過か画面タッチで終了する<br>
 * */
public class SceneNotice extends Scene {

	//--------------------------------------------------------------------------
	/*
	 *  Constant
	 */
	//--------------------------------------------------------------------------
	public static final int IN_FRAME = 300;
	public static final int SHOW_FRAME = 180;
	public static final int OUT_FRAME = 420;
	/**
	 * Integer division before widening: 320/300 = 1, so this is 1.0f.
	 */
	public static final float IN_MOVILITY = 320/IN_FRAME;
	public static final float OUT_MOVILITY = 1.2f;
	
	/**
	 * Indexed by mMode; proc returns before mMode can be used as 3, so the index stays in 0 to 2.
	 */
	public static final int[] sFrames = {
		IN_FRAME,
		SHOW_FRAME,
		OUT_FRAME
	};

	//--------------------------------------------------------------------------
	/*
	 * Field
	 */
	//--------------------------------------------------------------------------
	private static DinamicText dtMessage1 = new DinamicText(198);
	/**
	 * Both texts are static, shared by all instances, and set to centered once in the static block
	 * below.
	 */
	private static DinamicText dtMessage2 = new DinamicText(199);

	private MyButton[] mButton;
	
	private MediaPlayer mPlayer;
	
	private int mTimer = 0;
	private int mMode = 0;
	
	private float mScaleX = 1.0f;
	private float mScaleY = 1.0f;
	/**
	 * With scale 1.0 these give 320 by 480 at offset (0, 0); proc recomputes them every frame from
	 * the scale fields.
	 */
	private float mWidth	= mScaleX * 320.0f;
	private float mHeight	= mScaleY * 480.0f;
	private float mX = (1.0f-mScaleX) * 320.0f / 2;
	private float mY = (1.0f-mScaleY) * 480.0f / 2;
	private float mAlpha = 0.0f;
	
	private boolean mIsTouch = false;

	//--------------------------------------------------------------------------
	/*
	 * STATIC_INITIALIZE
	 */
	//--------------------------------------------------------------------------
	static{
		dtMessage1.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		dtMessage2.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
	}
	

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#init(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int init(final int arg0) {
		return 1;
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#proc(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int proc(final int arg0) {
		
		switch(mMode){
			case 0: {
				//開始フレームが来た場合
				if(mTimer == 30){
					// Music starts once, on the call where mode 0's timer equals 30, using index 0
					// for set, reset and play.
					MyBGM.set(R.raw.bgm_00_ipl, 0);
					MyBGM.reset(0);
					MyBGM.play(0);
				}
				
				// Rises by 1/300 per call, reaching about 1.0 by the end of mode 0.
				mAlpha+=1/(float)IN_FRAME;
			}
			break;
			case 2: {
				
				// Falls by 1/420 per call during mode 2; mode 1 leaves alpha unchanged.
				mAlpha-=1/(float)OUT_FRAME;
				
			}
			break;
		}
		
		
		// The check runs after the mode's update, so a mode's last frame still changes alpha; the
		// timer restarts at 0 and is raised to 1 below in the same call.
		if(mTimer >= sFrames[mMode]){
			mTimer = 0;
			mMode++;
			
			if(mMode > 2){
				return 2;
			}
		}
		
		mTimer++;
		
		mWidth = mScaleX * 320.0f;
		mHeight= mScaleY * 480.0f;
		mX = (1.0f-mScaleX) * 320.0f / 2;
		mY = (1.0f-mScaleY) * 480.0f / 2;
		
		// A touch ends the scene only after this frame's timer and sizes have been updated.
		if(mIsTouch){
			return 2;
		}
		
		return 1;
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#release(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int release(final int arg0) {
		// The next scene is set here, not in proc, so it applies whether the scene ended by touch
		// or by timeout.
		MyGameThread.SCENE = MyGameThread.S_NOTICE;

		return 2;
	}

	/* ---------------------------------------------------------------------
	 * @see jp.co.evsato.dot_ranger_free.Scene#draw(javax.microedition.khronos.opengles.GL10, int[])
	 */
	//---------------------------------------------------------------------
	@Override
	public void draw(final GL10 gl, final int[] textures) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

		dtMessage1.draw(gl, 0.0f, 100.0f, 320.0f, 24.0f, "Notice!!", 24, Color.BLACK, Paint.Style.FILL);
		dtMessage2.draw(gl, 0.0f, 240.0f, 320.0f, 16.0f, "This application is not support landscape.", 16, Color.BLACK, Paint.Style.FILL);

		gl.glDisable(GL10.GL_BLEND);
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#touched(android.view.MotionEvent, float, float)
	 */
	//---------------------------------------------------------------------
	@Override
	public void touched(final MotionEvent event, final float x, final float y){
		// Masking with 0xFF drops the pointer-index bits; only the final finger lift gives
		// ACTION_UP, while a secondary pointer's release masks to ACTION_POINTER_UP and is
		// ignored.
		if((event.getAction()&0xFF) == MotionEvent.ACTION_UP){
			mIsTouch = true;
		}
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onKeyDown(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public void onKeyDown(final int key) {

	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onPause()
	 */
	//---------------------------------------------------------------------
	@Override
	public void onPause(){

	}


	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onResume()
	 */
	//---------------------------------------------------------------------
	@Override
	public void onResume() {

	}
}
