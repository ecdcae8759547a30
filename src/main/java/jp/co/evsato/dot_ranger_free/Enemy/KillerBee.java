/*
 * A flying enemy that hovers at a random height, moves between the four lanes and dives at a
 * player's lane before flying back; specialAI drives it through a scene counter kept in the nested
 * Bee state. Scene 0 descends to the hover height, 1 waits and changes lanes, 2 dives toward
 * tgtPos, 3 lingers while drifting down, and 4 returns to backPos. After the return, _setSpecial
 * rerolls the timer, height and lane-change count and the cycle restarts at scene 1. setTgtPos
 * must run before scene 2 because it records both the dive target and the return point.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

public class KillerBee extends Enemy{

/**
 * Per-instance state for specialAI: frame is the wait length and timer counts up to it, angle is
 * the current heading in degrees, and scene selects the branch of the state machine.
 */
class Bee{
	private int frame;
	private int timer;
	private int angle; 
	private float stayPosY;
	
	private PointF tgtPos = new PointF();//くそバーのテンポラリ
	private PointF backPos = new PointF();//いる場所の記憶

	private int lineChangeCount;
	private int lineChangeNum;
	
	private int scene;
}

private Bee mBee;
/**
 * Keeps the constructor speed so that a fast dive can switch mVelocity to mVelocity_top and later
 * restore it.
 */
private float mVelocity_def;
private float mVelocity_top;
private Player mPlayers[];
public KillerBee(EnemySystem eSystem, int line, int ID, String name, double hp, float velocity, int exp, int feature) {
	super(eSystem, line, 51.0f, 51.0f, 38.0f, 19.0f, velocity, hp, 5.0f, exp, feature,MOVE_FIGURE_EIGHT,ID);
	mTexture = 82;
	mDeath.se = R.raw.se_123;
	mDeath.isPlaySe = true;
	mMotion.set_move_figureEight(this, 8*3);
	mBee = new Bee();
	mBee.scene = 0;
	
	_setSpecial();
	
	mVelocity_def = mVelocity;
	mVelocity_top = 15;
	PlayerManager pMng = PlayerManager.getManager();
	mPlayers = pMng.getMember();
}
public void setAnimetion(){
	mAnime.set(1, 1, new int[]{2, 2, 2, 2, 2, 2, 2, 2});
	super.setAnimetion();
}
public void flightAnimetion(){
	super.flightAnimetion();
	mMotion.moton_figure_eight(this);
}
/**
 * 必要変数の初期化やら
 */
public void _setSpecial(){
	setTimerState(60, 120);
	setStayPosState();
	setlineChangeState();
}
public void setlineChangeState(){
	mBee.lineChangeCount = 0;
	// nextInt(3) yields 0 to 2, the number of lane moves allowed before the next dive.
	mBee.lineChangeNum = Global.rand.nextInt(3);
}
/**
 * 行き場を決める
 */
public void setNextLine(){
	// Rerolls recursively until the chosen lane has a live player; when nobody is alive the first
	// roll is kept, which prevents endless recursion. Assumes mPlayers has at least four entries.
	mNextLine = Global.rand.nextInt(4);
	if(checkLivePlayer()){
		if(!mPlayers[mNextLine].getStatus().isLive)
			setNextLine();
	}
}
/**
 * プレイヤーが生きてるかチェック
 * @return　生きているプレイヤーがいればtrue
 */
public boolean checkLivePlayer(){
	return	mPlayers[0].getStatus().isLive ||
			mPlayers[1].getStatus().isLive ||
			mPlayers[2].getStatus().isLive ||
			mPlayers[3].getStatus().isLive;
}
/**
 * 停滞時間の決定
 * @param min　最小値
 * @param max　最大値
 */
public void setTimerState(int min, int max){
	// The result lies in [min, max-1], so setTimerState(60, 120) waits 60 to 119 frames; max equal
	// to min makes nextInt throw.
	mBee.frame = Global.rand.nextInt(max - min) + min;
	mBee.timer = 0;
}
/**
 * 停滞する高さの決定
 */
public void setStayPosState(){
	// Gives a hover height from 64 to 303.
	mBee.stayPosY = Global.rand.nextInt(480/2) + 64.0f;
}
/**
 * 突撃の指令を受けた！
 */
