/*
 * Plays a two-sprite magic aura animation, two frames per sprite, with additive blending, passing
 * the caller's repeat count to Effect. The constructor uses the caller's texture instead of
 * TEXTURE and sets a vertical offset of WIDTH / 8. update and draw only defer to Effect.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

/**
 * 魔法アウラエフェクト.
 * <p>
 * 指定回数繰り返し表示される魔法のオーラ。
 * </p>
 */
public class EffMagicAura extends Effect {
	//-- 定数 ------------------------------------------------------------//
	//--- スプライト画像情報 ---//
	public static final float WIDTH = 16.0f * 3.2f; ///< スプライトの表示幅
	public static final float HEIGHT = 16.0f * 3.2f; ///< スプライトの表示高さ
	
	//--- スプライト設定 ---//
	public static final int TEXTURE = 115; ///< スプライトテクスチャ
	public static final int MAX_NUM = 2; ///< 最大表示数
	public static final int[] sWaits = {2, 2}; ///< スプライトのウェイト
	public static final int[] sSprites = {0, 1}; ///< スプライトの番号順
	
	/**
	 * WIDTH is 16 × 3.2 = 51.2, so this is 6.4.
	 */
	public static final float ADJUSTER = WIDTH / 8.0f; ///< 幅調節値(端数補正)
	//--- 終了定数 ---//
	
	
	//-- インスタンスデータ ----------------------------------------------//
	
	
	//-- 関数 ------------------------------------------------------------//
	public EffMagicAura(int texture, int repeats, PointF pos) {
		super(
			texture,
			MAX_NUM,
			sWaits,
			sSprites,
			repeats,
			pos,
			WIDTH,
			HEIGHT,
			0.0f
		);
		
		mPosZ = -1000.0f;
		mScaleX = 1.0f;
		mScaleY = 1.0f;
		mDiffY = ADJUSTER;
		mBlendMode = BLEND_ADD;
	}
	
	public void update() {
		super.update();
	}
	
	public void draw(GL10 gl, int[] texture) {
		super.draw(gl, texture);
	}
}
