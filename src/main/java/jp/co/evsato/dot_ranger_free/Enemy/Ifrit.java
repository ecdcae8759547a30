/*
 * Defines a small enemy with a floating walk motion whose attack both damages the player for its
 * attack stat and launches a fire bullet with a sound effect.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire_3;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;

public class Ifrit extends Enemy{

	public Ifrit(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line, 51, 51, 51, 26, v,
				hp, 5, exp, feature, 2, ID);
		//かく乱のせいで当たり判定－１０の位置になってる
		mInfo.bz = -10;
		mInfo.z = -10;
		
		//イフリート用のテクスチャを読み込む
		mTexture = 67;
		//設定したテクスチャに対応したSE番号を設定する
		mDeath.se = R.raw.se_108;
		mDeath.isPlaySe = true;
		
		mMotion.set_fluffy(this, 0, 60);
	}
	
	@Override
	public void walkAnimetion(){
		super.walkAnimetion();
		mMotion.motion_fluffy(this);
	}
	
	@Override
	public void attack(Player player){
		// Damage, the bullet and the sound all come only on the frame the animation reports as an
		// attack.
		if(mAnime.checkAttack()){
			player.damage(mStatus.atk);
			
			new BulletFire_3(
					new PointF(mCenterPos.x, mDrawPos.y + mInfo.height),
					64, 64, 
					109, 
					new PointF(mInfo.x, mInfo.y + mInfo.height));
			
			MySE.play(R.raw.se_38);
		}
	}
}
