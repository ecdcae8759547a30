/*
 * Animates a debris piece that flies out, falls under gravity, spins and shrinks until it is
 * removed. The launch angle comes from getRandom(225, 315) and the speed from getRandom(4, 6).
 * Gravity adds 0.3 to the vertical speed on each update. The sprite steps through four cells of a
 * 0.125-wide strip, moving on every seventh update. The size falls by 48 / 30 = 1.6 per update, so
 * the piece disappears after about 30 updates.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Trigon;

public class EffRock extends Effect {

	public static PointF[] sSpritePos = {
		new PointF(0, 0),
		new PointF(0.125f, 0),
		new PointF(0.25f, 0),
		new PointF(0.375f, 0),
	};

	protected float mX;
	protected float mY;
	protected float mZ;
	protected float mWidth;
	protected float mHeight;
	private float mSize;
	private PointF mDrawPos;
	private float mVX;
	private float mVY;
	private float mVZ;
	private float mGravity;
	private float mRevolveSign;

	private int mIndex;
	private int mTimer;
	private int mFrame;
	private float mScale;

	/**
	 * コンストラクタ
	 * @param pos 座標
	 */
	public EffRock(PointF pos) {
		super();
		mPosZ = 0.0f;
		mX = pos.x;
		mY = pos.y;
		mWidth = 48;
		mHeight = 48;
		mSize = 48;
		mDrawPos = new PointF(mX - mWidth / 2.0f, mY - mHeight / 2.0f);
		int deg =Global.getRandom(180 + 45, 360 - 45);
		float v = Global.getRandom(4, 6);
		mVX = Trigon.cos(deg) * v;
		// Sine is negative between 225 and 315 degrees, so the vertical speed starts negative
		// before gravity turns it.
		mVY = Trigon.sin(deg) * v;
		mGravity = 0.3f;
		// Angles below 270 have negative cosine, so the piece moves toward smaller x and spins the
		// negative way.
		mRevolveSign = (deg < 270) ? -1 : 1;
		mTexture = 129;
		mScale = mSize / 30;
		mFrame = 6;
		mTimer = 0;
	}

	@Override
	public void update() {
		mX += mVX;
		mVY += mGravity;
		mY += mVY;
		mAngle += 10 * mRevolveSign;
		if (mAngle > 359) mAngle -= 359;
		if (mAngle < 0) mAngle += 359;
		mSize -= mScale;
		// The timer must exceed mFrame (6), so each cell is shown for 7 updates before wrapping
		// over the four cells.
		if (++mTimer > mFrame) {
			mTimer = 0;
			if (++mIndex > sSpritePos.length - 1) {
				mIndex = 0;
			}
		}
		// Recentred on (mX, mY) every update because the size shrinks.
		mDrawPos.set(mX - mSize / 2.0f, mY - mSize / 2.0f);
		if (mSize < 0) {
			mIsExist = false;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, mDrawPos.x, mDrawPos.y, mSize, mSize, mAngle,
				texture[mTexture], sSpritePos[mIndex].x, sSpritePos[mIndex].y, 0.125f, 0.125f,
				1, 1, 1, 1);
		gl.glDisable(GL10.GL_BLEND);
	}

}