public void setTgtPos(){
	setNextLine();
	PlayerManager pMng = PlayerManager.getManager();
	Player player[] = pMng.getMember();
	mBee.tgtPos.x = lineCenterX(mNextLine);
	// The target y places the bee's bottom edge (bheight) at the player's y position.
	mBee.tgtPos.y = player[mNextLine].getInfo().pos.y - mInfo.bheight;
	// The current position is saved as the return point used by scene 4.
	mBee.backPos.x = mInfo.x;
	mBee.backPos.y = mInfo.y;
}
/**
 * くしゃばちの動き
 */
public void specialAI(){
	switch(mBee.scene){
	case 0:
		mInfo.vy = mVelocity;
		// Once the centre passes the hover height, y is snapped so the centre sits exactly on
		// stayPosY.
		if(mCenterPos.y > mBee.stayPosY){
			mInfo.y = mBee.stayPosY - (mInfo.height / 2);
			mBee.scene = 1;
		}
		break;
	case 1:
		mInfo.vy = 0;
		if(++mBee.timer >= mBee.frame){
			// The neighbour lane is picked only on the first expired frame; the step is ±1, and
			// out-of-range values fold back inward (-1 becomes 1, 4 becomes 2).
			if(mBee.timer == mBee.frame){
				while(mNextLine == mCurrentLine){
					mNextLine += Global.rand.nextInt(2)*2 - 1;
					if(mNextLine < 0)
						mNextLine = 1;
					if(mNextLine > 3)
						mNextLine = (4 - 2);
				}
			}
			
			// With lineChangeNum 0 the bee dives on the first expiry; otherwise it makes that many
			// lane moves first, each one followed by a fresh wait.
			if(mBee.lineChangeCount >= mBee.lineChangeNum){
				setTgtPos();
				mBee.lineChangeCount = 0;
				mVelocity = mVelocity_def; 
				// Half the dives use the top speed of 15 and play a sound; the rest keep the
				// default speed.
				if(Global.rand.nextBoolean()){
					mVelocity = mVelocity_top;
					MySE.play(R.raw.se_61);
				}
				mBee.scene = 2;
				break;
			}
			if(adjustLine()){
				setTimerState(60, 120);
				++mBee.lineChangeCount;
			}
		}
		break;
	case 2:
		mBee.angle = getTargetDeg(mInfo.x, mInfo.y, mBee.tgtPos.x, mBee.tgtPos.y);
		mInfo.x += Trigon.cos(mBee.angle) * mVelocity;
		mInfo.y += Trigon.sin(mBee.angle) * mVelocity;
		// Arrival is judged only on the y gap: within one step vertically the bee snaps to the
		// target.
		if( mVelocity >= Math.abs(mInfo.y - mBee.tgtPos.y) ){
			mInfo.x = mBee.tgtPos.x;
			mInfo.y = mBee.tgtPos.y;
			setTimerState(40, 120);
			mBee.scene = 3;
		}
		break;
	case 3:
		mInfo.vy = 1;
		if( ++mBee.timer >= mBee.frame ){

			mBee.scene = 4;
		}
		break;
	case 4:
		mBee.angle = getTargetDeg(mInfo.x, mInfo.y, mBee.backPos.x, mBee.backPos.y);
		mInfo.x += Trigon.cos(mBee.angle) * mVelocity;
		mInfo.y += Trigon.sin(mBee.angle) * mVelocity;
		if( mVelocity >= Math.abs(mInfo.y - mBee.backPos.y) ){
			mInfo.x = mBee.backPos.x;
			mInfo.y = mBee.backPos.y;
			mVelocity = mVelocity_def;
			// _setSpecial resets the timer and lane counters and picks a new hover height, but
			// scene 1 keeps the restored position rather than re-descending.
			_setSpecial();
			mBee.scene = 1;
			Log.d("KillerBee", "scene -> " + mBee.scene);
		}
		
		break;
	}
}
public boolean adjustLine(){
	float distance = mInfo.x - lineCenterX(mNextLine);
	// Moves one mVelocity step toward the target lane centre each frame; once the gap is under one
	// step it snaps, records the lane as current and reports true.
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
	// Shifting by 360 and taking the result modulo 360 maps negative atan2 angles into 0..359: a
	// target straight above gives -90, which becomes 270.
	return (((int)Trigon.RadToDegF(Math.atan2(y2-y1, x2-x1) ) ) +360 ) %360;
}
public double getDistance(float x1, float y1, float x2, float y2){
	return Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
}
}
