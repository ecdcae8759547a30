/*
 * An enemy version of the player's Fire that, while mIsExist is true, moves down 2 per update. It
 * damages each live player whose box it overlaps by 10 and clears mIsExist. It also steps its
 * image through the 8 rows of sAnimationTable.
 */
package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Fire;

public class EFire extends Fire
{
	public EFire(int level, PointF pos, float dmg)
	{
		super(level, pos, dmg);
	}

	/**
	 * 処理
	 */
	@Override
	public void update()
	{
		if(mIsExist)
		{
			// 移動
			mPos.y += 2;
			
			PlayerManager pMng = PlayerManager.getManager();
			Player[] player = pMng.getMember();
			
			for(int i = 0; i < player.length; i++)
			{
				if(player[i].getStatus().isLive)
				{
					// Overlap uses strict comparisons, so boxes that only share an edge do not
					// count. For example, a bullet at x 10 with width 8 does not hit a player
					// whose box starts at x 18.
					if(mPos.x < player[i].getInfo().pos.x + player[i].getInfo().width &&
						 mPos.x + mWidth > player[i].getInfo().pos.x &&
						 mPos.y < player[i].getInfo().pos.y + player[i].getInfo().height &&
						 mPos.y + mHeight > player[i].getInfo().pos.y)
					{
						player[i].damage(10);
						mIsExist = false;
					}
				}
			}
			
			// アニメーション更新
			mTimer++;
			mFrame++;
			// Column 0 of the current row is how many updates it lasts, and column 1 is the image
			// to show next.
			if(mTimer == sAnimationTable[mAnimationNum][0])
			{
				mTimer = 0;
				// The row index wraps after 7, which takes sAnimationTable to have at least 8
				// rows.
				if(++mAnimationNum >= 8)
				{
					mAnimationNum = 0;
				}
				mImageNum = sAnimationTable[mAnimationNum][1];
			}
		}
	}
}
