/*
 * Overlays an enemy with a row of 1 to 3 tiles of 64 pixels that slides in y while fading in and
 * out, then pauses and repeats. Offsets are kept relative to the enemy's centre and resolved in
 * draw, so the row follows the enemy. The effect ends once the enemy's space-time flag clears or
 * the enemy dies.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class EffSpaceTime extends Effect {

	public static final float EFFECT_SIZE = 64.0f;
	public static final float EFFECT_SIZE_HARF = 32.0f;
	public static final int EFFECT_INTERVAL = 300;
	private Enemy mEnemy;
	private PointF mDrawPos;
	private int mNum;
	private float mVY;
	private float mVanish;
	private int mFrame;
	private int mFrameHarf;
	private int mInterval;

	/**
	 * コンストラクタ
	 * @param enemy エネミー
	 */
	public EffSpaceTime(Enemy enemy) {
		super();
		mEnemy = enemy;
		mPos = new PointF();
		mDrawPos = new PointF();
		mWidth = EFFECT_SIZE;
		mHeight = EFFECT_SIZE;
		// Tile count by enemy size: up to 64 gives 1 tile at -32, up to 128 gives 2 at -64, and
		// larger gives 3 at -96. The row is centred in x either way.
		if (enemy.getInfo().size <= EFFECT_SIZE) {
			mPos.x = -EFFECT_SIZE_HARF;
			mNum = 1;
		} else if (enemy.getInfo().size <= EFFECT_SIZE * 2) {
			mPos.x = -EFFECT_SIZE;
			mNum = 2;
		} else {
			mPos.x = -EFFECT_SIZE * 1.5f;
			mNum = 3;
		}
		// Offset from the enemy centre is -(size / 2 + 64) + z.
		mPos.y = -(mEnemy.getInfo().size / 2.0f + mHeight + mEnemy.getInfo().z * -1);
		// Speed is 1 / 0.9375 = about 1.067 per update. Example: size 64 gives a length of 128, a
		// time of 120 updates and a half of 60. The alpha step 2 / 120 reaches 1 at update 60,
		// then returns to 0 by 120.
		mVY = 1 / 0.9375f;
		float length = mEnemy.getInfo().size + mHeight;
		float time = length / mVY;
		mVanish =  1.0f / time * 2;
		mFrame = (int) time;
		mFrameHarf = (int) time / 2;
		mInterval = EFFECT_INTERVAL;
		mColor = new float[4];
		mTexture = 133;
	}

	@Override
	public void update() {
		// mInterval starts at EFFECT_INTERVAL, so the first pass begins at once. After each pass
		// it resets to 0, giving a 300-update pause.
		if (++mInterval > EFFECT_INTERVAL) {
			mPos.y += mVY;
			mColor[3] += mVanish;
			if (++mTimer == mFrameHarf) {
				mVanish *= -1;
			}
			if (mTimer > mFrame) {
				mTimer = 0;
				mInterval = 0;
				mPos.y = -(mEnemy.getInfo().size / 2.0f + mHeight + mEnemy.getInfo().z * -1);
				mColor[3] = 0;
				// Re-negated so the alpha step is positive again at the start of the next pass.
				mVanish *= -1;
			}
		}
		if (!mEnemy.getSpaceTime()) mIsExist = false;
		if (mEnemy.getIsDeath()) mIsExist = false;
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		mDrawPos.x = mEnemy.getCenterPos().x + mPos.x;
		mDrawPos.y = mEnemy.getCenterPos().y + mPos.y;
		gl.glEnable(GL10.GL_BLEND);
		// Additive blending: the tiles only brighten what is behind them.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		for (int i = 0; i < mNum; i++) {
			GraphicUtil.drawTexture(gl, mDrawPos.x + mWidth * i, mDrawPos.y, mWidth, mHeight,
					texture[mTexture], 0, 0, 0.25f, 0.25f, 1, 1, 1, mColor[3]);
		}
		gl.glDisable(GL10.GL_BLEND);
	}
}
