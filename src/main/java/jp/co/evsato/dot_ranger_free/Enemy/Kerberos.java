/*
 * Kerberos is a ground enemy with fixed sprite and hit sizes, texture 70 and a death sound; it
 * walks with the base walk plus a zigzag motion applied on top.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class Kerberos extends Enemy {
	

public Kerberos(EnemySystem eSystem, int line, int ID, String name, double hp, float velocity, int exp, int feature) {
	super(eSystem, line, 51.0f, 51.0f, 51.0f , 26.0f, velocity, hp, 5.0f, exp, feature, 1, ID);
	
	mShadow.setCenterPos(new PointF(26.0f, 41.0f));
	mTexture = 70;
	
	mDeath.se = R.raw.se_111;
	mDeath.isPlaySe = true;
	
}
public void setAnimetion(){
	// Frame timings are set before super.setAnimetion() so that the base setup runs with these
	// values in place.
	mAnime.set(1, 0, new int[]{3, 3, 6, 3, 3, 3, 6, 3});
	super.setAnimetion();
}
public void walkAnimetion(){
	super.walkAnimetion();
	// The zigzag runs after the base walk update, so it adjusts whatever movement that update
	// produced.
	mMotion.motion_zigzag(this);
}
	
}
