/*
 * Shows a ray that brightens and then dims over a single 60-frame phase. It spawns a Particle
 * every third frame and draws three sprite cells stacked in a column. Alpha starts at 0 and rises
 * by ALPHA_UNIT each update. When alpha reaches 1 the step is negated, so alpha falls for the rest
 * of the phase.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Orb.Particle;

public class EffRay extends Effect {

	public static final int TEXTURE = 123;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 1;
	public static final int[] sWaits = {60};
	public static final int[] sSprites = {5};
	/**
	 * 30 updates take alpha from 0 to 1, half of the 60-frame wait.
	 */
	public static final float ALPHA_UNIT = 1.0f / 30;

	private float alphaUnit;

	public EffRay(PointF pos) {
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, pos, WIDTH, HEIGHT, 0);
		mPosZ = -1000;
		mDiffX = -6.3999996f;
		mDiffY = 4.0f;
		mColor[3] = 0.0f;
		mAngle = 180 + 90;
		mBlendMode = BLEND_ADD;
		alphaUnit = ALPHA_UNIT;
	}

	@Override
	public void update() {
		super.update();
		if (mInfo.isPlay) {
			mColor[3] += alphaUnit;
			if (mColor[3] >= 1.0f) {
				alphaUnit *= -1.0f;
			}
			// Each particle is placed 8 to the right of mPos.x at the ray's y.
			if (mInfo.frame % 3 == 0) {
				new Particle(mPos.x + 8.0f, mPos.y, 48.0f, 64.0f, -1000.0f);
			}
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
			mInfo.drawWidth		= mWidth * mScaleX;
			mInfo.drawHeight	= mHeight * mScaleY;
			mInfo.drawPos.x		= mPos.x + mWidth * (1.0f - mScaleX) * mAlignX + mDiffX;
			mInfo.drawPos.y		= mPos.y + mHeight * (1.0f - mScaleY) * mAlignY + mDiffY;
			mInfo.drawPivot.x	= mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;
			mInfo.drawPivot.y	= mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
			mInfo.drawAngle 	=  mAngle;
			float drawY = mInfo.drawPos.y;
			// Draws cells mSpriteNum, +1 and +2, each one mHeight lower in y than the last. With a
			// height of 64 the column spans 192.
			for (int i = 0; i < 3; i++) {
				GraphicUtil.drawTexture(gl, mInfo.drawPos.x, drawY, mInfo.drawWidth, mInfo.drawHeight,
						mInfo.drawAngle, mInfo.drawPivot.x, mInfo.drawPivot.y, texture[mTexture],
						mSpritePos[mSpriteNum + i].x, mSpritePos[mSpriteNum + i].y, mTexWidth, mTexHeight,
						mColor[0], mColor[1], mColor[2], mColor[3]);
				drawY -= mHeight;
			}
			gl.glDisable(GL10.GL_BLEND);
		}
	}
}
