/*
 * Shows a level-up text sprite that pops in, rises and fades. The constructor places it left of
 * and above the given point at zero scale. After the base Effect update, each playing frame grows
 * the scale by 0.1 until it reaches 1 and moves the text by RISE_SPEED. Once it has risen past
 * half of RISE_VALUE, the frame also lowers alpha.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * レベルアップテキストエフェクト.
 * <p>
 * レベルアップしたことを知らせるテキスト。上昇移動しながら消滅する。
 * </p>
 */
public class EffLevelUpText extends Effect {
	//-- 定数 ------------------------------------------------------------//
	//--- スプライト画像情報 ---//
	public static final int TEXTURE = 137; ///< スプライトテクスチャ
	public static final float TEXTURE_H = 0.18710938f; ///< テクスチャスプライトの高さ
	public static final float TEXTURE_W = 640.0f / 2048.0f; ///< テクスチャスプライトの幅
	public static final float TEXTURE_U = 1408.0f / 2048.0f; ///< テクスチャスプライトのTexCoord原点X
	public static final float TEXTURE_V = 384.0f / 2048.0f; ///< テクスチャスプライトのTexCoord原点Y
	public static final float WIDTH = 16.0f * 5.0f; ///< スプライトの表示幅
	public static final float HEIGHT = 16.0f * 3.0f; ///< スプライトの表示高さ
	
	public static final float RES_IMAGE_X = 176.0f; ///< スプライトのX座標
	public static final float RES_IMAGE_Y = 48.0f; ///< スプライトのY座標
	public static final float RES_IMAGE_H = 47.9f; ///< スプライトの実画像の高さ
	public static final float RES_IMAGE_W = 80.0f; ///< スプライトの実画像の幅
	
	public static final float FILE_WIDTH = 256.0f; ///< 画像ファイルの幅
	public static final float FILE_HEIGHT = 256.0f; ///< 画像ファイルの高さ
	
	//--- スプライト設定 ---//
	public static final int MAX_NUM = 1; ///< 最大表示数
	public static final int[] sWaits = {90}; ///< スプライトのウェイト
	public static final int[] sSprites = new int[MAX_NUM]; ///< スプライトの番号順
	public static final PointF[] sSpritePos = {
		new PointF(TEXTURE_U, TEXTURE_V),
	};
	
	public static final float RISE_VALUE = 3.0f * 16.0f; ///< 上昇量
	/**
	 * Spreads the 48-unit rise over the 90-frame wait: 48 / 90 ≈ 0.533 per frame.
	 */
	public static final float RISE_SPEED = RISE_VALUE / sWaits[0]; ///< 上昇速度
	
	public static final float DIFF_X = 14.4f; ///< 端数補正
	//--- 終了定数 ---//
	
	
	//-- インスタンスデータ ----------------------------------------------//
	private boolean mIsRegularSize;
	
	
	//-- 関数 ------------------------------------------------------------//
	public EffLevelUpText(PointF pos) {
		super(
			TEXTURE,
			MAX_NUM,
			sWaits,
			sSprites,
			MAX_NUM,
			new PointF(
				pos.x - DIFF_X,
				pos.y + HEIGHT / 3.0f
			),
			WIDTH,
			HEIGHT,
			0.0f
		);
		
		mPosZ = -1000.0f;
		mSpritePos = sSpritePos;
		mTexWidth = TEXTURE_W;
		mTexHeight = TEXTURE_H;
		mScaleX = 0.0f;
		mScaleY = 0.0f;
		mAlignY = 1.0f;
		mIsRegularSize = false;
	}
	
	public void update() {
		super.update();
		
		if (mInfo.isPlay) {
			if (!mIsRegularSize) {
				mScaleX += 0.1f;
				mScaleY += 0.1f;
				// Steps of 0.1f may not land exactly on 1.0, so the scale is clamped once it
				// reaches or passes 1.
				if (mScaleX >= 1.0f || mScaleY >= 1.0f) {
					mScaleX = 1.0f;
					mScaleY = 1.0f;
					mIsRegularSize = true;
				}
			}
			
			// mDiffY grows negative as the text rises. Past half the rise (24 units, about 45
			// frames), alpha drops by 1 / 45 per frame, so an alpha starting at 1 reaches zero
			// near frame 90.
			if (-mDiffY > RISE_VALUE / 2.0f) {
				mColor[3] -= 1.0f / (sWaits[0] / 2.0f);
			}
			mDiffY += -RISE_SPEED;
		}
	}
}
