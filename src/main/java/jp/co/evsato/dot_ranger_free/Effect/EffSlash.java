package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.R;

/**
 * A slash on an enemy. Chains spawn mirrored follow-up slashes in the same place.
 */
public class EffSlash extends Effect {

	public static final int TEXTURE = 122;
	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;
	public static final int MAX_NUM = 4;
	public static final int[] sWaits = {4, 4, 4, 4};
	public static final int[] sSprites;
	static {
		sSprites = new int[MAX_NUM];
		for (int i = 0; i < MAX_NUM; i++) {
			sSprites[i] = i;
		}
	}

	private Enemy mTarget;
	private int mChains;
	private boolean mReverse;

	/**
	 * コンストラクタ
	 * @param target Enemy
	 * @param chains 連続ヒット
	 * @param width 幅
	 * @param height 高さ
	 * @param angle 角度 (degree)
	 * @param reverse 反転
	 */
	public EffSlash(Enemy target, int chains, float width, float height, float angle, boolean reverse) {
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(0, 0), width, height, angle);
		// Centres the 64x64 slash on the enemy's box.
		mPos.x = target.getDrawPos().x + (target.getInfo().bwidth - WIDTH) / 2;
		mPos.y = target.getDrawPos().y + (target.getInfo().bheight - HEIGHT) / 2;
		mTarget = target;
		mChains = chains;
		mScaleX = (reverse) ? -1.0f : 1.0f;
		mReverse = reverse;
	}

	/**
	 * コンストラクタ
	 * @param x 座標のX
	 * @param y 座標のY
	 * @param chains 連続ヒット
	 * @param width 幅
	 * @param height 高さ
	 * @param angle 角度 (degree)
	 * @param reverse 反転
	 */
	public EffSlash(float x, float y, int chains, float width, float height, float angle, boolean reverse) {
		super(TEXTURE, MAX_NUM, sWaits, sSprites, 1, new PointF(0, 0), width, height, angle);
		mPos.x = x;
		mPos.y = y;
		mTarget = null;
		mChains = chains;
		mScaleX = (reverse) ? -1.0f : 1.0f;
		mReverse = reverse;
	}

	@Override
	public void update() {
		super.update();
		// At frame 8 it spawns the next slash with one fewer chain and flipped. So chains n gives
		// n + 1 slashes in all, each playing the sound once.
		if (mInfo.frame == 8) {
			if (mChains > 0) {
				new EffSlash(mPos.x, mPos.y, --mChains, mWidth, mHeight, mAngle, !mReverse);
			}
			MySE.play(R.raw.se_11);
		}
	}
}
