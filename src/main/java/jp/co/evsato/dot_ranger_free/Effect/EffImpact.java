package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * 弾の着弾エフェクト。
 */
public class EffImpact extends Effect
{
	/* * *
	 *  定数の宣言
	 */
	/** インスタンス最大数 */
	public static final int MAX_NUM				= 2;
	/** 画像の幅 */
	public static final float WIDTH				= 64f;
	/** 画像の高さ */
	public static final float HEIGHT			= 64f;

	/** テクスチャID */
	public static final int TEXTURE_HEAD		= 115;

	/** インスタンスが画像を呼び出す順番の配列 */
	public static final int[] sSprites = {
		2, 3
	};

	/** アニメーションの各コマ待機時間の配列 */
	public static final int[] sWaits = {
		6, 6
	};


	/**
	 * コンストラクタ
	 * @param impactType	衝突の種類
	 * @param playTimes		演出反復回数
	 * @param pos			基準座標
	 * @param width			画像の幅
	 * @param height		画像の高さ
	 * @param angle			角度
	 */
	public EffImpact(int impactType, int playTimes, PointF pos, float width, float height, float angle)
	{
		// impactType is an offset from TEXTURE_HEAD, so the valid types depend on how many
		// textures follow 115.
		super(TEXTURE_HEAD + impactType, MAX_NUM, sWaits, sSprites, playTimes, pos, width, height, angle);

		mPosZ = -10000f;
		// An AlignY of 1 keeps the far edge fixed while the sprite scales, so the impact is
		// anchored at one end.
		mAlignY = 1f;
		// 加算ブレンド
		mBlendMode = BLEND_ADD;
	}
	

	@Override
	public void update()
	{
		// 基本アニメーション
		super.update();

		// 再生時のみ更新処理を行う
		if (mInfo.isPlay == true)
		{
			// 2コマ目以降は横幅を縮小
			if (mInfo.num >= 1) mScaleX -= 0.166666f;
		}
	}

}
