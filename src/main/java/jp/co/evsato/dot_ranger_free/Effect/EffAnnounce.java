/*
 * Flashes a yellow additive tint over the player for mFrames updates. Alpha fades in during the
 * first ALPHA_CHANGE_TIME share of the lifetime, holds, then fades out after the ALPHA_DEC_START
 * share. update() drives the alpha and ends the effect, and draw() renders the player twice
 * through drawChild with that color, so the tint is added twice.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * 警告エフェクト
 */
public class EffAnnounce extends Effect {

	public static final float ALPHA_CHANGE_TIME	= 0.19999999f;
	public static final float ALPHA_STAY_START	= ALPHA_CHANGE_TIME;
	public static final float ALPHA_STAY_TIME	= 0.6f;
	public static final float ALPHA_DEC_START	= 0.8f;

	//スプライト上限数
	public static final int MAX_NUM = 1;

	//スプライトの各ステータス
	public static final int[] sWaits		= new int[] {1};
	public static final int[] sSprites		= new int[1];

	//プレイヤー
	private Player mPlayer;

	//何フレーム間表示されるか
	private int mFrames;

	//背景色
	private float[] mLvUpColor;
	private float mPlus;

	/**
	 * コンストラクタ。
	 */
	public EffAnnounce(Player player, int mFrames) {
		mPosZ = -100.0f;

		mPlayer		= player;
		this.mFrames = mFrames;

		//透明→黄色に点滅
		mLvUpColor	= new float[] { 1.0f, 1.0f, 0.0f, 0.0f };
		// The step is sized so the fade-in reaches about 1.0. With mFrames = 50 the threshold is
		// just under 10, so timers 0 to 9 each add about 0.1. Timers 41 to 49 each subtract it,
		// leaving alpha near 0.1 when the effect ends.
		mPlus		= 1.0f / (mFrames * ALPHA_CHANGE_TIME);
	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		//プレイヤー
		mPlayer.drawChild(gl, textures, 1f, 1f, mLvUpColor);

		//プレイヤー
		mPlayer.drawChild(gl, textures, 1f, 1f, mLvUpColor);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void update() {
		//色を透明から黄色に変化
		if (mTimer < mFrames * ALPHA_CHANGE_TIME) {
			mLvUpColor[3] += mPlus;
		} else if (mTimer > mFrames * ALPHA_DEC_START) {
			mLvUpColor[3] -= mPlus;
		}

		mTimer++;

		if (mTimer >= mFrames) {
			mIsExist = false;
			return;
		}
	}

	@Override
	public void touched(MotionEvent event, float touchX, float touchY) {}

	@Override
	public void init() {}
}
