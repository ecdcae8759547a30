/*
 * Plays the opening logo: the image fades in over 300 frames, stays for 180 and fades out over
 * 420, and background music starts 30 frames in. proc() counts frames in mTimer and moves through
 * modes 0, 1 and 2 using sFrames, while draw() paints the logo with the current mAlpha. A finger
 * lifted at any point skips the rest, and release() sends the game to the title scene. The
 * constructor turns on MyRenderer's keep-aspect-ratio setting and release() turns it off again.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;

public class SceneIPL extends Scene
{
	public static final int IN_FRAME = 300;
	public static final float IN_MOVILITY = 1.0f;
	public static final int SHOW_FRAME = 180;
	public static final int OUT_FRAME = 420;
	public static final float OUT_MOVILITY = 1.2f;
	
	/**
	 * Frame counts for mode 0 (fade in), mode 1 (hold) and mode 2 (fade out), indexed by mMode.
	 */
	public static final int[] sFrames = {IN_FRAME, SHOW_FRAME, OUT_FRAME};
	
	private int mTimer = 0;
	private int mMode = 0;
	/**
	 * The scales stay at 1.0, so the logo is always drawn 320x480 at (0, 0).
	 */
	private float mScaleX = 1.0f;
	private float mScaleY = 1.0f;
	private float mWidth = 320 * mScaleX;
	private float mHeight = 480 * mScaleY;
	private float mX = 320 * (1 - mScaleX) / 2.0f;
	private float mY = 480 * (1 - mScaleY) / 2.0f;
	private float mAlpha = 0;
	
	private boolean mIsTouch = false;
	private MyButton[] mButton;
	
	public SceneIPL()
	{
		MyRenderer.setKeepAspectRatio(true);
	}

	@Override
	public int init(int seq)
	{
		return 1;
	}
	
	@Override
	public int proc(int seq)
	{
		int ret = 1;
		
		switch(mMode)
		{
			case 0:

				// Music starts on frame 30 of the fade-in.
				if (30 == mTimer)
				{
					MyBGM.set(R.raw.bgm_00_ipl, 0);
					MyBGM.reset(0);
					MyBGM.play(0);
				}
				
				// 1/300 per frame, IN_MOVILITY / IN_FRAME, so alpha rises by about 1.0 across mode
				// 0.
				mAlpha += 0.0033333334f;
		
				break;
				
			case 2:
				
				// 1.2/420 per frame, OUT_MOVILITY / OUT_FRAME, so alpha falls by about 1.2 across
				// mode 2.
				mAlpha -= 0.0028571430f;
				
				break;
				
			default:
				
				break;
		}
			
		if (mTimer >= sFrames[mMode])
		{
			mTimer = 0;
			mMode += 1;
			
			// Returning here keeps sFrames from being read with mMode 3 on the next call.
			if (mMode > 2)
			{
				return 2;
			}
		}
		
		mTimer++;
		
		// 時間によって変化させるパラメータを計算しとく
		mWidth = 320 * mScaleX;
		mHeight = 480 * mScaleY;
		mX = 320 * (1 - mScaleX) / 2.0f;
		mY = 480 * (1 - mScaleY) / 2.0f;
		
		// A tap sets mIsTouch, which ends the scene on the next proc whatever the mode.
		if (mIsTouch)
		{
			ret = 2;
		}

		return ret;
	}
	
	@Override
	public int release(int seq)
	{
		// The next scene is chosen in release, so skipping by tap and finishing mode 2 both lead
		// to the title.
		MyGameThread.SCENE = MyGameThread.S_TITLE;
		MyRenderer.setKeepAspectRatio(false);

		return 2;
	}
	
	@Override
	public void draw(GL10 gl, int[] texture)
	{
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);    
		
		// ロゴ
		GraphicUtil.drawTexture(gl,
							    mX, mY,
							    mWidth, mHeight, 
							    texture[3],
							    0.0f, 0.0f, 0.625f, 0.9375f,
							    1, 1, 1, mAlpha);
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	@Override
	public void touched(MotionEvent event, float x, float y)
	{
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_UP:

				mIsTouch = true;
				
				break;
				
			default:
			
				break;
		}
	}
	
	@Override
	public void onKeyDown(int keyCode)
	{
		
	}
	
	@Override
	public void onPause()
	{
		
	}
	
	@Override
	public void onResume()
	{
		
	}
}
