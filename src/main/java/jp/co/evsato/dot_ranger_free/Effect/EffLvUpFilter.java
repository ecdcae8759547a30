/*
 * Makes the player glow yellow for a given number of frames while emitting particles. update
 * spawns a Particle near the player's position every 8 frames. It raises the glow alpha over the
 * first 20% of the frames, holds it, lowers it over the last 20%, and at the end clears the
 * player's announced flag and ends the effect. draw renders the player again, tinted by mLvUpColor
 * under additive blending.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Orb.Particle;
import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * レベルアップフィルターエフェクト
 * <p>
 * レベルアップしたとき、プレイヤーキャラクターの全体を眩しく光らせる。
 * </p>
 */
public class EffLvUpFilter extends Effect {
	//-- 定数 ------------------------------------------------------------//
	public static final float ALPHA_STAY_TIME = 0.6f; ///< 不透明度が1.0で保たれている時間[0 - 1]
	public static final float ALPHA_CHANGE_TIME = (1.0f - ALPHA_STAY_TIME) / 2.0f; ///< 不透明度が上昇・下降する時間[0 - 1]
	public static final float ALPHA_STAY_START = ALPHA_CHANGE_TIME; ///< 不透明度が変化しなくなる時間
	public static final float ALPHA_DEC_START = 1.0f - ALPHA_CHANGE_TIME; ///< 不透明度が再び減衰する時間
	
	//--- スプライト設定 ---//
	public static final int MAX_NUM = 1; ///< 最大表示数
	public static final int[] sWaits = {1}; ///< スプライトのウェイト
	public static final int[] sSprites = new int[MAX_NUM]; ///< スプライトの番号順
	//--- 終了定数 ---//
	
	
	//-- インスタンスデータ ----------------------------------------------//
	private Player mPlayer; ///< 映すプレイヤー
	private int mFrames; ///< 色調補正の継続時間
	private float[] mLvUpColor; ///< LvUP光
	private float mPlus; ///< レベルアップの色の不透明度の変化量
	
	
	//-- 関数 ------------------------------------------------------------//
	public EffLvUpFilter(Player player, int frames) {
		super();
		
		mPosZ = -100.0f;
		mPlayer = player;
		mFrames = frames;
		mLvUpColor = new float[]{ 1.0f, 1.0f, 0.0f, 0.0f };
		// Step size that moves alpha from 0 to 1 across the rising phase. With frames = 100, that
		// phase is 100 × 0.2 = 20 frames and each step is 0.05.
		mPlus = 1.0f / (frames * ALPHA_CHANGE_TIME);
	}
	
	public void init() {
	}
	
	public void touched(MotionEvent e, float projectionRateX, float projectionRateY) {
	}
	
	public void update() {
		if (mTimer % 8 == 0) {
			new Particle(
				mPlayer.getInfo().pos.x - (80.0f - 64.0f) / 2.0f,
				mPlayer.getInfo().pos.y + 32.0f,
				80.0f,
				32.0f,
				-1000.0f
			);
		}
		// The two ranges leave the middle 60% untouched, so alpha holds at its peak between them.
		if (mTimer < mFrames * ALPHA_CHANGE_TIME) { // 輝き増加
			mLvUpColor[3] += mPlus;
		} else if(mTimer > mFrames * ALPHA_DEC_START) {
			mLvUpColor[3] -= mPlus;
		}
		++mTimer;
		
		// Ends once the timer reaches frames; restoring the announced flag here hands control of
		// it back to the player.
		if (mTimer >= mFrames) {
			mPlayer.setIsAnnounced(false);
			mIsExist = false;
		}
	}
	
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		
		// Drawing twice under GL_SRC_ALPHA, GL_ONE adds the tint twice, so the glow is brighter
		// than a single pass.
		mPlayer.drawChild(gl, texture, 1.0f, 1.0f, mLvUpColor);
		mPlayer.drawChild(gl, texture, 1.0f, 1.0f, mLvUpColor);
		
		gl.glDisable(GL10.GL_BLEND);
	}
}
