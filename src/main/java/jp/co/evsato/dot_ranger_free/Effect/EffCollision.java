/*
 * Plays a rotating hit spark whose sprite row is chosen by attribute, and partway through spawns
 * an EffCollision2 layer spinning the other way.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * attribute indexes a row of sSprites in the constructor, so only 0 and 1 are valid.
 */
public class EffCollision extends Effect {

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
		{ 0, 1, 2, 3 },
		{ 4, 5, 6, 7 },
	};

	//回転方向
	private float mSign;

	//属性
	private int mAttribute;

	/**
	 * コンストラクタ。
	 * @param baseX 初期位置
	 * @param baseY 初期位置
	 * @param attribute 属性
	 */
	public EffCollision(float baseX, float baseY, int attribute) {
		//エフェクトの親クラスを生成。
		super(TEXTURE, MAX_NUM, sWaits, sSprites[attribute],
				1, new PointF(baseX, baseY), WIDTH, HEIGHT, 0.0f);

		mPosZ		= -10000.0f;
		mAngle		= (float) (Math.random() * 360.0);
		// Math.random() + 0.5 lies in [0.5, 1.5) and truncates to 0 or 1, so the sign is -1 or +1
		// with about equal odds.
		mSign		= (int)(Math.random()+0.5f) * 2 - 1;
		mAttribute = attribute;
	}

	@Override
	public void update() {
		super.update();

		// Spawns the second layer when the frame counter reaches 4, with the opposite rotation. At
		// 1.875 degrees per update, this layer turns 30 degrees over 16 updates.
		if(mInfo.frame == TOTAL_FRAME/4) {
			new EffCollision2(mPos.x, mPos.y, mAttribute, -mSign);
		}

		//角度を変える
		mAngle += 1.875f * mSign;

	}

}
