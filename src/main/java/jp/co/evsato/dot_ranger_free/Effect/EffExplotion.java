/*
 * Shows a 128-by-128 additive-blended sprite centred on a copied position and fades its alpha
 * linearly from 0.75 over 30 frames, after which update marks it finished and no longer existing;
 * draw recomputes the top-left corner from the centre on every frame.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 爆発エフェクト。
 */
public class EffExplotion extends Effect
{
	/** アニメーション時間 */
	private static final int ANIMETION_FRAME = 30;

	/** 演出終了フラッグ */
	private boolean mIsFinish;

	/** タイマー */
	private int mTimer;

	/** α値 */
	private float mAlpha;

	/** α値操作量 */
	private float mVanish;

	/**
	 * コンストラクタ
	 * 爆発地点の座標を中心にフェードアウトする
	 */
	public EffExplotion(PointF pos)
	{
		super();

		// パラメータの初期化
		mSpriteNum = 0;
		// Copied so that later changes to the caller's point do not move the explosion.
		mPos = new PointF(pos.x, pos.y);
		mInfo = new Effect.AnimationInfo();
		mWidth = 128f;
		mHeight = 128f;
		mInfo.drawPos = new PointF(mPos.x - mWidth / 2, mPos.y - mHeight / 2);

		// アニメーション関係パラメータ初期化
		mAlpha = 0.75f;
		// 0.75 / 30 = 0.025 alpha removed per update.
		mVanish = mAlpha / ANIMETION_FRAME;
		mTexture = 132;

	}

	@Override
	public void update()
	{
		mAlpha -= mVanish;

		// 終了判定
		if (++mTimer > ANIMETION_FRAME)
		{
			// Reached only on the 31st update, because the timer is compared after it is
			// incremented.
			mIsFinish = true;
			mIsExist = false;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// αブレンドを有効に
		gl.glEnable(GL10.GL_BLEND);
		// ブレンドモードを変更 ( 加算ブレンド )
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// 描画座標計算
		mInfo.drawPos.set(mPos.x - mWidth / 2, mPos.y - mHeight / 2);
		// 描画処理
		GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y, mWidth, mHeight, mAngle, texture[mTexture],
			mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y, 1f / 4f, 1f / 4f, 1f, 1f, 1f, mAlpha);

		// αブレンドを無効に
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * 演出終了判定
	 * @return mIsFinish
	 */
	public boolean getIsFinish()
	{ return mIsFinish; }

	/**
	 * アニメーションの基準座標取得
	 */
	public PointF getPos()
	{ return mPos; }
}
