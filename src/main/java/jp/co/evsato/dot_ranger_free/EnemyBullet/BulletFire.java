/*
 * A fire projectile that moves along mDeg at mVelocity each update and cycles through four sprite
 * cells. When it touches a live player it is marked gone. If that player is exchanging, a
 * BulletFire_2 burst is spawned at the impact point; otherwise the player is damaged by mAtk. The
 * base update then removes it from ActorTask.
 */
package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Collision;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * 攻撃→ファイヤー！
 */
public class BulletFire extends Bullet
{
	// アニメーション関連
	public static int[] sNumbers_1 = new int[]{0, 1, 2, 3};
	public static int[] sNumbers_2 = new int[]{4, 5, 6, 7, 8, 9};
	
	public BulletFire(PointF pos, float width, float height, float deg, float velocity, float atk, int texture)
	{
		super(pos, width, height, deg, velocity, atk, true);
		
		// アニメーションフレーム設定
		mSpritePos = new PointF[]
		{
			new PointF(0.0f, 0.0f),		new PointF(0.25f, 0.0f),	new PointF(0.5f, 0.0f),		new PointF(0.75f, 0.0f),
			new PointF(0.0f, 0.25f),	new PointF(0.25f, 0.25f),	new PointF(0.5f, 0.25f),	new PointF(0.75f, 0.25f),
			new PointF(0.0f, 0.5f),		new PointF(0.25f, 0.5f)
		};
		
		mNumbers = sNumbers_1;
		// With four cells of six frames each, one cycle takes 24 updates, so 99999 repeats last
		// about 2.4 million updates. In practice the bullet is removed by a hit or by leaving the
		// screen.
		mRepeat = 99999;
		mFrames = new int[]{6, 6, 6, 6};
		
		// テクスチャサイズ
		mInfo.tex_w = 0.25f;
		mInfo.tex_h = 0.25f;
		
		// 色
		mInfo.r = 1.0f;
		mInfo.g = 1.0f;
		mInfo.b = 1.0f;
		mInfo.a = 1.0f;
		
		mTexture = texture;
	}
	
	@Override
	public void update()
	{
		// 弾の移動
		mInfo.x += Trigon.cos((int)mDeg) * mVelocity;
		mInfo.y += Trigon.sin((int)mDeg) * mVelocity;
		
		// 弾とプレイヤーの接触チェック
		PlayerManager pMng = PlayerManager.getManager();
		Player[] player = pMng.getMember();
		
		for(int i = 0; i < player.length; ++i)
		{
			if(player[i].getStatus().isLive)
			{
				// The bullet's centre is passed with half its height as radius, and the player's
				// box centre with half the player's height.
				if(Collision.isPointInside(
						mInfo.x,
						mInfo.y,
						mInfo.height / 2,
						player[i].getInfo().pos.x + player[i].getInfo().width / 2,
						player[i].getInfo().pos.y + player[i].getInfo().height / 2,
						player[i].getInfo().height / 2))
				{
					if(player[i].getIsExchanging())
					{
						// 火の弾を生成
						new BulletFire_2(new PointF(mInfo.x, mInfo.y), mInfo.width, mInfo.height, mTexture);
					}
					else
					{
						player[i].damage(mAtk);
					}
					// The loop does not stop here, so every live player touched in the same update
					// is hit or triggers a burst.
					mIsExist = false;
				}
			}
		}
		
		// The base update runs after the move, so the draw corner and the off-screen check use the
		// new position.
		super.update();
		
	}
}
