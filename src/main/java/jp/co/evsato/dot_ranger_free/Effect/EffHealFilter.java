/*
 * Redraws the player through drawChild in a cyan tint with additive blending. The tint's alpha
 * pulses up from zero and back down, and mIsExist is cleared after the given number of updates.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * HP回復時のフィルタエフェクト。
 */
public class EffHealFilter extends Effect
{
	/** インスタンス最大数 */
	public static final int MAX_NUM				= 1;
	/** 画像の幅 */
	public static final float WIDTH				= 64f;
	/** 画像の高さ */
	public static final float HEIGHT			= 64f;
	/** インスタンスが画像を呼び出す順番の配列 */
	public static final int[] sSprites			= new int[ MAX_NUM ];

	/** アニメーションの各コマ待機時間の配列 */
	public static final int[] sWaits = {
		1
	};
	/** 回復色で描画 */
	private float[] mHealColor;
	/** プレイヤー */
	private Player mPlayer;
	/** 変化速度 */
	private float mPlus;
	/** 残存期間 */
	private int mFrames;

	/**
	 * コンストラクタ
	 * @param player	プレイヤーオブジェクトのインスタンス
	 * @param frames	表示時間
	 */
	public EffHealFilter(Player player, int frames)
	{
		super();

		mPosZ = -100f;
		mPlayer = player;
		mFrames = frames;

		// 点滅色設定
		mHealColor 		= new float[ 4 ];
		mHealColor[ 0 ]	= 0f;
		mHealColor[ 1 ]	= 1f;
		mHealColor[ 2 ]	= 1f;
		mHealColor[ 3 ]	= 0.0f;
		// The alpha step is 2 / frames, so with 40 frames it climbs 0.05 per update, peaks after
		// about 20 updates, then falls for the rest of the lifetime.
		mPlus = 1.0f / ((float)frames / 2f);
	}

	@Override
	public void init() { }

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// 加算ブレンド
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// プレイヤー本体を点滅させて描画
		mPlayer.drawChild(gl, texture, 1f, 1f, mHealColor);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void update()
	{
		// 回復色の透明度を操作
		mHealColor[ 3 ] += mPlus;
		// The sign flips only at the top; the fall is ended by the lifetime check below, not by
		// alpha.
		if (mHealColor[ 3 ] >= 1.0f) mPlus *= -1f;
				
		// 寿命判定
		if (++mTimer >= mFrames) mIsExist = false;
	}

	@Override
	public void touched(MotionEvent event, float touchX, float touchY) { }

}
