/*
 * Configures the base Effect to play sprites 0, 1 and 4 for two frames each in a 51.2-square image
 * with additive blending, raised by 6.4 units and placed at depth -1000. Drawing and updating are
 * left entirely to the base class.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

/**
 * HP回復完了時のオーラエフェクト。
 */
public class EffHealAura extends Effect
{
	/* * *
	 * 定数の宣言
	 */
	/** インスタンス最大数 */
	public static final int MAX_NUM			= 3;

	/** 縦軸補正 */
	public static final float ADJUSTER		= 6.4f;
	/** 画像の幅 */
	public static final float WIDTH			= 51.2f;
	/** 画像の高さ */
	public static final float HEIGHT		= 51.2f;

	/** インスタンスが画像を呼び出す順番の配列 */
	public static final int[] sSprites = {
		0, 1, 4
	};

	/** アニメーションの各コマ待機時間の配列 */
	public static final int[] sWaits = {
		2, 2, 2
	};


	/**
	 * コンストラクタ
	 * @param textureId	テクスチャID
	 * @param playTimes	演出反復回数
	 * @param pos		基準座標
	 */
	public EffHealAura(int textureId, int playTimes, PointF pos)
	{
		// The caller picks the texture, and rotation starts at zero.
		super(textureId, MAX_NUM, sWaits, sSprites, playTimes, pos, WIDTH, HEIGHT, 0f);

		// スケーリングで調整
		mPosZ = -1000f;
		mScaleX = 1f;
		mScaleY = 1f;
		mDiffY = ADJUSTER;

		// オーラは加算ブレンド
		mBlendMode = BLEND_ADD;
	}

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		super.draw(gl, texture);
	}

	@Override
	public void update()
	{
		super.update();
	}

}
