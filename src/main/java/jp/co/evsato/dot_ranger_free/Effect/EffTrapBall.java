/*
 * Animates a thrown trap ball on a fixed schedule. update moves it along the straight line from
 * start to end in FLYING_FRAME steps, lifts it by a parabola and spins it. On the last step it
 * arms the Trap it was given and removes itself. It borrows the trap's texture, sprite table and
 * mark texture size, so draw can show the mark image at SIZE.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Trap;

/**
 * 投げた罠の玉。狩人の手元から設置場所へ放物線を描いて飛び、
 * 着地したら罠を待機状態にして消える。
 */
public class EffTrapBall extends Effect {

	/** 玉の表示サイズ */
	public static final float SIZE = 32.0f;
	/** 飛んでいるフレーム数 (狩人の投げモーション 62 フレームより短く) */
	public static final int FLYING_FRAME = 30;
	/** 放物線の頂点の高さ */
	public static final float JUMP_HEIGHT = 64.0f;
	/** 1フレームの回転量 */
	public static final float ROLL_SPEED = 12.0f;

	private Trap mTrap;
	private PointF mStart;
	private PointF mEnd;

	/**
	 * コンストラクタ
	 * @param trap 着地で待機状態にする罠
	 * @param sx 投げ始めのX
	 * @param sy 投げ始めのY
	 * @param ex 着地点のX
	 * @param ey 着地点のY
	 */
	public EffTrapBall(Trap trap, float sx, float sy, float ex, float ey) {
		super();
		mPosZ = -10000.0f;
		mTrap = trap;
		mStart = new PointF(sx, sy);
		mEnd = new PointF(ex, ey);
		mPos = new PointF(sx, sy);
		mTexture = Trap.TEXTURE;
		mSpritePos = Trap.sSpritePos;
		mTexWidth = Trap.MARK_TEX_W;
		mTexHeight = Trap.MARK_TEX_H;
	}

	@Override
	public void update() {
		// 着地後、リストから外れるまでの間に二度設置しない
		if (!mIsExist) {
			return;
		}
		mTimer++;
		float t = (float)mTimer / FLYING_FRAME;
		// 直線移動に、t=0.5 で最も高くなる放物線を足す
		mPos.x = mStart.x + (mEnd.x - mStart.x) * t;
		// 4t(1-t) is 0 at both ends and 1 at t=0.5, so the lift peaks at JUMP_HEIGHT: at timer 15
		// the ball is 64 above the line, and at timer 30 it sits exactly on the end point.
		mPos.y = mStart.y + (mEnd.y - mStart.y) * t - JUMP_HEIGHT * 4.0f * t * (1.0f - t);
		mAngle = (mAngle + ROLL_SPEED) % 360;

		// 着地で罠を設置 (狩人が消した罠には何もしない)
		if (mTimer >= FLYING_FRAME) {
			if (mTrap.isExist()) {
				mTrap.setStandby();
			}
			mIsExist = false;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, mPos.x, mPos.y, SIZE, SIZE, mAngle,
				texture[mTexture], mSpritePos[Trap.IMAGE_MARK].x, mSpritePos[Trap.IMAGE_MARK].y, mTexWidth, mTexHeight,
				1, 1, 1, 1);
		gl.glDisable(GL10.GL_BLEND);
	}
}
