/*
 * Plays a fixed 60-update union effect at a shared point. Each update grows the ring scale
 * linearly from RING_SCALE_START to RING_SCALE_END, lowers alpha from 1 toward 0 and cycles the
 * light through four sprites. draw renders the ring first and the light on top, both centred on
 * mPos with additive blending and sharing one alpha.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 合体エフェクト。
 * 分身が集まった中心で光が瞬き、合体の輪が広がりながら消える。
 */
public class EffUnion extends Effect
{
	/** 合体の光のテクスチャ */
	public static final int TEXTURE = 130;
	/** 合体の輪のテクスチャ */
	public static final int TEXTURE_RING = 131;

	/** 画像の幅 */
	public static final float WIDTH = 128f;
	/** 画像の高さ */
	public static final float HEIGHT = 128f;

	/** アニメーション時間 */
	private static final int ANIMETION_FRAME = 60;
	/** 光のコマ送り間隔 */
	private static final int SPRITE_WAIT = 4;
	/** 光のコマ数 (4x4 シートの先頭から) */
	private static final int SPRITE_NUM = 4;
	/** 輪の最初と最後の拡大率 */
	private static final float RING_SCALE_START = 0.5f;
	private static final float RING_SCALE_END = 2.5f;

	/** 輪の拡大率 */
	private float mRingScale;

	/** α値 */
	private float mAlpha;

	/**
	 * コンストラクタ
	 * @param pos 合体の中心座標 (呼び出し元の座標を共有し、動けば一緒に動く)
	 */
	public EffUnion(PointF pos)
	{
		super();

		mPosZ = -10000f;
		// The caller's PointF is kept, not copied, so moving it moves the effect.
		mPos = pos;
		mWidth = WIDTH;
		mHeight = HEIGHT;
		mTexture = TEXTURE;

		mRingScale = RING_SCALE_START;
		mAlpha = 1f;
	}

	@Override
	public void update()
	{
		++mTimer;
		// Adds 2.0/60 ≈ 0.033 per update, reaching 2.5 after 60 updates, when the effect also
		// ends.
		mRingScale += (RING_SCALE_END - RING_SCALE_START) / ANIMETION_FRAME;
		mAlpha = 1f - (float)mTimer / ANIMETION_FRAME;
		// Each image holds for 4 updates: timer 9 gives 9/4 = 2, image 2; timer 16 wraps back to
		// 0.
		mSpriteNum = (mTimer / SPRITE_WAIT) % SPRITE_NUM;

		// 終了判定
		if (mTimer >= ANIMETION_FRAME)
		{
			mIsExist = false;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// 加算ブレンド
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// 広がる輪
		float size = WIDTH * mRingScale;
		GraphicUtil.drawTexture(gl, mPos.x - size / 2, mPos.y - size / 2, size, size,
			texture[TEXTURE_RING], 0f, 0f, 1f, 1f, 1f, 1f, 1f, mAlpha);

		// 中心の光
		GraphicUtil.drawTexture(gl, mPos.x - mWidth / 2, mPos.y - mHeight / 2, mWidth, mHeight,
			texture[mTexture], mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y, mTexWidth, mTexHeight,
			1f, 1f, 1f, mAlpha);

		gl.glDisable(GL10.GL_BLEND);
	}
}
