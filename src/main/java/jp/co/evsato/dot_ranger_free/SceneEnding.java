/*
 * Holds a closing screen until the player presses down inside one small area, then advances the
 * sequence number. touched() sets mIsSceneChange, and the next proc returns seq + 1 instead of
 * seq.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class SceneEnding extends Scene
{
//=====================
// 変数
//=====================
	private boolean mIsSceneChange = false;				// シーン切り替え中か？
	private boolean mIsTouch;
	
	/** コンストラクタ */
	public SceneEnding()
	{
		
	}

	/**
	 * 初期化処理
	 * @param seq	シーケンス番号
	 * @return 次のシーケンス番号
	 */
	@Override
	public int init(int seq)
	{
		// Initialisation has no work, so the sequence moves on at once.
		return seq + 1;
	}
	
	/**
	 * メイン処理
	 * @param seq	シーケンス番号
	 * @return 次のシーケンス番号
	 */
	@Override
	public int proc(int seq)
	{
		int ret = seq;
		
		if (mIsSceneChange)
		{
			ret = seq + 1;
		}
	
		return ret;
	}
	
	/**
	 * 解放処理
	 * @param seq	シーケンス番号
	 * @return 次のシーケンス番号
	 */
	@Override
	public int release(int seq)
	{
		// mScene is an inherited field, set to 1 before the sequence advances.
		mScene = 1;

		return seq + 1;
	}
	
	/**
	 * 描画処理
	 * @param gl		GL
	 * @param texture   テクスチャ配列
	 */
	@Override
	public void draw(GL10 gl, int[] texture)
	{
		GraphicUtil.drawCircle(gl,
									((320 - 42) - 0),
									440 - 2,
									20,
									32,
									0,
									0,
									1,
									0.5f);
	}
	
	@Override
	public void touched(MotionEvent event, float x, float y)
	{
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				
				// Only ACTION_DOWN inside the area tested by Collision.isPointInside sets the
				// flag; proc reads it on its next call.
				if (Collision.isPointInside(x, y, 8, ((320 - 32) - 8 - 0), 440, 32))
				{
					mIsSceneChange = true;
				}
				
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
