/*
 * Second layer of the hit spark: it starts at zero size, then grows and spins with additive
 * blending, using the later sprite cells of the row chosen by attribute.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

public class EffCollision2 extends Effect {

	//スプライト上限数
	public static final int MAX_NUM = 4;

	//総Frame数
	public static final int TOTAL_FRAME = 16;

	public static final int TEXTURE = 126;

	//画像サイズ
	public static final float WIDTH		= 64.0f;
	public static final float HEIGHT	= 64.0f;

	//スプライトの各ステータス
	public static final int[] sWaits = new int[] { 4, 4, 4, 4 };

	//スプライトのUV座標
	public static final int[][] sSprites = {
		{ 8, 9, 10, 11 },
		{ 12, 13, 14, 15 },
	};

	private float mSign;

	/**
	 * コンストラクタ。
	 * @param baseX 初期位置
	 * @param baseY 初期位置
	 * @param attribute 属性
	 */
	public EffCollision2(float baseX, float baseY, int attribute, float sign) {
		//エフェクトの親クラスを生成。
		super(TEXTURE, MAX_NUM, sWaits, sSprites[attribute],
				1, new PointF(baseX, baseY), WIDTH, HEIGHT, 0.0f);

		// One below EffCollision's depth, so the two layers have distinct Z values.
		mPosZ			= -10001f;
		mScaleX			= 0.0f;
		mScaleY			= 0.0f;
		mBlendMode		= BLEND_ADD;

		mSign = sign;
	}

	@Override
	public void update() {
		super.update();

		//角度を変える
		mAngle += 3.75f * mSign;
		// Growing 0.125 per update reaches full size after 8 updates and double size after 16. The
		// spin is 3.75 degrees per update, twice the first layer's rate, in the direction passed
		// as sign.
		mScaleX += 0.125f;
		mScaleY += 0.125f;
	}

}
