/*
 * Base for effects that show the player's attack range after a long press. toucheDown() starts a
 * drag when the touch hits the player. A subclass such as EffCircleRange counts mDragTimer in
 * update() and sets isPlay once SWITCHING_FRAME is reached. While isPlay holds, draw() wraps the
 * subclass's drawRange() in the blend mode, and toucheUp() hides the range and resets the drag
 * state.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * プレイヤーの攻撃範囲を示すエフェクトの中身。
 */
public abstract class EffAttackRange extends Effect {
	public static final int SWITCHING_FRAME = 60;

	//プレイヤークラス
	protected Player mPlayer;

	//プレイヤーにドラッグ中かどうか
	protected boolean mIsDrag;
	//長押しカウンタ
	protected int mDragTimer;

	//アルファのサインに使う。
	protected int mTheta;

	/**
	 * コンストラクタ。
	 */
	public EffAttackRange(Player player) {
		// Texture 0, one sprite and a width and height of 0, anchored at the player's basePos;
		// subclasses size the range themselves.
		super(0, 1, new int[]{1}, new int[1], 1,
				player.getInfo().basePos, 0f,0f,0f);

		mPosZ = 1100f;

		// Starts hidden, so draw() renders nothing until a subclass turns isPlay on.
		mInfo.isPlay = false;
		mScaleX = 1.0f;
		mScaleY = 1.0f;

		mColor[0] = 0.0f;
		mColor[1] = 0.0f;
		mColor[2] = 1.0f;
		mColor[3] = 0.2f;

		mBlendMode = BLEND_TRANSPARENT;

		mPlayer = player;
		mIsDrag = false;
		mDragTimer = 0;
		mTheta = 0;
	}

	/**
	 * {@inheritDoc}
	 * <br>A：プレイヤーの攻撃範囲を描く。
	 */
	@Override
	public void draw(GL10 gl, int[] textures) {
		if(mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

			drawRange(gl, textures);
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/**
	 * プレイヤーの攻撃範囲を描く。
	 */
	protected abstract void drawRange(GL10 gl, int[]  textures);

	/**
	 * {@inheritDoc}
	 * 色を,初期位置初期化する
	 * 攻撃範囲を変化させる。
	 */
	@Override
	public abstract void update();

	/**
	 * タッチの処理
	 * @param x
	 * @param y
	 */
	public void toucheDown(float x, float y) {
		// Only a press inside the player's touch rect starts the long-press count; other presses
		// leave mIsDrag as it was.
		if(mPlayer.checkTouchRect(x,y) == true) {
			mIsDrag = true;
		}
	}
	/**
	 * タッチの処理　終了
	 * @param x
	 * @param y
	 */
	public void toucheUp(float x, float y) {
		// Any release hides the range and clears the counters, so the next press must wait the
		// full SWITCHING_FRAME again.
		mInfo.isPlay	= false;
		mIsDrag			= false;
		mDragTimer		= 0;
		mTheta			= 0;
	}

}
