/*
 * Shows the player's attack range as a pulsing circle once the player has been held for
 * SWITCHING_FRAME updates. While shown, it re-reads the range and refreshes color and draw values
 * each update.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Trigon;

public class EffCircleRange extends EffAttackRange {

	public EffCircleRange(Player player) {
		super(player);
		mWidth = mPlayer.getStatus().range;
		mHeight = mPlayer.getStatus().range;

		mDiffX = Player.UNIT_HALF_WIDTH;
		mDiffY = Player.UNIT_HALF_HEIGHT;

		mPlayer = player;
	}

	@Override
	protected void drawRange(GL10 gl, int[] textures) {
		// drawWidth, the scaled range, is passed as the circle size.
		GraphicUtil.drawCircle(gl, mInfo.drawPos.x,	mInfo.drawPos.y,
				30, mInfo.drawWidth,
		        mColor[0], mColor[1], mColor[2], mColor[3]);
	}

	@Override
	public void update() {
		if(mInfo.isPlay) {
			mWidth = mPlayer.getStatus().range;
			mHeight = mPlayer.getStatus().range;
			//キャラの色を設定する
			mTheta += 2;
			// mTheta advances 2 per update and wraps, so one pulse takes 180 updates. (sin + 1) /
			// 2 spans 0 to 1, giving red and green from 0 to 0.5 and alpha from 0.1 to 0.2; a sine
			// of 1 gives 0.5 and 0.2.
			if(mTheta >= 360) mTheta = 0;
			mColor[0] = 0.5f * (Trigon.sin(mTheta)+1f)/2f;
			mColor[1] = 0.5f * (Trigon.sin(mTheta)+1f)/2f;
			mColor[3] = 0.1f + 0.1f * (Trigon.sin(mTheta)+1f)/2f;

			//エフェクトを描画する
			mInfo.drawWidth		= mScaleX * mWidth;
			mInfo.drawHeight	= mScaleY * mHeight;
			mInfo.drawPos.x		= mPos.x + mWidth  * (1-mScaleX)*mAlignX + mDiffX;
			mInfo.drawPos.y		= mPos.y + mHeight * (1-mScaleY)*mAlignY + mDiffY;
			mInfo.drawPivot.x	= mPivot.x + mWidth  * (mScaleX-1)/2;
			mInfo.drawPivot.y	= mPivot.y + mHeight * (mScaleY-1)/2;
			mInfo.drawAngle		= mAngle;
		} else if(mIsDrag) {
			mDragTimer++;
			// After 60 dragged updates the range turns on, and update() runs again at once so
			// drawPos and drawWidth are filled before the next draw().
			if(mDragTimer >= SWITCHING_FRAME) {
				mInfo.isPlay = true;
				update();
			}
		}
	}

}
