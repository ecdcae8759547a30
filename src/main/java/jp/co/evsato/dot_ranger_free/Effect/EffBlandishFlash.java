/*
 * Draws a vertical flash column that narrows and fades over a given number of frames. The
 * constructor turns frames into per-update steps, and update() applies them while the animation
 * plays. draw() stacks copies of the sprite from the effect's position up to the top of the
 * screen.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * フラッシュエフェクト
 */
public class EffBlandishFlash extends Effect {

	//使用するテクスチャー番号
	public static final int TEXTURE = 122;

	//画像サイズ
	public static final float WIDTH		= 64.0f;
	public static final float HEIGHT	= 64.0f;

	//スプライト上限数
	public static final int MAX_NUM = 1;

	//スプライトの各ステータス
	public static final int[] sWaits		= new int[] { 1 };
	public static final int[] sSprites		= new int[] { 4 };

	//透明度の変化量
	private float alphaUnit;

	//拡大率の変化量
	private float scaleUnit;

	/**
	 * コンストラクタ
	 */
	public EffBlandishFlash(float x, float y, int frames) {
		//エフェクトの親クラスを生成。
		super(TEXTURE, MAX_NUM, sWaits, sSprites,
				frames, new PointF(x, y), WIDTH, HEIGHT, 0.0f);

		mPosZ	= -1000.0f;
		mScaleX = 2.0f;

		// Example: frames = 10 gives steps of 0.1 alpha and 0.2 scale, so X scale goes from 2 to 0
		// in ten updates while Y scale is left alone.
		alphaUnit	= 1.0f / frames;
		scaleUnit	= 2.0f / frames;
	}

	@Override
	public void update() {
		super.update();

		if (mInfo.isPlay) {
			mColor[3] -= alphaUnit;
			mScaleX -= scaleUnit;
		}

	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		if (mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

			mInfo.drawWidth		= mScaleX * mWidth;
			mInfo.drawHeight	= mScaleY * mHeight;
			mInfo.drawPos.x		= mPos.x + mWidth  * (1-mScaleX)*mAlignX + mDiffX;
			mInfo.drawPos.y		= mPos.y + mHeight * (1-mScaleY)*mAlignY + mDiffY;
			mInfo.drawPivot.x	= mPivot.x + mWidth  * (mScaleX-1)/2;
			mInfo.drawPivot.y	= mPivot.y + mHeight * (mScaleY-1)/2;
			mInfo.drawAngle		= mAngle;

			//画面上端まで縦に並べて描画する
			for (float y = mInfo.drawPos.y; y > 0.0f; y -= mHeight) {
				// Copies step up by the sprite height while y stays above 0. A drawPos.y of 200
				// draws at 200, 136, 72 and 8, and a start at or below 0 draws nothing.
				GraphicUtil.drawTexture(gl, mInfo.drawPos.x,	y,
						mInfo.drawWidth,	mInfo.drawHeight,
						mInfo.drawAngle,
						mInfo.drawPivot.x,	mInfo.drawPivot.y,
						textures[mTexture],
						mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y,
						mTexWidth, mTexHeight, mColor[0], mColor[1], mColor[2], mColor[3]);
			}

			gl.glDisable(GL10.GL_BLEND);
		}
	}

}
