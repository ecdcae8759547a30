/*
 * Floating score number that adds itself to ActorTask when constructed, drifts up 0.5 pixels per
 * frame, begins fading after 50 frames and deletes itself once its alpha drops below zero.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class EffectScore extends Actor
{
	private PointF mPos;
	private int mNum;
	private float mAlpha;
	private int mFrame;
	private int mColor;

	/**
	 * コンストラクタ
	 */
	public EffectScore(float x, float y, int num, int color)
	{
		mActive = true;
		// 1 << 12 = 4096.
		mPriority = 1 << 12;
		mPosZ = -50f;
		mTypeID = "EFFECT_SCORE";

		mPos = new PointF(x, y);
		mNum = num;
		mAlpha = 1f;
		mFrame = 0;
		mColor = color;
		
		ActorTask.add(this);
	}

	@Override
	public void init()
	{
		
	}

	@Override
	public void touched(MotionEvent e, float x, float y)
	{
		
	}
	
	@Override
	public void update()
	{
		// 上にスクロールする
		mPos.y -= 0.5f;

		// 一定時間後にフェードアウトして消える
		if(++mFrame > 50)
		{
			mAlpha -= 0.05f;
			if(mAlpha < 0f)
			{
				ActorTask.delete(this);
			}
		}
	}
	
	@Override
	public void draw(GL10 gl, int[] textures)
	{
		// Blending is turned on only around this draw so that mAlpha takes effect, then turned off
		// again for later draws.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Three digits drawn in 12x18 cells, with mColor selecting the colour variant.
		GraphicUtil.drawNumbers(gl, mPos.x, mPos.y, 12f, 18f, textures, mNum, 3, 1f, 1f, 1f, mAlpha , mColor);
		gl.glDisable(GL10.GL_BLEND);
	}
}
