/*
 * Draws a stuck arrow that rides on an enemy. The constructor stores the hit point as an offset
 * from enemy.getDrawPos(). Each update rebuilds mPos from the enemy's current draw position plus
 * that offset, jitters mDiffX while the timer is within shakeFrame, and fades alpha once the timer
 * passes stayFrame. draw adds mDiffX only to X and always uses sprite SPRITE of the arrow texture.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 敵に刺さった矢のエフェクト。
 * 当たった位置のまま敵に付いて動き、しばらく震えてから薄れて消える。
 * ダメージは矢が与え済みなので、ここでは与えない。
 */
public class EffStabDamage extends Effect {

	/** 矢の画像 (eff_arrow) */
	public static final int TEXTURE = 113;
	/** 刺さった矢のコマ (飛んでいる矢のまっすぐなコマ) */
	public static final int SPRITE = 2;
	/** 震えの幅 */
	public static final float SHAKE_WIDTH = 2.0f;

	private Enemy mEnemy;
	private PointF mOffset;		// 敵の描画位置からの相対位置
	private int mStayFrame;		// 刺さったままでいるフレーム数
	private int mShakeFrame;	// 刺さった直後に震えるフレーム数

	/**
	 * コンストラクタ
	 * @param enemy 刺さった敵
	 * @param damage 与えたダメージ
	 * @param x 矢の左上X
	 * @param y 矢の左上Y
	 * @param width 矢の幅
	 * @param height 矢の高さ
	 * @param stayFrame 刺さったままでいるフレーム数 (その後同じだけかけて消える)
	 * @param shakeFrame 刺さった直後に震えるフレーム数
	 * @param angle 矢の描画角度
	 */
	public EffStabDamage(Enemy enemy, float damage, float x, float y, float width, float height,
			int stayFrame, int shakeFrame, float angle) {
		super();
		mPosZ = -10000.0f;
		mTexture = TEXTURE;
		mEnemy = enemy;
		mPos = new PointF(x, y);
		mWidth = width;
		mHeight = height;
		mAngle = angle;
		// Taken once here, so the arrow keeps the spot where it hit even as the enemy moves.
		mOffset = new PointF(x - enemy.getDrawPos().x, y - enemy.getDrawPos().y);
		mStayFrame = stayFrame;
		mShakeFrame = shakeFrame;
		mColor = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
	}

	@Override
	public void update() {
		mTimer++;

		// 敵が倒れたら一緒に消える
		if (mEnemy.getIsDeath()) {
			mIsExist = false;
			return;
		}
		mPos.set(mEnemy.getDrawPos().x + mOffset.x, mEnemy.getDrawPos().y + mOffset.y);

		if (mTimer <= mShakeFrame) {
			mDiffX = ((float)Math.random() * 2.0f - 1.0f) * SHAKE_WIDTH;
		} else {
			mDiffX = 0;
		}

		if (mTimer > mStayFrame) {
			// Fades over another stayFrame frames: with stayFrame 30, timer 45 gives alpha 0.5 and
			// timer 60 gives 0, which removes the effect.
			mColor[3] = 1.0f - (float)(mTimer - mStayFrame) / mStayFrame;
			if (mColor[3] <= 0) {
				mIsExist = false;
			}
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, mPos.x + mDiffX, mPos.y, mWidth, mHeight, mAngle,
				texture[mTexture], mSpritePos[SPRITE].x, mSpritePos[SPRITE].y, mTexWidth, mTexHeight,
				mColor[0], mColor[1], mColor[2], mColor[3]);
		gl.glDisable(GL10.GL_BLEND);
	}
}
