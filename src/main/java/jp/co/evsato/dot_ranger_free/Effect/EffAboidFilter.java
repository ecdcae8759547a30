/*
 * Pulses a green additive tint over the player for a fixed number of frames. The constructor sizes
 * a step so alpha climbs from 0 to 1 in half the lifetime. update() adds that step each frame,
 * reverses it once alpha reaches 1, and ends the effect after mFrames updates. draw() redraws the
 * player through drawChild with the current color.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * 無敵フィルターエフェクト
 */
public class EffAboidFilter extends Effect {

	public static final int MAX_NUM = 1;

	public static final float WIDTH		= 64.0f;
	public static final float HEIGHT	= 64.0f;

	public static final int[] sWaits		= new int[] {1};
	public static final int[] sSprites		= new int[1];

	private Player mPlayer;
	private int mFrames;

	//背景色
	private float[] mHealColor;
	private float mPlus;

	public EffAboidFilter(Player player, int frames) {
		mPosZ = -100.0f;

		mPlayer = player;
		mFrames = frames;

		//背景色　透明→緑
		mHealColor = new float[] { 0.0f, 1.0f, 0.0f, 0.0f };
		// Example: frames = 20 gives a step of 0.1, so alpha reaches about 1.0 after ten updates
		// and falls back toward 0 over the next ten.
		mPlus		= 1.0f / (frames / 2.0f);

	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		mPlayer.drawChild(gl, textures, 1f, 1f, mHealColor);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void update() {
		//背景をピカピカさせる
		mHealColor[3] += mPlus;

		if (mHealColor[3] >= 1.0f) {
			mPlus *= -1;
		}

		//カウントアップ
		mTimer++;

		//終了
		if (mTimer >= mFrames) {
			mIsExist = false;
		}
	}

	@Override
	public void touched(MotionEvent event, float touchX, float touchY) {}

	@Override
	public void init() {}

}
