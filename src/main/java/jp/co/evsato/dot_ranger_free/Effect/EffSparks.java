package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

/**
 * 火の粉エフェクト.
 * <p>
 * 炎から舞い上がる火の粉。ゆらゆら昇りながら小さくなって消える。
 * </p>
 */
public class EffSparks extends Effect {
	//-- 定数 ------------------------------------------------------------//
	//--- スプライト画像情報 ---//
	public static final int TEXTURE = 115; ///< 炎と同じ eff_magic_0
	//--- スプライト設定 ---//
	public static final int MAX_NUM = 1; ///< 最大表示数
	public static final int[] sWaits = {1}; ///< スプライトのウェイト
	public static final int[] sSprites = {4}; ///< スプライトの番号順 (光の粒)
	
	public static final float RISE_SPEED = 1.5f; ///< 1フレームの上昇量
	public static final float DRIFT_MAX = 0.5f; ///< 1フレームの横ゆれの最大量
	//--- 終了定数 ---//
	
	
	//-- インスタンスデータ ----------------------------------------------//
	private float mVX; ///< 横方向の移動量
	private float mVanish; ///< 1フレームの縮小・透明化量
	
	
	//-- 関数 ------------------------------------------------------------//
	/**
	 * @param repeats 表示フレーム数 (1枚絵を1フレームずつ繰り返す)
	 * @param pos 左上座標
	 * @param width 幅
	 * @param height 高さ
	 * @param angle 角度
	 */
	public EffSparks(int repeats, PointF pos, float width, float height, float angle) {
		super(TEXTURE, MAX_NUM, sWaits, sSprites, repeats, pos, width, height, angle);
		
		mPosZ = -10000.0f;
		mBlendMode = BLEND_ADD;
		
		// The drift is chosen once per spark: from -0.5 up to 0.5 pixels per frame.
		mVX = ((float)Math.random() * 2.0f - 1.0f) * DRIFT_MAX;
		// Scale and alpha lose 1/repeats each frame; for example, repeats 20 takes 0.05 off each.
		// With repeats 0 the step is infinite.
		mVanish = 1.0f / repeats;
		mColor[1] = 0.75f; // 橙色寄り
	}
	
	public void update() {
		super.update();
		
		// The spark only drifts, rises and fades while its animation plays.
		if (mInfo.isPlay) {
			mPos.x += mVX;
			mPos.y -= RISE_SPEED;
			mScaleX -= mVanish;
			mScaleY -= mVanish;
			mColor[3] -= mVanish;
		}
	}
}
