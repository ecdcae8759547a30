package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * A six-sprite animation at 4 frames per sprite, 24 frames in all.
 */
public class EffMomentum extends Effect {

	public static final int TEXTURE = 121;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 6;
	public static final int[] sWaits = {4, 4, 4, 4, 4, 4};
	public static final int[] sSprites;
	static {
		// Sprite index equals frame index, 0 to 5.
		sSprites = new int[MAX_NUM];
		for (int i = 0; i < MAX_NUM; i++) {
			sSprites[i] = i;
		}
	}

	/**
	 * コンストラクタ
	 * @param x 座標のX
	 * @param y 座標のY
	 * @param width 幅
	 * @param height 高さ
	 * @param angle 角度 (degree)
	 */
	public EffMomentum(float x, float y, float width, float height, float angle) {
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(x, y), width, height, angle);
		mPosZ = 1.0f;
	}

	/**
	 * コンストラクタ
	 * @param x 座標のX
	 * @param y 座標のY
	 * @param width 幅
	 * @param height 高さ
	 * @param angle 角度 (degree)
	 * @param posZ 描画優先度
	 * @param alpha アルファ値
	 */
	public EffMomentum(float x, float y, float width, float height, float angle, float posZ, float alpha) {
		// Same as the other constructor, but with a caller-given draw priority and starting alpha.
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(x, y), width, height, angle);
		mColor[3] = alpha;
		mPosZ = posZ;
	}

}
