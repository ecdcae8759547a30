/*
 * Drives one of up to eight spinning, additive-blended sparkles around a player position. It keeps
 * its own X and Y offsets from pos and pre-advances angle and scale by the start phase. On each
 * playing update it spins and grows, and it snaps back to scale 0.25 whenever the phase counter
 * reaches 1. moveTo eases the offsets toward a target over a frame count, and doVanish makes later
 * updates grow it faster and fade its alpha until mIsExist is cleared.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * HP回復時に排出されるエフェクト。
 */
public class EffHealFlash extends Effect
{
	/* * *
	 *  定数の宣言
	 */
	/** インスタンス最大数 */
	public static final int MAX_NUM			= 8;
	/** 画像の幅 */
	public static final float WIDTH			= 51.2f;
	/** 画像の高さ */
	public static final float HEIGHT		= 51.2f;

	/** インスタンスが画像を呼び出す順番の配列 */
	public static final int[] sSprites = {
		8, 9, 10, 11, 12, 13, 14, 15
	};

	/** アニメーションの各コマ待機時間の配列 */
	public static final int[] sWaits = {
		5, 5, 5, 5, 5, 5, 5, 5
	};

	/** アニメーションのフレーム進行単位 */
	public static final float PHASE_UNIT	= 1f / sWaits[0];

	/** 拡縮速度 */
	public static final float SCALE_UNIT	= 0.025f;
	/** 通常時スケール */
	public static final float SCALE_REGULAR	= 0.25f;
	/** 透明度減少速度 */
	public static final float ALPHA_UNIT	= 0.025f;
	/** 回転速度 */
	public static final float REVOLVE_UNIT	= 5f;


	/* * *
	 *  変数の宣言
	 */
	/** フェーズ {0f = 開始, 1f = 終了} */
	private float mPhase;
	/** 回転方向符号 */
	private float mRevolveSign;
	/** 移動フレーム数（残り） */
	private int mMoveFrames;
	/** 移動先X座標 */
	private float mTargetX;
	/** 移動先Y座標 */
	private float mTargetY;
	/** 移動X増分 */
	private float mVx;
	/** 移動Y増分 */
	private float mVy;
	/** プレイヤーの基準Y座標からの差分値 */
	private float mDiffY;
	/** プレイヤーの基準X座標からの差分値 */
	private float mDiffX;
	/** 最終减算演出フラッグ */
	private boolean mIsDoVanish;


	/** コンストラクタ
	 * @param textureId		テクスチャID
	 * @param playTimes		演出反復回数
	 * @param pos			基準座標
	 * @param distanceX		プレイヤー座標の同フレーム時点での差分値（X軸）
	 * @param distanceY		プレイヤー座標の同フレーム時点での差分値（Y軸）
	 * @param phase			開始フェーズ
	 * @param revolveSign	回転方向
	 */
	public EffHealFlash(int textureId, int playTimes, PointF pos, float distanceX, float distanceY, float phase, float revolveSign)
	{
		// The starting angle is 5 * sign * phase * 5; phase 0.4 with sign -1 gives -10 degrees.
		super(textureId, MAX_NUM, sWaits, sSprites, playTimes, pos, WIDTH, HEIGHT, REVOLVE_UNIT * revolveSign * phase * sWaits[0]);

		mPosZ = -1000f;

		// 生成時のコンストラクタで直接パラメータを設定
		mScaleX = SCALE_REGULAR + SCALE_UNIT * phase * sWaits[0];
		// Phase 0.4 gives a starting scale of 0.25 + 0.025 * 2 = 0.3, matching two updates of
		// growth.
		mScaleY = SCALE_REGULAR + SCALE_UNIT * phase * sWaits[0];
		mPhase = phase;
		mRevolveSign = revolveSign;
		mMoveFrames = 0;
		mTargetX = 0f;
		mTargetY = 0f;
		mVx = 0f;
		mVy = 0f;
		mDiffX = distanceX;
		mDiffY = distanceY;
		mIsDoVanish = false;
	}


	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// 再生時のみ描画処理を行う
		if (mInfo.isPlay == true)
		{
			// αブレンドを有効にする
			gl.glEnable(GL10.GL_BLEND);

			// ブレンドモードを変更 ( 加算ブレンド )
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

			// 拡縮を考慮して描画パラメータを変更
			mInfo.drawWidth = mScaleX * mWidth;
			mInfo.drawHeight = mScaleY * mHeight;
			mInfo.drawPos.x = mPos.x + (mWidth * (1f - mScaleX)) * mAlignX + mDiffX;
			mInfo.drawPos.y = mPos.y + (mHeight * (1f - mScaleY)) * mAlignY + mDiffY;
			mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1f) / 2f;
			mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1f) / 2f;
			mInfo.drawAngle = mAngle;
			// 画像を描画
			GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y, mInfo.drawWidth, mInfo.drawHeight, mInfo.drawAngle, mInfo.drawPivot.x, mInfo.drawPivot.y, texture[mTexture],
					sSpritePos[mSpriteNum].x, sSpritePos[mSpriteNum].y, 1f / 4f, 1f / 4f, mColor[0], mColor[1], mColor[2], mColor[3]);

			// αブレンドを無効にする
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	@Override
	public void update()
	{
		// 基本アニメーション
		super.update();

		// 再生時のみ更新処理を行う
		if (mInfo.isPlay == true)
		{
			// 拡大
			mScaleX += SCALE_UNIT;
			mScaleY += SCALE_UNIT;
			mAngle += REVOLVE_UNIT * mRevolveSign;
			// Each update adds 0.2 to the phase, so from phase 0 the pulse resets roughly every
			// fifth update, pulling scale back from about 0.375 to 0.25.
			mPhase += PHASE_UNIT;

			// スケール、フェーズリセット
			if (mPhase >= 1f)
			{
				mScaleX = SCALE_REGULAR;
				mScaleY = SCALE_REGULAR;
				mPhase = 0;
			}

			// 移動処理
			if (mMoveFrames > 0)
			{
				// Pre-decrement makes the final frame set the target exactly: 4 frames from 0 to 8
				// step through 2, 4 and 6, then land on 8.
				if (--mMoveFrames == 0)
				{
					// 残りフレーム数が0になったら細かい計算の蓄積によるズレなどが起きないように目的座標で固定
					mDiffX = mTargetX;
					mDiffY = mTargetY;
				}
				else
				{
					mDiffX += mVx;
					mDiffY += mVy;
				}
			}

			// 演出消滅
			if (mIsDoVanish == true)
			{
				// 拡大
				mScaleX += SCALE_UNIT;
				// Vanishing adds a second 0.025 of growth, so scale rises 0.05 per update, yet the
				// phase reset above still returns it to 0.25.
				mScaleY += SCALE_UNIT;
				// 透明度を減算
				mColor[3] -= ALPHA_UNIT;
				// From an alpha of 1 this takes 40 updates.
				if (mColor[3] <= 0f) mIsExist = false;
			}
		}
	}

	/**
	 * 特定の座標へ移動させる
	 * @param x			移動先X座標
	 * @param y			移動先Y座標
	 * @param frames	所要フレーム数
	 */
	public void moveTo(float x, float y, int frames)
	{
		mMoveFrames = frames;
		mTargetX = x;
		mTargetY = y;
		// Zero or negative frames leaves mMoveFrames non-positive, so the move is never applied.
		mVx = (x - mDiffX) / frames;
		mVy = (y - mDiffY) / frames;
	}

	/**
	 * 演出終了予約
	 */
	public void doVanish()
	{
		// Takes effect only in later updates while mInfo.isPlay is true.
		mIsDoVanish = true;
	}

}
