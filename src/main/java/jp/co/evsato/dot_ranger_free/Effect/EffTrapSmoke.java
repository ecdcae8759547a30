/*
 * Plays a trap's spike burst. update steps through the four spike images, holding each for
 * SPIKE_WAIT updates, then fades the last one out over VANISH_FRAME updates and removes itself. A
 * dust EffMomentum is created once, in the constructor, at the same centre. draw picks the current
 * image from the trap's sprite table and passes no angle.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Trap;

/**
 * 罠の発動エフェクト。
 * 敵が踏んだ罠からトゲが飛び出し、土煙とともに薄れて消える。
 */
public class EffTrapSmoke extends Effect {

	/** トゲの表示幅 (画像は 96x80) */
	public static final float WIDTH = 72.0f;
	/** トゲの表示高さ */
	public static final float HEIGHT = 60.0f;

	/** トゲの各コマの待機フレーム */
	public static final int SPIKE_WAIT = 4;
	/** トゲのコマ (罠画像の IMAGE_SPIKE1～4) */
	public static final int[] sSprites = {
		Trap.IMAGE_SPIKE1, Trap.IMAGE_SPIKE2, Trap.IMAGE_SPIKE3, Trap.IMAGE_SPIKE4
	};
	/** 出しきったトゲが消えるまでのフレーム */
	public static final int VANISH_FRAME = 30;

	private PointF mDrawPos;
	private int mIndex;
	private float mAlpha;

	/**
	 * コンストラクタ
	 * @param x 罠の左上X
	 * @param y 罠の左上Yの16上
	 */
	public EffTrapSmoke(float x, float y) {
		super();
		mPosZ = -10000.0f;
		mTexture = Trap.TEXTURE;
		mSpritePos = Trap.sSpritePos;
		mTexWidth = Trap.SPIKE_TEX_W;
		mTexHeight = Trap.SPIKE_TEX_H;
		// 64x64 の罠画像の中心(x+32, y+16+32)から上へ生える
		mPos = new PointF(x + Trap.HALF_WIDTH, y + 16 + Trap.HALF_HEIGHT);
		// The spike is centred on mPos horizontally and sits with its bottom edge on it: 36 to the
		// left and 60 above.
		mDrawPos = new PointF(mPos.x - WIDTH / 2, mPos.y - HEIGHT);
		mIndex = 0;
		mAlpha = 1.0f;

		// 土煙
		new EffMomentum(mPos.x - EffMomentum.WIDTH / 2, mPos.y - EffMomentum.HEIGHT / 2,
				EffMomentum.WIDTH, EffMomentum.HEIGHT, 0, -10000.0f, 0.75f);
	}

	@Override
	public void update() {
		mTimer++;
		if (mIndex < sSprites.length - 1) {
			if (mTimer >= SPIKE_WAIT) {
				// Resetting here also makes the fade below count from zero once the last image is
				// reached. Images change at updates 4, 8 and 12, and the effect ends 30 updates
				// later.
				mTimer = 0;
				mIndex++;
			}
		} else {
			mAlpha = 1.0f - (float)mTimer / VANISH_FRAME;
			if (mTimer >= VANISH_FRAME) {
				mIsExist = false;
			}
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		int sprite = sSprites[mIndex];
		GraphicUtil.drawTexture(gl, mDrawPos.x, mDrawPos.y, WIDTH, HEIGHT,
				texture[mTexture], mSpritePos[sprite].x, mSpritePos[sprite].y, mTexWidth, mTexHeight,
				1, 1, 1, mAlpha);
		gl.glDisable(GL10.GL_BLEND);
	}
}
