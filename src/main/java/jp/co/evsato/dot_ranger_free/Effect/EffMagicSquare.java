/*
 * Shows a spinning, additively blended circle at a position in two timed phases: it holds for the
 * given frame count, then grows and fades over VANISHING_FRAME updates. While it plays, the
 * barrier variant damages every enemy whose hit circle overlaps it on each update. The movable
 * variant can be dragged by touch. touched hit-tests against the rectangle that draw last stored
 * in mInfo, so a touch only lands after at least one draw.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class EffMagicSquare extends Effect {

	/**
	 * Frames in the second phase, passed as the second entry of the wait list.
	 */
	public static final int VANISHING_FRAME = 16;
	public static final int MAX_NUM = 2;
	public static final int TYPE_MAGE = 0;
	public static final int TYPE_MONK = 1;
	/**
	 * Indexed by the constructor's type t, TYPE_MAGE (0) or TYPE_MONK (1), as is sSprites.
	 */
	public static final int[] sTexture = {115, 123};
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final float FIXED_SCALE_X = 1.0f;
	public static final float FIXED_SCALE_Y = 0.5f;
	public static final int[][] sSprites = {{5, 5}, {2, 2}};

	private boolean mIsDrag;
	private boolean mIsMovable;
	private boolean mIsBarrier;

	private float mTouchDiffX;
	private float mTouchDiffY;
	private float mDiffX;
	private float mDiffY;

	/**
	 * コンストラクタ
	 * @param t テクスチャタイプ
	 * @param frame 持続
	 * @param pos 座標
	 * @param diff の差分のY座標
	 */
	public EffMagicSquare(int t, int frame, PointF pos, float diff, boolean isMovable, boolean isBarrier) {
		// Two phases with waits {frame, VANISHING_FRAME}; the grow-and-fade code in update runs
		// while mInfo.num is 1.
		super(sTexture[t], MAX_NUM, new int[]{frame, VANISHING_FRAME},
				sSprites[t], 1, pos, WIDTH, HEIGHT, 0);
		mPosZ = 10000.0f;
		mScaleX = 1.0f;
		mScaleY = 1.0f;
		mBlendMode = Effect.BLEND_ADD;
		mIsDrag = false;
		mIsMovable = isMovable;
		mIsBarrier = isBarrier;
		mDiffX = (t == TYPE_MONK) ? -6.3999996f : 0;
		mDiffY = diff;
		mTouchDiffX = 0;
		mTouchDiffY = 0;
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
			mInfo.drawWidth		= mWidth * mScaleX;
			mInfo.drawHeight	= mHeight * mScaleY;
			// Scaling is anchored at the align point. With mAlignX 0.5 and scale 1.5, x shifts by
			// 64 * -0.5 * 0.5 = -16, so the circle grows evenly about its middle; mDiffX/mDiffY
			// are added on top.
			mInfo.drawPos.x		= mPos.x + mWidth * (1.0f - mScaleX) * mAlignX + mDiffX;
			mInfo.drawPos.y		= mPos.y + mHeight * (1.0f - mScaleY) * mAlignY + mDiffY;
			// The pivot shifts by half the size growth so rotation stays about the scaled sprite's
			// centre.
			mInfo.drawPivot.x	= mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;
			mInfo.drawPivot.y	= mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
			mInfo.drawAngle 	=  mAngle;
			GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y, mInfo.drawWidth, mInfo.drawHeight,
					1.0f, 0.5f,mInfo.drawAngle, mInfo.drawPivot.x, mInfo.drawPivot.y, texture[mTexture],
					sSpritePos[mSpriteNum].x, sSpritePos[mSpriteNum].y, 0.25f, 0.25f,
					mColor[0], mColor[1], mColor[2], mColor[3]);
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	@Override
	public void update() {
		super.update();
		if (mInfo.isPlay) {
			Enemy[] eList = ActorTask.getEnemyArray();
			int loop = eList.length;
			// 6 degrees per update gives a full turn every 60 updates, kept within 0..360.
			mAngle += 6.0f;
			if (mAngle >= 360) mAngle -= 360;
			// Circle test on squared values, with no square root. The circle's centre is mPos + 32
			// (half of 64) and its radius is 16 plus the enemy's hit length. Example: hit length
			// 16 gives a radius of 32; dx = dy = 20 gives 800 <= 1024, a hit. An overlapping enemy
			// is hit again on every update.
			if (mIsBarrier)
				for (int i = 0; i < loop; i++) {
					Enemy.EnemyInfo info = eList[i].getInfo();
					PointF pe = new PointF(info.x + info.width / 2, info.y + info.height / 2);
					PointF pd = new PointF(mPos.x + 32 - pe.x, mPos.y + 32 - pe.y);
					PointF sqd = new PointF(pd.x * pd.x, pd.y * pd.y);
					float length = 16 + eList[i].getHitLength();
					if (sqd.x + sqd.y  <= length * length) {
						eList[i].knockDamage(0, 1, 0);
					}
				}
			// Over the 16 vanishing updates the scale climbs from 1 to 1 + 16 * 0.125 = 3 and
			// alpha drops by 16 * 0.0725 = 1.16 in total.
			switch (mInfo.num) {
			case 1:
				mScaleX += 0.125f;
				mScaleY += 0.125f;
				mColor[3] -= 0.0725f;
				break;
			default:break;
			}
		}
	}

	@Override
	public void touched(MotionEvent e, float tx, float ty) {
		// On down inside the drawn rectangle, the finger-to-position offset is stored so the
		// circle does not jump to the finger. Moves keep that offset, and up ends the drag. The
		// rectangle includes mDiffX/mDiffY, so the hit area matches what is drawn.
		if (mIsMovable) {
			switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (tx >= mInfo.drawPos.x && ty >= mInfo.drawPos.y
						&& tx < mInfo.drawPos.x + mInfo.drawWidth
						&& ty < mInfo.drawPos.y + mInfo.drawHeight) {
					mTouchDiffX = mPos.x - tx;
					mTouchDiffY = mPos.y - ty;
					mIsDrag = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mIsDrag) {
					mPos.x = tx + mTouchDiffX;
					mPos.y = ty + mTouchDiffY;
				}
				break;
			case MotionEvent.ACTION_UP:
				mIsDrag = false;
				break;
			default:break;
			}
		}
	}

}
