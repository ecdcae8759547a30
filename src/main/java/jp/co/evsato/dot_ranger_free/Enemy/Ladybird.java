/*
 * An enemy that first bounces around as an invisible, invincible orb driven by OrbObject physics,
 * then becomes visible, grows to full size, lifts off and cycles through hovering, lane changes
 * and dives at a player's lane. special advances the scene counter in mScene, while mIsOrb
 * switches enemyState and draw between the orb path and the base Enemy path. A Ladybird built with
 * isTransfo true spawns one child Ladybird through createOrb in place of an Orb. The child is
 * built with isTransfo false, so it drops an Orb instead.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.Orb.OrbObject;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shadow;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Ladybird extends Enemy{
	private float mAngle;
	
	private int mChangeCnt;
	private int mChangeNum;
	
	private float mFlight;
	private float mGravity;
	
	private int mFrame;
	private int mTimer;
	
	private float mSize;
	private float mExpansion;		// 拡大率
	
	private OrbObject mOrbObject;			//軌道オブジェクト
	private OrbObject.Info mOrbInfo;		//軌道オブジェクトのステータスを持つ
	private boolean mIsOrb;					//軌道に乗っている状態trueにする
	
	private PointF mTgtPos;
	private PointF mStayPos;
	
	private int mScene;
	private float mVelocity_top;
	private Player mPlayers[];
	private boolean mIsTransfo;				//親かチェン。trueで親
	
	
public Ladybird(EnemySystem eSystem, int line, int id, String name, double hp, float velocity, int exp, int avility) {
	// The line argument is dropped: the enemy starts at (0,0) as a non-parent.
	this(eSystem, new PointF(0, 0), id, name, hp, velocity, exp, avility, false);
}
/**
 * テントウ虫のコンストラクタ
 * @param eSystem
 * @param pos
 * @param id
 * @param name
 * @param hp
 * @param velocity
 * @param exp
 * @param feature
 * @param isTransfo
 */
