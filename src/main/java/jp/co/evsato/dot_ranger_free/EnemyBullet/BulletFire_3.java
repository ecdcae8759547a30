/*
 * A one-shot fire animation that grows by mExpansion and moves vertically by vy on each update.
 * sFrames add up to 4 + 4 + 6 * 4 = 32 updates, and the animation ends then. The four-argument
 * constructor sets the target to the bullet's own position, which gives vy 0. The five-argument
 * form aims at a target so that the 32 steps of vy cover the vertical distance.
 */
package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;

/**
 * 火アニメーション
 */
public class BulletFire_3 extends Bullet
{
	// アニメーション定数
	public static int[] sNumbers = new int[]{0, 1, 2, 3, 4, 5};
	public static int[] sFrames = new int[]{4, 4, 6, 6, 6, 6};
	
	private float mExpansion;
	
	public BulletFire_3(PointF pos, float width, float height, int texture, PointF tgtPos)
	{
		this(pos, width, height, texture);
		
		// ターゲット位置設定
		mTgtPos = new PointF(tgtPos.x, tgtPos.y);
		// Overwrites the zero speed set by the other constructor. With start y 100 and target y
		// 228, vy is 128 / 32 = 4 per update.
		mInfo.vy = (mTgtPos.y - mInfo.y) / 32;
	}
	
	public BulletFire_3(PointF pos, float width, float height, int texture)
	{
		super(pos, width, height, 0.0f, 0.0f, 0.0f, false);
		
		// アニメーションフレーム設定
		mSpritePos = new PointF[]
		{
			new PointF(0.5f,	0.5f),	new PointF(0.75f,	0.5f),
			new PointF(0.0f,	0.75f), new PointF(0.25f,	0.75f), new PointF(0.5f,	0.75f), new PointF(0.75f,	0.75f)
		};
		
		mNumbers = sNumbers;
		mRepeat = 1;
		mFrames = sFrames;
		
		// Uses the size already set by the Bullet constructor. For width and height 16 the size is
		// 16, so the square grows by 32 / 32 = 1 per update.
		mExpansion = (32 / (mInfo.size * 2));

		mInfo.size = (width + height) / 2;
		
		// テクスチャサイズ
		mInfo.tex_w = 0.25f;
		mInfo.tex_h = 0.25f;
		
		// 色
		mInfo.r = mInfo.g = mInfo.b = mInfo.a = 1.0f;
		
		mTgtPos = new PointF(pos.x, pos.y);
		mInfo.vy = (mTgtPos.y - mInfo.y) / 32;
		
		mTexture = texture;
	}
	
	@Override
	public void update()
	{
		// The base update runs first, so the draw corner uses the size and y from before this
		// update's growth and move.
		super.update();
		
		mInfo.size += mExpansion;
		
		mInfo.y += mInfo.vy;
	}
}
