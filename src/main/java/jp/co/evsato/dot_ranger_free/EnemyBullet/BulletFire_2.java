/*
 * A one-shot fire burst that stays where it was created, with zero speed and attack. It shows six
 * cells for six frames each and is marked gone after 36 updates, so the base update removes it.
 */
package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;

/**
 * 火アニメーション
 */
public class BulletFire_2 extends Bullet
{
	// アニメーション定数
	public static int[] sNumbers = new int[]{0, 1, 2, 3, 4, 5};
	public static int[] sFrames = new int[]{6, 6, 6,6,6, 6};
	
	public BulletFire_2(PointF pos, float width, float height, int texture)
	{
		super(pos, width, height, 0.0f, 0.0f, 0.0f,false);
		
		// アニメーションフレーム設定
		mSpritePos = new PointF[]
		{
			new PointF(0.0f, 0.25f),	new PointF(0.25f, 0.25f),	new PointF(0.5f, 0.25f),	new PointF(0.75f, 0.25f),
			new PointF(0.0f, 0.5f),		new PointF(0.25f, 0.5f)
		};
		
		// sNumbers indexes this bullet's own six-entry mSpritePos, so cell 0 here is the texture
		// cell at (0, 0.25).
		mNumbers = sNumbers;
		mRepeat = 1;
		mFrames = sFrames;
		
		// テクスチャサイズ
		mInfo.tex_w = 0.25f;
		mInfo.tex_h = 0.25f;
		
		// 色
		mInfo.r = mInfo.g = mInfo.b = mInfo.a = 1.0f;
		
		mTexture = texture;
	}
}