public Ladybird(EnemySystem eSystem, PointF pos, int id, String name, double hp, float velocity, int exp, int feature, boolean isTransfo) {
	// The feature argument is ignored; the flags are always SPECIAL|FLY_SKY and the line is always
	// 0.
	super(eSystem, 0, 32.0f, 32.0f, 32.0f, 32.0f*0.80f, velocity, hp, 5.0f, exp, SPECIAL|FLY_SKY, 1<<1,id);
	
	mTexture = 94;
	mDeath.se = R.raw.se_134;
	mDeath.isPlaySe = true;
	
	mInfo.x = pos.x;
	mInfo.y = pos.y;
	mInfo.z = 0.0f;
	mInfo.bz = 0.0f;
	
	mSize = 51.0f;
	mExpansion = 0.7916667f;
	// The enemy is hidden and mIsInvincible is true while it is an orb; scene 7 makes it visible
	// and scene 2 removes the invincibility.
	mInterface.isDraw = false;

	mOrbObject = new OrbObject(280,40, 0, 240);			//軌道オブジェクトを生成
	mOrbInfo = mOrbObject.new Info(mInfo.x, mInfo.y, 0, 0, 0, 0, 24, 24, 0, 0, 0, false, 60*2);
	mIsOrb = true;
	
	Random rand = Global.rand;
	// The launch uses a random horizontal direction (0 to 359 degrees) and a speed under 10, plus
	// an upward vz of 4.
	final int angle = rand.nextInt(360);
	final float speed = rand.nextFloat()*10;
	mOrbInfo.vx = Trigon.cos(angle) * speed;
	mOrbInfo.vy = Trigon.sin(angle) * speed;
	mOrbInfo.vz = 1 * 4;
	
	mShadow = new Shadow(24, mOrbInfo.width/2.0f, mOrbInfo.height, 37, 0,0,1,1);
	mIsInvincible= true;
	
	mTgtPos = new PointF();
	mStayPos = new PointF();
	mScene = 0;
	mVelocity_top = 5;
	setStayFrame(60, 120);
	
	PlayerManager pMng = PlayerManager.getManager();
	mPlayers = pMng.getMember();
	
	mIsTransfo = isTransfo;
	// Every Ladybird, children included, adds one to the enemy system's remaining count.
	eSystem.setEnemyRest(eSystem.getEnemyRest() + 1);
	
	mDeath.se = R.raw.se_137;
	mDeath.isPlaySe = true;
}
public void setAnimetion(){
	mAnime.set(1, 1, new int[]{3, 3, 3, 3, 3, 3, 3, 3});
	mAnime.set(0, 6, new int[]{1, 2, 3, 0});
	mAnime.set(1, 6, new int[]{6, 6, 6, 6});
	setSpecialAnimetion(6, 1);
	// The animation stays stopped until scene 7 calls mAnime.play().
	mAnime.stop();
}
public void attack(Player player){
	// Damage is applied only on frames that mAnime.checkAttack() reports as attack frames.
	if(mAnime.checkAttack())
		player.damage(super.playerHpDamage(player, 0.03f));
}
public void enemyState(){
	if(mIsOrb){
		// While in orb form, the shadow follows the orb's x centre and y with z negated, skipping
		// the base state update.
		mShadow.update(mOrbInfo.x+mOrbInfo.width/2, mOrbInfo.y, -mOrbInfo.z);
		mPosZ = (int)(480 - mInfo.y - mInfo.bheight);
	}else{
		super.enemyState();
	}
}
public void draw(GL10 gl, int[] textures){
	if(mIsOrb) {
		mShadow.draw(gl,textures);
		final float drawX = mOrbInfo.x;
		// The sprite is raised by the orb's height z; the 0.125 texture step selects one cell from
		// an 8-by-8 sheet.
		final float drawY = mOrbInfo.y-mOrbInfo.z;
		final float drawW = mOrbInfo.width;
		final float drawH = mOrbInfo.height;
		final int texture = mOrbInfo.texture;
		PointF sprite = mOrbObject.getSpritePos(mOrbInfo.index);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, drawX, drawY, drawW, drawH, textures[texture], sprite.x, sprite.y, 0.125f, 0.125f, 1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(GL10.GL_BLEND);
	}else{
		super.draw(gl, textures);
	}
}
public void setTgtLine(){
	mNextLine = Global.rand.nextInt(4);
	// The reroll is recursive, as in KillerBee: it repeats until a lane with a live player comes
	// up, or keeps the first roll when every player is dead.
	if(checkPlayerLive()){
		if(!mPlayers[mNextLine].getStatus().isLive)
			setTgtLine();
	}
}
/**
 * プレイヤーが生きてるかチェック
 * @return　生きているプレイヤーがいればtrue
 */
public boolean checkPlayerLive(){
	return	mPlayers[0].getStatus().isLive ||
			mPlayers[1].getStatus().isLive ||
			mPlayers[2].getStatus().isLive ||
			mPlayers[3].getStatus().isLive;
}
public void setTgtPos(){
	setTgtLine();
	mTgtPos.x = lineCenterX(mNextLine);
	mTgtPos.y = mPlayers[mNextLine].getInfo().pos.y - mInfo.bheight;
}
public void setStayPos(){
	Random rand = Global.rand;
	mStayPos.x = lineCenterX(rand.nextInt(4));
	// Stay points fall on a random lane centre with y in [0, 240).
	mStayPos.y = rand.nextFloat()*480/2;
}
public void setStayFrame(int min, int max){
	mTimer = 0;
	mFrame = Global.rand.nextInt(max-min)+min;
}

