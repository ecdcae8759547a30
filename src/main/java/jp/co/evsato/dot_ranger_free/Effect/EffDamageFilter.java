/*
 * Tints the player red with additive blending for a fixed number of frames, then hands a final
 * color change to the player and ends. draw() renders the player through drawChild with a constant
 * color, and update() only counts frames.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * ダメージエフェクト
 */
public class EffDamageFilter extends Effect {

	public static final int MAX_NUM = 1;

	public static final float WIDTH		= 64.0f;
	public static final float HEIGHT	= 64.0f;

	public static final int[] sWaits		= new int[] {1};
	public static final int[] sSprites		= new int[1];

	//なんフレーム光らせるか。
	private int mFrames;

	private Player mPlayer;

	//背景色
	private float[] mDamageColor;

	public EffDamageFilter(Player player, int frames) {
		mPosZ = -100.0f;

		mPlayer = player;
		mFrames = frames;

		//背景色を一色に
		mDamageColor	= new float[] { 1.0f, 0.3f, 0.3f, 1.0f };

	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		mPlayer.drawChild(gl, textures, 1f, 1f, mDamageColor);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void update() {
		//カウントアップ
		mTimer++;

		//終了
		if (mTimer >= mFrames) {
			// On the last update, passes (0, 0.3, 0.3, 0) to addColor before ending. Counting from
			// a timer of 0, frames = 3 ends on the third update, and frames of 0 or 1 end on the
			// first.
			mPlayer.addColor(0.0f, 0.3f, 0.3f, 0.0f);
			mIsExist = false;
		}
	}

	@Override
	public void touched(MotionEvent event, float touchX, float touchY) {}

	@Override
	public void init() {}

}
