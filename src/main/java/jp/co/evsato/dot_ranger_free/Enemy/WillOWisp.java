package jp.co.evsato.dot_ranger_free.Enemy;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * ウィル・オー・ウィスプ
 * SPECIAL, so it moves itself: it hovers down its lane inside a pulsing glow (texture 88, its
 * shadow texture 102). The first time its HP falls under half it leaves a clone (分身) in each
 * neighbouring lane, each with the HP it has left; clones do not split again.
 */
public class WillOWisp extends Enemy{

	/*! 光の大きさ */
	public static final float GLOW_SIZE = 128.0f;

	private String mName;
	// mVelocity already holds the converted speed, so the index is kept for the clones
	private float mVelocityIndex;
	private boolean mIsClone;
	private boolean mIsSplit;
	private int mGlowAngle;

	public WillOWisp(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line, 51, 51, 51, 26, v,
				hp, 5, exp, feature, 2, ID);
		// 浮いている
		mInfo.bz = -10;
		mInfo.z = -10;

		mTexture = 87;
		mDeath.se = R.raw.se_128;
		mDeath.isPlaySe = true;

		mShadow.setTexture(102);
		mMotion.set_fluffy(this, 0, 60);

		mName = name;
		mVelocityIndex = v;
	}

	@Override
	public void walkAnimetion(){
		super.walkAnimetion();
		mMotion.motion_fluffy(this);
	}

	@Override
	public void specialAI(){
		// 分身の移動中は横へ
		if (mNextLine != mCurrentLine) {
			adjustLine();
		} else {
			// Back in a lane, it moves down at its own speed. As SPECIAL it gets no base walk.
			mInfo.vy = mVelocity;
		}

		// mIsSplit makes this fire only once, and mIsTouche also triggers it. Example: with hpMax
		// 100 it splits once HP is below 50.
		if (!mIsClone && !mIsSplit && (mStatus.hp < mStatus.hpMax / 2 || mIsTouche)) {
			mIsSplit = true;
			for (int d = -1; d <= 1; d += 2) {
				int line = mCurrentLine + d;
				// Lanes run 0 to 3, so an edge lane gets one clone only.
				if (line < 0 || line > 3) {
					continue;
				}
				WillOWisp clone = (WillOWisp) myClone();
				clone.mInfo.x = mInfo.x;
				clone.mInfo.y = mInfo.y;
				// The clone starts at this position and slides to its neighbour lane through
				// adjustLine.
				clone.mNextLine = line;
				// 敵の残数をインクリメント
				mESystem.setEnemyRest(mESystem.getEnemyRest() + 1);
				ActorTask.add(clone);
			}
			MySE.play(R.raw.se_25);
		}

		// The glow phase steps 6 degrees a frame, giving a 60-frame pulse.
		mGlowAngle = (mGlowAngle + 6) % 360;
	}

	/**
	 * A clone is built from the same inputs on the current lane, takes over the current HP and is
	 * marked so it never splits.
	 */
	@Override
	public Enemy myClone(){
		WillOWisp clone = new WillOWisp(mESystem, mCurrentLine, mStatus.id, mName, mStatus.hpMax, mVelocityIndex, mStatus.score, mStatus.ability);
		clone.mStatus.hp = mStatus.hp;
		clone.mIsClone = true;
		return clone;
	}

	@Override
	public void draw(GL10 gl, int[] textures){
		// 光 (加算)
		if (mInfo.isDraw) {
			// Glow alpha swings between 0.25 and 0.75, scaled by the body's fade.
			float alpha = (0.5f + Trigon.sin(mGlowAngle) * 0.25f) * mMyColor.a;
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			// Centres the glow square on the sprite.
			GraphicUtil.drawTexture(gl, mDrawPos.x + (mInfo.width - GLOW_SIZE) / 2,
					mDrawPos.y + (mInfo.height - GLOW_SIZE) / 2, GLOW_SIZE, GLOW_SIZE,
					textures[88], 0, 0, 1, 1, mMyColor.r, mMyColor.g, mMyColor.b, alpha);
			gl.glDisable(GL10.GL_BLEND);
		}
		super.draw(gl, textures);
	}
}
