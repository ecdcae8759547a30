/*
 * Draws a spinning flash for enemy magic that shrinks and fades in over a 40-frame cycle, then
 * resets to scale 1.25 and alpha 0. The caller supplies the sprite index and blend mode. One
 * constructor places it at a point. The other starts from an empty point and builds an
 * Effect.EnemyChaser from mPos and the size, which update calls each playing frame before
 * animating. moveTo slides mPos itself, and doVanish adds steps that cancel the cycle's own until
 * alpha is at or below zero.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 敵魔法閃光エフェクト.
 * <p>
 * 敵の魔法スキルによって、閃光のエフェクトを表示する。
 * </p>
 */
public class EffMagicFlashOpp extends Effect {
	//-- 定数 ------------------------------------------------------------//
	//--- スプライト画像情報 ---//
	public static final int TEXTURE_HEAD = 115;   ///< スプライトの先頭テクスチャ
	public static final float WIDTH = 32.0f * 2.0f; ///< スプライトの表示幅
	public static final float HEIGHT = 32.0f * 2.0f; ///< スプライトの表示高さ
	
	//--- スプライト設定 ---//
	public static final int MAX_NUM = 1; ///< 最大表示数
	public static final int[] sWaits = {40}; ///< スプライトのウェイト
	public static final int[] sSprites = {4}; ///< スプライトの番号順
	/**
	 * One cycle lasts 1 / PHASE_UNIT = 40 frames.
	 */
	public static final float PHASE_UNIT = 1.0f / sWaits[0]; ///< 1フレームに進める位相量
	public static final float SCALE_UNIT = 0.025f; ///< 1フレームの拡大縮小量
	public static final float SCALE_REGULAR = 1.25f; ///< 拡大縮小の基準サイズ
	public static final float ALPHA_UNIT = 1.0f / sWaits[0]; ///< 1フレームの不透明度の変化量
	
	public static final float REVOLVE_UNIT = 5.0f; ///< 1フレームごとの回転量[度]
	
	//--- 終了定数 ---//
	
	
	//-- インスタンスデータ ----------------------------------------------//
	private Effect.EnemyChaser mChaser; ///< 敵追従クラス
	private int mMoveFrames; ///< エフェクトの移動にかかるフレーム数。0の場合は移動しない。
	private float mTargetX; ///< エフェクトの目標X座標
	private float mTargetY; ///< エフェクトの目標Y座標
	private float mVx; ///< X方向の1フレーム移動速度
	private float mVy; ///< Y方向の1フレーム移動速度
	private float mRevolveSign; ///< 回る向き
	private float mPhase; ///< 位相
	private boolean mIsDoVanish;
	
	
	//-- 関数 ------------------------------------------------------------//
	public EffMagicFlashOpp(int texture, int head, int repeats, PointF pos, int[] blendMode, float initPhaseOffset, float revolveSign) {
		// The caller's head becomes the only entry of the sprite order, so each instance picks its
		// own cell.
		super(
			texture,
			MAX_NUM,
			sWaits,
			new int[]{head},
			repeats,
			pos,
			WIDTH,
			HEIGHT,
			revolveSign * initPhaseOffset * sWaits[0] * REVOLVE_UNIT
		);
		
		mPosZ = -1000.0f;
		// Pre-advances by initPhaseOffset of a cycle: 0.5 gives 1.25 - 0.5 × 40 × 0.025 = 0.75.
		mScaleX = SCALE_REGULAR - initPhaseOffset * sWaits[0] * SCALE_UNIT;
		mScaleY = SCALE_REGULAR - initPhaseOffset * sWaits[0] * SCALE_UNIT;
		// An offset of about zero starts at alpha 0.5. Any other offset starts at -1, and the
		// +0.025 steps keep alpha at or below zero until the first reset sets it to 0.
		mColor[3] = initPhaseOffset <= 1e-5f ? 0.5f : -1.0f;
		mBlendMode = blendMode;
		
		mPhase = initPhaseOffset;
		mRevolveSign = revolveSign;
		
		mMoveFrames = 0;
		mTargetX = 0.0f;
		mTargetY = 0.0f;
		mVx = 0.0f;
		mVy = 0.0f;
		mIsDoVanish = false;
	}
	
