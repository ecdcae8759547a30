/*
 * Plays a 64x64 animation through four cells of the 0.25 grid's second row, then removes itself.
 * Each cell shows for 4 updates, so the effect lasts 16 updates. update(pos, isExist) lets its
 * owner move it or end it early between frame updates.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class EffRock_2 extends Effect {

	public static final PointF[] sSpritePos = {
		new PointF(0, 0.25f * 0.5f),
		new PointF(1.0f * 0.25f, 0.25f * 0.5f),
		new PointF(2.0f * 0.25f, 0.25f * 0.5f),
		new PointF(3.0f * 0.25f, 0.25f * 0.5f),
	};

	private PointF mPos;
	private float mWidth;
	private float mHeight;
	private float mSize;
	private PointF mDrawPos;
	private float mVX;
	private float mVY;

	private int mIndex;
	private int mTimer;
	private int mFrame;

	/**
	 * コンストラクタ
	 * @param pos 座標
	 */
	public EffRock_2(PointF pos) {
		super();
		// The draw order comes from the starting y and is not changed when the effect is later
		// moved.
		mPosZ = pos.y + 64;
		mPos = new PointF(pos.x, pos.y);
		mWidth = 64;
		mHeight = 64;
		mSize = 64;
		mDrawPos = new PointF(mPos.x - mSize / 2.0f, mPos.y - mSize / 2.0f);
		mTexture = 129;
		mTimer = 0;
		mFrame = 3;
	}

	/**
	 * Copies the coordinates into its own point. Passing false ends the effect.
	 */
	public void update(PointF pos, boolean isExist) {
		mPos.set(pos);
		mIsExist = isExist;
	}

	@Override
	public void update() {
		if (++mTimer > mFrame) {
			mTimer = 0;
			// When the last cell passes, the index resets to 0 as well as ending the effect, so a
			// later draw still reads a valid cell.
			if (++mIndex > sSpritePos.length - 1) {
				mIndex = 0;
				mIsExist = false;
			}
		}
		mDrawPos.set(mPos.x - mSize / 2.0f, mPos.y - mSize / 2.0f);
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, mDrawPos.x, mDrawPos.y, mSize, mSize,
				texture[mTexture], sSpritePos[mIndex].x, sSpritePos[mIndex].y, 0.25f, 0.25f,
				1, 1, 1, 1);
		gl.glDisable(GL10.GL_BLEND);
	}

}
