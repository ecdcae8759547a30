/*
 * Draws a pulsing rectangle whose width is Player.LINE_WIDTH and whose height is the player's
 * current range. The rectangle is re-sized on every playing update so it follows range changes.
 * When it is not playing but mIsDrag is set, mDragTimer counts updates, and after SWITCHING_FRAME
 * of them the rectangle starts playing.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Trigon;

public class EffRectangleRange extends EffAttackRange {

	public EffRectangleRange(Player p) {
		super(p);
		mWidth = Player.LINE_WIDTH;
		mHeight = mPlayer.getStatus().range;
		mDiffX = -Player.LINE_MARGIN_X;
		// The bottom edge sits UNIT_HALF_HEIGHT below mPos.y: y + (UNIT_HALF_HEIGHT - range) +
		// range.
		mDiffY = Player.UNIT_HALF_HEIGHT - p.getStatus().range;
		mPlayer = p;
	}

	@Override
	protected void drawRange(GL10 gl, int[] texture) {
		GraphicUtil.drawRectangle(gl, mInfo.drawPos.x, mInfo.drawPos.y, mInfo.drawWidth, mInfo.drawHeight,
				mColor[0], mColor[1], mColor[2], mColor[3]);
	}

	@Override
	public void update() {
		if (mInfo.isPlay) {
			mHeight = mPlayer.getStatus().range;
			mDiffY = Player.UNIT_HALF_HEIGHT - mPlayer.getStatus().range;
			// 2 degrees per update is a 180-update pulse. (sin + 1) / 2 runs 0..1, so red and
			// green span 0..0.25 and alpha spans 0.1..0.2.
			mTheta += 2;
			if (mTheta >= 360) {
				mTheta = 0;
			}
			mColor[0] = (Trigon.sin(mTheta) + 1.0f) / 2.0f * 0.25f;
			mColor[1] = (Trigon.sin(mTheta) + 1.0f) / 2.0f * 0.25f;
			mColor[3] = (Trigon.sin(mTheta) + 1.0f) / 2.0f * 0.1f + 0.1f;
			mInfo.drawWidth		= mWidth * mScaleX;
			mInfo.drawHeight	= mHeight * mScaleY;
			mInfo.drawPos.x		= mPos.x + mWidth * (1.0f - mScaleX) * mAlignX + mDiffX;
			mInfo.drawPos.y		= mPos.y + mHeight * (1.0f - mScaleY) * mAlignY + mDiffY;
			mInfo.drawPivot.x	= mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;
			mInfo.drawPivot.y	= mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
			mInfo.drawAngle 	=  mAngle;
		} else if (mIsDrag) {
			mDragTimer++;
			if (mDragTimer >= SWITCHING_FRAME) {
				mInfo.isPlay = true;
				// Recursing once fills the draw fields on the same update; the call takes the
				// playing branch, so it goes no deeper.
				update();
			}
		}
	}
}