	public EffMagicFlashOpp(int texture, int head, int repeats, Enemy enemy, int[] blendMode, float initPhaseOffset, float revolveSign) {
		super(
			texture,
			MAX_NUM,
			sWaits,
			new int[]{head},
			repeats,
			new PointF(),
			WIDTH,
			HEIGHT,
			revolveSign * initPhaseOffset * sWaits[0] * REVOLVE_UNIT
		);
		
		mPosZ = -1000.0f;
		mScaleX = SCALE_REGULAR - initPhaseOffset * sWaits[0] * SCALE_UNIT;
		mScaleY = SCALE_REGULAR - initPhaseOffset * sWaits[0] * SCALE_UNIT;
		// Unlike the point constructor, an offset of about zero starts at alpha 0 here.
		mColor[3] = initPhaseOffset <= 1e-5f ? 0.0f : -1.0f;
		mBlendMode = blendMode;
		
		mPhase = initPhaseOffset;
		mRevolveSign = revolveSign;
		
		mMoveFrames = 0;
		mTargetX = 0.0f;
		mTargetY = 0.0f;
		mVx = 0.0f;
		mVy = 0.0f;
		mIsDoVanish = false;
		
		// The chaser receives this effect's own mPos object, which super set up from the empty
		// point, together with the display size.
		mChaser = new Effect.EnemyChaser(
			enemy,
			mPos,
			mWidth,
			mHeight
		);
	}
	
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			// mBlendMode[0] and mBlendMode[1] are the source and destination factors, so the
			// caller's array needs at least two entries.
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
			
			//-- 実際の表示情報設定 --//
			mInfo.drawWidth = mScaleX * mWidth;
			mInfo.drawHeight = mScaleY * mHeight;
			mInfo.drawPos.x = mPos.x + mWidth * (1.0f - mScaleX) * mAlignX;
			mInfo.drawPos.y = mPos.y + mHeight * (1.0f - mScaleY) * mAlignY;
			mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;
			mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
			mInfo.drawAngle = mAngle;
			
			//-- 表示処理 --//
			GraphicUtil.drawTexture(
					gl,
					mInfo.drawPos.x, mInfo.drawPos.y,
					mInfo.drawWidth, mInfo.drawHeight,
					mInfo.drawAngle,
					mInfo.drawPivot.x, mInfo.drawPivot.y,
					texture[mTexture],
					sSpritePos[mSpriteNum].x, sSpritePos[mSpriteNum].y,
					0.25f, 0.25f,
					mColor[0], mColor[1], mColor[2], mColor[3]
			);
			gl.glDisable(GL10.GL_BLEND);
		}
	}
	
	public void update() {
		super.update();
		
		if (mInfo.isPlay) {
			// Only the Enemy constructor sets mChaser. For the point constructor it stays null,
			// and the position changes only through moveTo.
			if (mChaser != null) {
				mChaser.update();
			}
			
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
			
			if (mMoveFrames > 0) {
				// Sets the exact target on the last frame, so float step error does not
				// accumulate: moveTo(x, y, 4) steps three times and then lands.
				if (--mMoveFrames == 0) {
					mPos.x = mTargetX;
					mPos.y = mTargetY;
				} else {
					mPos.x += mVx;
					mPos.y += mVy;
				}
			}
			
			// The vanish steps undo this frame's shrink and fade-in, so the flash holds its size
			// and alpha. Alpha becomes non-positive at the latest when a reset sets it to 0 and
			// this branch takes it to -0.025.
			if (mIsDoVanish) {
				mScaleX += SCALE_UNIT;
				mScaleY += SCALE_UNIT;
				mColor[3] -= ALPHA_UNIT;
				if (mColor[3] <= 0.0f) {
					mIsExist = false;
				}
			}
		}
	}
	
	/**
	 * エフェクトを移動させる.
	 *
	 * @param x 移動先のX座標
	 * @param y 移動先のY座標
	 * @param frames 移動にかかるフレーム数
	 */
	public void moveTo(float x, float y, int frames) {
		mMoveFrames = frames;
		mTargetX = x;
		mTargetY = y;
		// Unlike EffMagicFlash, this moves mPos directly. After the Enemy constructor, that is the
		// same object handed to the chaser.
		mVx = (x - mPos.x) / frames;
		mVy = (y - mPos.y) / frames;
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
