/*
 * Draws a barrier sprite with additive blending at a position. In fixed mode it only flips its X
 * scale each frame; otherwise it expands and fades in a repeating ripple. update() advances the
 * parent animation and then, while it plays, changes scale and alpha. draw() turns those into
 * size, position and pivot and draws from the static sprite table.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 所持しているバリア一枚に付きその数だけ半透明に表示されるエフェクト
 */
public class EffBarrier extends Effect {

	//画像サイズ
	public static final float WIDTH		= 64.0f;
	public static final float HEIGHT	= 64.0f;

	//スプライト上限数
	public static final int MAX_NUM = 1;

	//スプライトの各ステータス
	public static final int[] sWaits		= new int[] { 10 };
	public static final int[] sSprites		= new int[] { 3 };

	//通常時の大きさ
	public static final float SCALE_REGULAR = 0.25f;

	//拡大・縮小と透明度の変化率
	public static final float SCALE_UNIT	= 0.5f / sWaits[0];
	/**
	 * With a wait of 10, both units equal 0.05.
	 */
	public static final float ALPHA_UNIT	= 0.5f / sWaits[0];

	//プレイヤーに固定するかどうか
	private boolean mIsFix;

	/**
	 * コンストラクタ
	 */
	public EffBarrier(int repeats, PointF basePos, boolean isFix) {
		super(123, MAX_NUM, sWaits, sSprites,
				repeats, basePos, WIDTH, HEIGHT, 0.0f);

		mDiffX		= -6.3999996f;
		mPosZ		= -1000f;
		// Alpha starts at 0.25 when fixed and 0.5 otherwise; SCALE_REGULAR is reused here as an
		// alpha value.
		mColor[3]	= isFix ? SCALE_REGULAR : SCALE_REGULAR * 2.0f;
		mIsFix		= isFix;
	}

	@Override
	public void draw(GL10 gl, int[] textures) {

		if(mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

			//エフェクトを描画する
			mInfo.drawWidth		= mScaleX * mWidth;
			mInfo.drawHeight	= mScaleY * mHeight;
			// The position shifts by the size gained or lost through scaling, weighted by
			// alignment. With an align of 0.5, a 64-wide sprite at scale 2 moves 32 left and stays
			// centered.
			mInfo.drawPos.x		= mPos.x + mWidth  * (1-mScaleX)*mAlignX + mDiffX;
			mInfo.drawPos.y		= mPos.y + mHeight * (1-mScaleY)*mAlignY + mDiffY;
			mInfo.drawPivot.x	= mPivot.x + mWidth  * (mScaleX-1)/2;
			mInfo.drawPivot.y	= mPivot.y + mHeight * (mScaleY-1)/2;
			mInfo.drawAngle		= mAngle;

			//描画
			GraphicUtil.drawTexture(gl, mInfo.drawPos.x,	mInfo.drawPos.y,
					mInfo.drawWidth,	mInfo.drawHeight,
					mInfo.drawAngle,
					mInfo.drawPivot.x,	mInfo.drawPivot.y,
					textures[mTexture],
					sSpritePos[mSpriteNum].x, sSpritePos[mSpriteNum].y,
					SCALE_REGULAR, SCALE_REGULAR,
					mColor[0], mColor[1], mColor[2], mColor[3]);

			gl.glDisable(GL10.GL_BLEND);
		}

	}

	@Override
	public void update() {
		super.update();

		//動いているかどうか
		if (mInfo.isPlay) {
			// Fixed barriers only negate the X scale each update, so the drawn width flips sign
			// every frame and the size never grows.
			if (mIsFix) {
				//プレイヤーに固定するなら点滅のみで良い
				mScaleX *= -1f;
			} else {
				//拡大
				mScaleX += SCALE_UNIT;
				mScaleY += SCALE_UNIT;

				//透明度変化
				mColor[3] -= ALPHA_UNIT;

				//終了（再起化）
				if (mColor[3] <= 0.0f) {
					// Restarts the ripple at full size and opacity. From the initial 0.5, the
					// first cycle takes about 10 updates. Later cycles start from 1.0 and take
					// about 20, growing scale by about 1.0.
					mScaleX		= 1.0f;
					mScaleY		= 1.0f;
					mColor[3]	= 1.0f;
				}
			}

		}
	}

}
