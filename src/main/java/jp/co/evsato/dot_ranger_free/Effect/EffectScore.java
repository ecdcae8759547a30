/*
 * Shows a number that floats up 0.5 per update. After 50 updates alpha drops by 0.05 per update,
 * and the number is deleted from ActorTask once alpha falls below zero. The seven-argument
 * constructor replaces the default white colour after the four-argument one has already registered
 * the actor.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class EffectScore extends Actor {
	private PointF mPos;// 位置
	private int mNum;
	private float mAlpha;
	private int mFrame;
	/**
	 * This value is passed as the last argument of drawNumbers and is not part of r, g, b.
	 */
	private int mColor;
	private float b;
	private float g;
	private float r;

	public EffectScore(float x, float y, int num, int color, float r, float g, float b) {
		this(x, y, num, color);

		this.r = r;
		this.g = g;
		this.b = b;
	}

	public EffectScore(float x, float y, int num, int color) {
		// アクタータスク初期化
		mActive = true;
		mPriority = 4096;
		mPosZ = -50.0f;
		mTypeID = "EFFECT_SCORE";

		mPos = new PointF(x, y);
		mNum = num;
		mAlpha = 1.0f;
		mFrame = 0;
		mColor = color;

		this.r = 1.0f;
		this.g = 1.0f;
		this.b = 1.0f;

		ActorTask.add(this);
	}

	@Override
	public void init() {

	}

	@Override
	public void update() {
		mPos.y -= 0.5f;

		// About 20 fade steps bring alpha to zero. Since 0.05 is not exact in float, removal comes
		// near update 70 or 71.
		if (++mFrame > 50) {
			mAlpha -= 0.05f;
			// 消滅
			if (mAlpha < 0.0f) {
				ActorTask.delete(this);
			}
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 数値の描画
		GraphicUtil.drawNumbers(gl,
					mPos.x - 30.0f, mPos.y, 12.0f, 18.0f,
					texture,
					mNum,5,
					GraphicUtil.Alignment.CENTER,
					0.0f,
					r, g, b,
					mAlpha,
					mColor
					);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float tx, float ty) {

	}

}
