/*
 * Spawns a score orb that bounces inside a fixed box, plays a short shine animation near each
 * landing, then banks its score after its stay time and vanishes. Each update lets OrbObject move
 * and clamp the orb's Info. Once vanishing, vanish spawns EffectOrb and Particle actors that read
 * that same Info. A delete flag set by vanish or motionGoOut leads to removal within that same
 * update. getUncountedOrbsScore adds up the scores of orbs not yet banked.
 */
package jp.co.evsato.dot_ranger_free.Orb;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffectScore;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shadow;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Orb extends Actor {
	private OrbObject mOrbObject;
	private OrbObject.Info mOrbInfo;
	private Shadow mShadow;
	private float mAlpha;
	private int mTimer;
	private int mStayFrame;
	public class Anime{
		public int frame;
		public int index;
		public boolean isPlay;
		public int timer;
	}
	private Anime mAnime;
	private int mScore;
	private boolean mIsVanish;
	private boolean mIsDelete;
	private boolean mIsScored;
	public static final int STAY_FRAME = 100;

	public Orb(float x, float y, int score){
		mActive = true;
		mPriority = 4096;
		mPosZ = -10.0f;
		mTypeID = "ORB";
		
		// The movement box is x from 0 to 320 and y from 0 to 370.8 (480 minus 109.2). The Info
		// starts at rest at height 0, is 24 by 24 and uses texture slot 120.
		mOrbObject = new OrbObject(320,0,0,480-109.2f);
		mOrbInfo = mOrbObject.new Info(x,y,
										0,
										0,0,0,
										24.0f,24.0f,
										0,
										0,0,
										false,
										120);
		// This replaces the zero velocities set just above with a random ground direction and an
		// upward vz of 4.
		setOrbState();
		mShadow = new Shadow(24.0f,mOrbInfo.width/2,mOrbInfo.height,
				37,0,0,1,1);
		mShadow.setAlpha(0.75f);
		mScore = score;
		mAlpha = 1.0f;
		mIsVanish = false;
		mIsScored = false;
		mIsDelete = false;
		mTimer = 0;
		mStayFrame = STAY_FRAME;
		MySE.play(R.raw.se_05);
	}
	public Orb(float x, float y, int score, int stayFrame){
		this(x,y,score);
		// The fixed stay time is replaced by a value from Global.getRandom between STAY_FRAME and
		// STAY_FRAME+stayFrame.
		mStayFrame = Global.getRandom(STAY_FRAME,STAY_FRAME+stayFrame);
	}
	public void setOrbState(){
		int rad = Global.rand.nextInt(360);
		// nextInt(10) gives a whole speed from 0 to 9, so a speed of 0 leaves the orb bouncing in
		// place.
		float power = Global.rand.nextInt(10);
		mOrbInfo.vx = Trigon.cos(rad) * power;
		mOrbInfo.vy = Trigon.sin(rad) * power;
		mOrbInfo.vz = 4.0f;
	}
	
	@Override
	public void init() {
	}

	@Override
	public void update() {
		mOrbObject.move(mOrbInfo);
		mOrbObject.collision(mOrbInfo);
		
		if(mIsVanish){
			vanish();
		}
		else{
			mOrbObject.anime(mOrbInfo);
		}
		
		// Pre-increment makes scoring happen on exactly update number mStayFrame. mTimer keeps
		// rising afterwards, so the score is added only once.
		if(mStayFrame==++mTimer){
			GameSystem.addScore(mScore);
			mIsScored = true;
			new EffectScore(mOrbInfo.x+mOrbInfo.width/2, mOrbInfo.y, mScore, 1);
			setVanish();
		}
		
		// This is checked after vanish, so a flag raised during this update removes the orb in the
		// same update.
		if(mIsDelete){
			ActorTask.delete(this);
		}
		
		//Shadow
		mShadow.update(mOrbInfo.x+mOrbInfo.width/2, mOrbInfo.y, -mOrbInfo.z);
		
		//Update positionZ
		mPosZ = (int) (((480.0f-mOrbInfo.y) - mOrbInfo.height));
	}

	@Override
	public void draw(GL10 gl, int[] textureArray) {
		mShadow.draw(gl, textureArray);
		//Draw object
		float x = mOrbInfo.x;
		// Height z lifts the sprite up the screen, while the shadow stays at the ground position
		// y.
		float y = mOrbInfo.y - mOrbInfo.z;
		float width = mOrbInfo.width;
		float height = mOrbInfo.height;
		int texture = textureArray[mOrbInfo.texture];
		PointF pos = mOrbObject.getSpritePos(mOrbInfo.index);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, x,y, width, height, texture, pos.x,pos.y,0.125f,0.125f,1,1,1, mAlpha);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float x, float y) {
	}

	public void setVanish(){
		mAnime = new Anime();
		mAnime.index = OrbObject.IMAGE5;
		mAnime.frame = 0;
		mAnime.timer = 30;
		mAlpha = 1.0f;
		mIsVanish = true;
	}
	public void vanish(){
		// With a timer of 30 and post-decrement, mIsDelete is set on the 32nd vanish call.
		if(mAnime.timer--<0){
			mIsDelete = true;
		}
		// frame is tested before it increments for the first glow (call 1) and after it for the
		// second glow (call 10). Particles follow on calls 6, 12, 18, 24 and 30.
		if(mAnime.frame++==0){
			new EffectOrb(mOrbInfo,0,30);
		}
		else if(mAnime.frame==10){
			new EffectOrb(mOrbInfo,1,30);
			MySE.play(R.raw.se_06);
		}
		if(mAnime.frame%6==0){
			new Particle(mOrbInfo.x,mOrbInfo.y,mOrbInfo.width,mOrbInfo.height, 0);
		}
		mAlpha -= 0.03f;
	}
	public void motionGoOut(){
		mAlpha -= 0.05f;
		if(mAlpha<0){
			mIsDelete = true;
		}
	}
	private int getUncountedScore(){
		// An orb whose score is already banked counts zero here, so the uncounted total never
		// includes it twice.
		return mIsScored?0:mScore;
	}
	public static int getUncountedOrbsScore(){
		Orb[] orbArray = ActorTask.getOrbArray();
		int score = 0;
		for(int i = 0;i<orbArray.length;++i){
			score += orbArray[i].getUncountedScore();
		}
		return score;
	}
}
