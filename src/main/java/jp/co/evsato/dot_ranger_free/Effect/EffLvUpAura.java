/*
 * Draws a looping circular aura with additive blending that shrinks, spins and fades in over each
 * 20-frame cycle, then resets to scale 2 and alpha 0. initOffset sets where in the cycle an
 * instance starts, so auras created with different offsets run out of step. doVanish makes update
 * cancel the per-frame shrink and fade-in, and then remove the effect once alpha is at or below
 * zero.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * レベルアップアウラエフェクト.
 * <p>
 * 円形のエフェクト。
 * 回転して縮小しながら段々と現れる。
 * </p>
 */
public class EffLvUpAura extends Effect {
	//-- 定数 ------------------------------------------------------------//
	//--- スプライト画像情報 ---//
	public static final float WIDTH = 16.0f * 4.0f; ///< スプライトの表示幅
	public static final float HEIGHT = 16.0f * 4.0f; ///< スプライトの表示高さ
	
	//--- スプライト設定 ---//
	public static final int MAX_NUM = 1; ///< 最大表示数
	public static final int[] sWaits = {20}; ///< スプライトのウェイト
	public static final int[] sSprites = new int[MAX_NUM]; ///< スプライトの番号順
	public static final PointF[] sSpritePos = {
		new PointF(8.0f / 16.0f, 2.0f / 16.0f),
	};
	
	/**
	 * One cycle lasts 1 / PHASE_UNIT = 20 frames.
	 */
	public static final float PHASE_UNIT = 1.0f / sWaits[0]; ///< 1フレームに進める位相量
	public static final float SCALE_UNIT = 0.025f; ///< 1フレームの拡大縮小量
	public static final float SCALE_REGULAR = 2.0f; ///< 拡大縮小の基準サイズ
	public static final float ALPHA_UNIT = 0.025f; ///< 1フレームの不透明度の変化量
	
	public static final float REVOLVE_UNIT = 5.0f; ///< 1フレームごとの回転量[度]
	//--- 終了定数 ---//
	
	
	//-- インスタンスデータ ----------------------------------------------//
	private int mMoveFrames; ///< エフェクトの移動にかかるフレーム数
	private float mTargetX; ///< エフェクトの目標X座標
	private float mTargetY; ///< エフェクトの目標Y座標
	private float mVx; ///< X方向の1フレーム移動速度
	private float mVy; ///< Y方向の1フレーム移動速度
	private float mRevolveSign; ///< 回る向き
	private float mPhase; ///< 位相
	private boolean mIsDoVanish;
	
	
	//-- 関数 ------------------------------------------------------------//
	public EffLvUpAura(PointF pos, float initOffset, float revolveSign) {
		super(
			120,
			MAX_NUM,
			sWaits,
			sSprites,
			0xffff,
			pos,
			WIDTH,
			HEIGHT,
			revolveSign * initOffset * sWaits[0] * REVOLVE_UNIT
		);
		
		mPosZ = -1000.0f;
		// Pre-advances the start by initOffset of a cycle. An offset of 0.5 gives 2.0 - 0.5 × 20 ×
		// 0.025 = 1.75, the scale after 10 frames, and the super call received an angle of 0.5 ×
		// 20 × 5 = 50 degrees times revolveSign.
		mScaleX = SCALE_REGULAR - initOffset * sWaits[0] * SCALE_UNIT;
		mScaleY = SCALE_REGULAR - initOffset * sWaits[0] * SCALE_UNIT;
		mSpritePos = sSpritePos;
		mTexWidth = 0.5f;
		mTexHeight = 0.5f;
		// An offset of 0 starts fully transparent. Any other offset starts at -1, which the +0.025
		// steps cannot lift above zero before the next cycle reset sets alpha to 0.
		mColor[3] = initOffset <= 1e-5f ? 0.0f : -1.0f;
		mBlendMode = BLEND_ADD;
		
		mPhase = initOffset;
		mRevolveSign = revolveSign;
		
		mMoveFrames = 0;
		mTargetX = 0.0f;
		mTargetY = 0.0f;
		mVx = 0.0f;
		mVy = 0.0f;
		mIsDoVanish = false;
	}
	
	public void update() {
		super.update();
		
		if (mInfo.isPlay) {
			mScaleX -= SCALE_UNIT;
			mScaleY -= SCALE_UNIT;
			mColor[3] += ALPHA_UNIT;
			mAngle -= mRevolveSign * REVOLVE_UNIT;
			mPhase += PHASE_UNIT;
			if (mPhase >= 1.0f) {
				mColor[3] = 0.0f;
				mScaleX = SCALE_REGULAR;
				mScaleY = SCALE_REGULAR;
				mPhase = 0.0f;
			}
			
			// The vanish steps undo this frame's shrink and fade-in, so size and alpha hold. Alpha
			// becomes non-positive at the latest when a reset sets it to 0 and this branch takes
			// it to -0.025.
			if (mIsDoVanish) {
				mScaleX += SCALE_UNIT;
				mScaleY += SCALE_UNIT;
				mColor[3] -= ALPHA_UNIT;
				if ((mColor[3]) <= 0.0f) {
					mIsExist = false;
				}
			}
		}
	}
	
	/**
	 * エフェクトを徐々に消滅させる.
	 * <p>
	 * 徐々に拡大しながら透明になり、削除される。
	 * </p>
	 */
	public void doVanish() {
		mIsDoVanish = true;
	}
}
