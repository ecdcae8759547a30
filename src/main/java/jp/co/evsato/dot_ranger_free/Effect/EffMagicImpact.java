/*
 * Plays a two-sprite impact animation, four frames per sprite, with additive blending and bottom
 * alignment, placed 8 units along Y from the given point. Each playing frame adds 0.125 to the X
 * scale and subtracts 0.125 from the Y scale and alpha. Starting from 1, it is flat and
 * transparent after 8 frames.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * 魔法衝撃エフェクト.
 * <p>
 * 魔法の衝撃のエフェクトを表示する。
 * </p>
 */
public class EffMagicImpact extends Effect {
	//-- 定数 ------------------------------------------------------------//
	//--- スプライト設定 ---//
	public static final int MAX_NUM = 2; ///< 最大表示数
	public static final int[] sWaits = {4, 4}; ///< スプライトのウェイト
	public static final int[] sSprites = {2, 3}; ///< スプライトの番号順
	//--- 終了定数 ---//
	
	
	//-- 関数 ------------------------------------------------------------//
	public EffMagicImpact(int texture, int repeats, PointF pos, float width, float height, float angle) {
		super(
			texture,
			MAX_NUM,
			sWaits,
			sSprites,
			repeats,
			new PointF(
				pos.x,
				pos.y + 8.0f
			),
			width,
			height,
			angle
		);
		
		mPosZ = -10000.0f;
		mAlignY = 1.0f;
		mBlendMode = BLEND_ADD;
	}
	
	public void update() {
		super.update();
		
		if (mInfo.isPlay) {
			mScaleX += 0.125f;
			mScaleY -= 0.125f;
			mColor[3] -= 0.125f;
		}
	}
}