public void special() {
	switch(mScene){
	case 0:		//軌道計算
		mOrbObject.move(mOrbInfo);
		mInfo.x = mOrbInfo.x;
		mInfo.y = mOrbInfo.y;
		mInfo.z = -mOrbInfo.z;
		mOrbObject.collision(mOrbInfo);
		mOrbObject.anime(mOrbInfo);
		final float sv = mOrbInfo.vx*mOrbInfo.vx + mOrbInfo.vy*mOrbInfo.vy + mOrbInfo.vz*mOrbInfo.vz;
		// A squared speed under 0.01 means a speed under 0.1; the orb is then treated as settled
		// and waits a random count from Global.getRandom(300, 900) before scene 7.
		if( sv < 0.01f){
			mTimer = 0;
			mFrame = Global.getRandom(300, 900);
			mScene = 7;
		}
		break;

	case 1:		//軌道からの脱出・遊び中
		// mFrame is 0 after scene 7, so this condition holds on every frame. At 0.7916667 per
		// frame, 24 frames add 19 to the size, taking 32 to mSize 51.
		if(++mTimer >= mFrame){
			mInfo.width += mExpansion;
			mInfo.height += mExpansion;
			if(!mIsSpecial){
				mInfo.bheight = mInfo.bwidth = mInfo.size = mSize;
				mShadow.setSize(mSize);
				mShadow.setCenterPos(new PointF(mInfo.width/2, mInfo.height - 8));
				// The starting lane is the centre x divided by LINE_WIDTH, truncated.
				mCurrentLine = mNextLine = (int)(mCenterPos.x / LINE_WIDTH);
				mTimer = 0;
				mScene = 2;		//モーションへ移行
			}
		}
		
		break;
	case 2:		//軌道からの脱出・モーション
		mInfo.z -= 0.5f;
		// At 0.5 per frame, starting from z 0, it takes 61 frames to pass -30; z is then clamped
		// and the enemy becomes hittable.
		if(mInfo.z < -30){
			mInfo.bz = mInfo.z = -30;
			mInfo.vz = 0;
			mIsInvincible = false;
			mScene = 3;
		}
		break;

	case 3:		//しばらく滞在
		mInfo.vy = 0;
		if( ++mTimer >= mFrame ){
			// As in KillerBee, but the lane-change counters are rerolled here on the first expired
			// frame of each wait.
			if(mTimer == mFrame){
				while(mNextLine == mCurrentLine){
					mNextLine += Global.rand.nextInt(2)*2 - 1;
					if(mNextLine < 0)
						mNextLine = 1;
					if(mNextLine > 3)
						mNextLine = (4 - 2);
				}
				mChangeCnt = 0;
				mChangeNum = Global.rand.nextInt(3);
			}
			if(mChangeCnt >= mChangeNum){
				setTgtPos();
				// The new frame count serves as the dive's time limit in scene 4.
				setStayFrame(60, 120);
				mChangeCnt = 0;
				mScene = 4;
				MySE.play(R.raw.se_61);
				return;
			}
			if(adjustLine()){
				setStayFrame(60, 120);
				++mChangeCnt;
			}
		}
		break;
		
	case 4:
		mAngle = getTargetDeg(mInfo.x, mInfo.y, mTgtPos.x, mTgtPos.y);
		mInfo.x += Trigon.cos((int)mAngle) * mVelocity_top;
		mInfo.y += Trigon.sin((int)mAngle) * mVelocity_top;
		if( mVelocity_top >= Math.abs(mInfo.y - mTgtPos.y) ){
			mInfo.x = mTgtPos.x;
			mInfo.y = mTgtPos.y;
			setStayFrame(40, 120);
			mScene = 5;
		}

		// If the target isn't reached within the limit, the dive is abandoned and the enemy heads
		// for a new stay point. When scene 5 has just been entered, this increment starts the
		// fresh timer at 1.
		if( ++mTimer >= mFrame ){
			setStayPos();
			mScene = 6;
		}
		break;
	case 5:
		mInfo.vy = 1;
		if( ++mTimer >= mFrame ){
			setStayPos();
			mScene = 6;
		}
		break;
		
	case 6:
		// Uses the same y-only arrival test as the dive; on arrival a new wait begins in scene 3.
		mAngle = getTargetDeg(mInfo.x, mInfo.y, mStayPos.x, mStayPos.y);
		mInfo.x += Trigon.cos((int)mAngle) * mVelocity_top;
		mInfo.y += Trigon.sin((int)mAngle) * mVelocity_top;
		if( mVelocity_top >= Math.abs(mInfo.y - mStayPos.y) ){
			mInfo.x = mStayPos.x;
			mInfo.y = mStayPos.y;
			setStayFrame(60, 120);
			mScene = 3;
		}
		break;
		
	case 7:		//仕方ないのでワープ
		if(++mTimer > mFrame){
			// Takes over the orb's last position, then drops the orb objects; setOrbPosX and
			// setOrbPosY check for null because of this.
			mInfo.x = mOrbInfo.x;
			mInfo.y = mOrbInfo.y;
			mInfo.z = 0;
			mIsOrb = false;
			mOrbObject = null;
			mOrbInfo = null;
			mShadow.setTexture(98);
			mTimer = 0;
			mFrame = 0;
			mAnime.play();
			mInterface.isDraw = true;
			MySE.play(R.raw.se_62);
			mScene = 1;
		}
		break;

	}
	// Touching is checked after every scene, so the death motion can start from any state.
	if(mIsTouche){
		setDeathMotion();
	}
}
public void collision(){
	// Each axis bounces inside a 320 by 240 box by clamping and reversing velocity. Upward z is
	// clamped at 0 and vz becomes -0.5 times its value, so 4 becomes -2.
	if(mInfo.vx < 0){
		if(mInfo.x < 0){
			mInfo.x = 0;
			mInfo.vx *= -1;
		}
	}else if(mInfo.x+mInfo.width > 320){
		mInfo.x = 320 - mInfo.width;
		mInfo.vx *= -1;
	}
	if(mInfo.vy < 0){
		if(mInfo.y < 0){
			mInfo.y = 0;
			mInfo.vy *= -1;
		}
	}else if(mInfo.y+mInfo.height > 240){
		mInfo.y = 240 - mInfo.height;
		mInfo.vy *= -1;
	}
	if(mInfo.vz > 0){
		if( mInfo.z > 0 ){
			mInfo.z = 0;
			mInfo.vz *= -0.5f;
		}
	}
}
public boolean adjustLine(){
	float distance = mInfo.x - lineCenterX(mNextLine);
	mInfo.vx = (distance > 0) ? -mVelocity : mVelocity;
	mInfo.vy = 0;
	
	boolean state = false;
	if(Math.abs(distance) < mVelocity){
		mInfo.x = lineCenterX(mNextLine);
		mInfo.vx = 0;
		mCurrentLine = mNextLine;
		state = true;
	}
	return state;
}
public int getTargetDeg(float x1, float y1, float x2, float y2){
	return (((int)Trigon.RadToDegF(Math.atan2(y2-y1, x2-x1) ) ) +360 ) %360;
}
public double getDistance(float x1, float y1, float x2, float y2){
	return Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
}
public void createOrb(float x, float y, int score){
	if(mIsTransfo){
		// The child starts at this enemy's centre x and draw y, with the same id, score and full
		// hp and a velocity of 1; because isTransfo is false, the split happens only once.
		final Ladybird child =
		new Ladybird(mESystem, new PointF(mCenterPos.x, mDrawPos.y), mStatus.id, "frog", mStatus.hpMax, 1.0f, mStatus.score, SPECIAL, false);
		ActorTask.add(child);
	}else{
		// A non-parent drops an Orb worth score at the given point.
		ActorTask.add(new Orb(x, y, score));
	}
}
public void setTransfo(boolean isTransfo){mIsTransfo = isTransfo;}
public void setOrbPosX(float x){ if(mOrbInfo != null) mOrbInfo.x = x; }		//Orbのx座標をセット
public void setOrbPosY(float y){ if(mOrbInfo != null) mOrbInfo.y = y; }		//Orbのy座標をセット
}
