/*
 * Plays ring sprites 12 to 15 for two frames each from texture slot 113 with additive blending at
 * the frontmost depth, leaving all drawing and animation to the base Effect.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * 着弾リングエフェクト。
 */
public class EffImpactRing extends Effect
{
	/* * *
	 *  定数の宣言
	 */
	/** インスタンス最大数 */
	public static final int MAX_NUM				= 4;
	/** 画像の幅 */
	public static final float WIDTH				= 64f;
	/** 画像の高さ */
	public static final float HEIGHT			= 64f;

	/** テクスチャID */
	public static final int TEXTURE				= 113;

	/** インスタンスが画像を呼び出す順番の配列 */
	public static final int[] sSprites = {
		12, 13, 14, 15
	};

	/** アニメーションの各コマ待機時間の配列 */
	public static final int[] sWaits = {
		2, 2, 2, 2
	};


	/**
	 * コンストラクタ
	 * @param pos			基準座標
	 * @param angle			角度
	 */
	public EffImpactRing(PointF pos, float angle)
	{
		// The play count is fixed at 1 rather than taken from the caller.
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, pos, WIDTH, HEIGHT, angle);

		mPosZ = -10000f;

		// リング状の光エフェクトは加算ブレンド
		mBlendMode = BLEND_ADD;
	}
	

	@Override
	public void update()
	{
		super.update();
	}

}
