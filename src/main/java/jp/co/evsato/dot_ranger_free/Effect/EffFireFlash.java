/*
 * Drives a spinning, additive-blended flash on top of the base Effect animation. The constructor
 * picks one of two sprite sequences and a front or back depth from the sign of revolveSign, and
 * pre-advances angle and scale by the start phase. update spins it and eases its offset toward a
 * moveTo target, and doVanish switches update into a grow-and-fade mode that clears mIsExist once
 * alpha reaches zero. Drawing and every per-frame change happen only while mInfo.isPlay is set.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 射撃エフェクト。
 */
public class EffFireFlash extends Effect
{
	/* * *
	 *  定数の宣言
	 */
	/** インスタンス最大数 */
	public static final int MAX_NUM		= 1;
	/** 画像の幅 */
	public static final float WIDTH		= 64f;
	/** 画像の高さ */
	public static final float HEIGHT		= 54f;
	/** テクスチャID */
	public static final int TEXTURE		= 127;

	/** インスタンスが画像を呼び出す順番の配列 */
	public static final int[][] sSprites = {
		{ 0 },
		{ 1 }
	};

	/** アニメーションの各コマ待機時間の配列 */
	public static final int[] sWaits = {
		40
	};

	/** アニメーションのフレーム進行単位 */
	public static final float PHASE_UNIT = 1f / sWaits[0];

	/** スケールの拡縮幅 */
	public static final float SCALE_UNIT = 0.075f;
	/** 通常時スケール */
	public static final float SCALE_REGULAR = 1.115f;
	/** 透明度減少速度 */
	public static final float ALPHA_UNIT = 0.025f;
	/** 回転速度 */
	public static final float REVOLVE_UNIT = 5f;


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
	/** 最終减算演出フラッグ */
	private boolean mIsDoVanish;


	/** コンストラクタ
	 * @param playTimes		演出反復回数
	 * @param pos			基準座標
	 * @param phase			開始フェーズ
	 * @param revolveSign	回転方向
	 */
	public EffFireFlash(int playTimes, PointF pos, float phase, float revolveSign)
	{
		// The starting angle is REVOLVE_UNIT * sign * phase * 40, the rotation it would have after
		// phase*40 frames; phase 0.5 with sign 1 gives 100 degrees.
		super(TEXTURE, MAX_NUM, sWaits, (revolveSign > 0) ? sSprites[0] : sSprites[1], playTimes, pos, WIDTH, HEIGHT, REVOLVE_UNIT * revolveSign * phase * sWaits[0]);

		// プレイヤーの表と裏のどちらかに合わせる
		mPosZ = (revolveSign > 0) ? 1000f : -1000f;

		// 生成時のコンストラクタで直接パラメータを設定
		mScaleX = SCALE_REGULAR + SCALE_UNIT * phase * sWaits[0];
		// Scale is pre-grown the same way: phase 0.5 gives 1.115 + 0.075 * 20 = 2.615.
		mScaleY = SCALE_REGULAR + SCALE_UNIT * phase * sWaits[0];
		mPhase = phase;
		mRevolveSign = revolveSign;
		mMoveFrames = 0;
		mTargetX = 0f;
		mTargetY = 0f;
		mVx = 0f;
		mVy = 0f;
		mDiffY = 18f;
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
			// The pivot shifts by half the size gained from scaling, so rotation follows the
			// enlarged image; width 64 at scale 2 moves it 32 to the right.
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
			// 回転、フェーズ移動
			mAngle += REVOLVE_UNIT * mRevolveSign;
			mPhase += PHASE_UNIT;

			// 移動処理
			if (mMoveFrames > 0)
			{
				// Pre-decrement means the last frame snaps to the target instead of stepping:
				// moving mDiffY from 18 to 0 over 6 frames steps by -3 down to 3 over five
				// updates, then the sixth sets 0.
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
				mScaleX += SCALE_UNIT;
				mScaleY += SCALE_UNIT;
				mColor[3] -= ALPHA_UNIT;
				// From an alpha of 1 this takes 40 updates, during which each scale grows by 0.075
				// per update.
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
		// A frames value of zero or less leaves mMoveFrames non-positive, so update never applies
		// the move.
		mVx = (x - mDiffX) / frames;
		mVy = (y - mDiffY) / frames;
	}

	/**
	 * 拡縮の基準となるスケーリング倍率に一定値を加算する
	 * @param scale		加算値
	 */
	public void addScale(float scale)
	{
		mScaleX += scale;
		mScaleY += scale;
	}

	/**
	 * 演出終了予約
	 */
	public void doVanish()
	{
		mIsDoVanish = true;
	}

}
