/*
 * Emits a chain of rising gray puffs at a point, each spawning the next until the chain count runs
 * out. Each puff picks a random size, brightness and offset, blends additively, and rises while
 * its animation plays. At CHAIN_FRAME it decrements its count and starts a new puff at its own
 * position.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * ぼんやり
 */
public class EffBrightness extends Effect {

	//使用するテクスチャー番号
	public static final int TEXTURE = 123;

	//画像サイズ
	public static final float WIDTH		= 64.0f;
	public static final float HEIGHT	= 64.0f;

	//スプライト上限数
	public static final int MAX_NUM = 8;

	//スプライトの各ステータス
	public static final int[] sWaits		= new int[] { 4, 4, 4, 4, 4, 4, 4, 4 };
	public static final int[] sSprites		= new int[] { 8, 9, 10, 11, 12, 13, 14, 15 };

	//何Frameおきにガスを出すか
	public static final int CHAIN_FRAME = 16;

	//1Frameに上昇するY移動量
	public static final float RISE_PER_FRAME = 0.75f;

	/**
	 * 連鎖の数
	 */
	private int mChains;

	/**
	 * コンストラクタ。
	 * @param	chains 連鎖数
	 * @param diffMinX エフェクトの位置の横方向オフセットの最小値
	 * @param diffMaxX エフェクトの位置の横方向オフセットの最大値
	 * @param diffMinY エフェクトの位置の縦方向オフセットの最小値
	 * @param diffMaxY エフェクトの位置の縦方向オフセットの最大値
	 */
	public EffBrightness(PointF basePos, int chains, float diffMinX, float diffMaxX, float diffMinY, float diffMaxY) {

		//エフェクトの親クラスを生成。
		super(TEXTURE, MAX_NUM, sWaits, sSprites,
				1, basePos, WIDTH, HEIGHT, 0.0f);

		mPosZ		= -10000.0f;

		// Scale falls in [0.25, 0.75), and a gray level in [0.5, 1.0) is used for all three color
		// channels.
		float scalar = 0.25f + (float)Math.random() * 0.50f;
		float brightness = 0.5f + (float)Math.random() * 0.50f;
		mScaleX = scalar;
		mScaleY = scalar;
		mColor[0] = brightness;
		mColor[1] = brightness;
		mColor[2] = brightness;

		mBlendMode = BLEND_ADD;

		mDiffX = (float)Math.random() * (diffMaxX - diffMinX) + diffMinX;
		mDiffY = (float)Math.random() * (diffMaxY - diffMinY) + diffMinY;

		mChains = chains;
	}

	@Override
	public void update() {
		super.update();

		if(mInfo.isPlay) {
			if(mInfo.frame == CHAIN_FRAME) {
				// With chains = 3, the first puff spawns one with 2, that one spawns one with 1,
				// and the last spawns none, giving three puffs.
				if (--mChains > 0) {
					new EffBrightness(mPos, mChains,
							-WIDTH/2.0f, WIDTH/2.0f,
							-HEIGHT/4.0f, HEIGHT/2.0f);
				}
			}

			//上昇
			mDiffY -= RISE_PER_FRAME;
		}
	}

}
