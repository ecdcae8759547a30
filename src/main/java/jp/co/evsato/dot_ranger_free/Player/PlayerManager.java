/*
 * Keeps the party of up to four Player units in one shared instance, reached mostly through static
 * methods, and drives them each frame. manage() caches the enemy array from ActorTask, clears
 * every present member's auto-battle flag and target list, then runs checkDeffenceLine for each
 * enemy to re-mark the members that enemy overlaps. Static helpers spread window toggles, wave
 * clears, life changes and range updates across the slots, while instance methods create, swap,
 * revive and reposition members and register new ones with ActorTask. Most static helpers read
 * sMemberManager directly, so create() or getManager() must run first, and many loops expect all
 * four slots to hold a member.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.PointF;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffBrightness;
import jp.co.evsato.dot_ranger_free.Effect.EffHealFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffRay;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;

/**
 * 「キャラクターを管理する」クラス
 */
public class PlayerManager {

	/* <b>クラス変数</b> */
	/** 味方キャラ最大数【 4 】 */
	public static final int	PLAYER_MAX	= 4;
	/**
	 * Kind of member window currently open, as reported by getShowingWindow.
	 */
	public enum	WindowType {
		None,		/* 開いているものはない	*/
		LevelUp,	/* レベルアップ			*/
		Append		/* サポート			*/
	};

	/** 本クラスはひとつしか作ら無いので作成 */
	private static PlayerManager sMemberManager;
	/**	作成したかどうか */
	private static boolean	sIsCreated	= false;


	/**
	 * Returns null, not the existing instance, when one already exists; use getManager() to get
	 * the instance either way.
	 */
	public static PlayerManager create() {
		if(sIsCreated)
			return null;
		sMemberManager = new PlayerManager();
		sIsCreated = true;
		return sMemberManager;
	}

	/**
	 * Drops the shared instance and clears the flag, so the next create() or getManager() builds a
	 * new, empty party; static helpers need that call again before use.
	 */
	public static void release() {
		sMemberManager = null;
		sIsCreated = false;
	}

	/**
	 * Lazily builds the instance on first use, so this call, unlike the other static helpers,
	 * works before create().
	 */
	public static PlayerManager getManager() {
		if(!sIsCreated)
			return create();
		return sMemberManager;
	}

	/**
	 * 特定の味方に対するHP残量の警告フラグ設定（現在は何もしない）
	 * @param line		味方番号
	 * @param flag		フラグ
	 */
	public static void setWarningFlag(int line, boolean flag) {
	}

	/**
	 * 各キャラクターのレベルアップウィンドウの制御
	 * 開く閉じる両方に対応
	 */
	public static void controlLevelupWindow(int line) {
		// Toggles the chosen member's level-up window and closes every other one, so at most one
		// level-up window stays open; a line outside 0–3 just closes them all. Expects all four
		// slots to hold a member.
		PlayerManager mng = sMemberManager;
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player ply = mng.getMember(i);
			if(i == line){
				ply.getWndLevel().changeIsShow();
			}else{
				ply.getWndLevel().setIsShow(false);
			}
			// サポートウィンドウは必ず強制的に閉じる。
			ply.getWndAppend().setIsShow(false);
		}
	}

	/**
	 * 各キャラクターの装備ウィンドウの制御
	 * 開く閉じる両方に対応
	 */
	public static void controlAppendWindow(int line) {
		// Mirror of controlLevelupWindow for the support window: toggles the chosen one, closes
		// the others, and always closes every level-up window.
		PlayerManager mng = sMemberManager;
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player ply = mng.getMember(i);
			if(i == line){
				ply.getWndAppend().changeIsShow();
			}else{
				ply.getWndAppend().setIsShow(false);
			}
			// レベルアップウィンドウは必ず強制的に閉じる。
			ply.getWndLevel().setIsShow(false);
		}
	}

	/**
	 * 開いているウィンドウの種類を返す
	 * @return 開いているウィンドウの種類
	 */
	public static WindowType getShowingWindow(){
		// Scans slots in order and returns the first open window, checking level-up before support
		// for each member; since the control methods keep at most one window open, the first hit
		// is the only one.
		PlayerManager mng = sMemberManager;
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player ply = mng.getMember(i);
			if(ply.getWndLevel().getIsShow()){
				return WindowType.LevelUp;
			}
			if(ply.getWndAppend().getIsShow()){
				return WindowType.Append;
			}
		}
		return WindowType.None;
	}

	/**
	 * ウェーブクリア時のクラスへの通知を行う
	 */
	public static void waveClear() {
		PlayerManager mng = sMemberManager;
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player ply = mng.getMember(i);
			ply.waveClear();
		}
		// Reset after the members are notified, so the next wave's damage count starts from zero.
		sMemberManager.mWaveLifeDamage = 0;
	}

	/**
	 * 指定したキャラクターのライフを1減らす
	 * @param line
	 */
	public static void lifeDamage(int line){
		PlayerManager mng = sMemberManager;
		Player ply = mng.getMember(line);
		ply.lifeDamage();
	}

	/**
	 * These three accessors all go through sMemberManager, so they need the instance to exist.
	 */
	public static void addWaveLifeDamage(int value) {
		sMemberManager.mWaveLifeDamage += value;
	}
	public static int getWaveLifeDamage(){
		return sMemberManager.mWaveLifeDamage;
	}
	public static void setWaveLifeDamage(int value) {
		sMemberManager.mWaveLifeDamage = value;
	}

	/**
	 * 味方ユニットすべてに対し１０ＬＰを加算
	 */
	public static void setDefaultLife() {
		// Adds 10 through lifeGain to every member rather than setting a value, so calling it
		// twice gives 20.
		PlayerManager mng = sMemberManager;
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player ply = mng.getMember(i);
			ply.lifeGain(10);
		}
	}

	/**
	 * 味方ユニットすべての範囲を更新
	 */
	public static void updateRange() {
		PlayerManager mng = sMemberManager;
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player ply = mng.getMember(i);
			ply.updateRange();
		}
	}

	/**
	 * 現在生存しているユニット数を取得
	 * @return
	 */
	public static int countSurvivePlayer(){
		// A member counts if alive or still holding at least one life point; e.g. statuses
		// (alive), (dead, lp 2), (dead, lp 0), (alive) give 3.
		PlayerManager mng = sMemberManager;
		int num = 0;
		for(int i = 0; i < PLAYER_MAX; ++i){
			if(mng.getMember(i).getStatus().isLive || mng.getMember(i).getStatus().lp >= 1){
				num++;
			}
		}
		return num;
	}

	/**
	 * 味方全滅処理
	 */
	public static void allDestroy() {
		// Calls each member's lifeDamage four times; unlike the other static helpers it tolerates
		// a missing instance and empty slots.
		PlayerManager mng = sMemberManager;
		for(int i = 0; i < PLAYER_MAX; ++i){
			if((mng != null) && (mng.getMember(i) != null)){
				mng.getMember(i).lifeDamage();
				mng.getMember(i).lifeDamage();
				mng.getMember(i).lifeDamage();
				mng.getMember(i).lifeDamage();
			}
		}
	}

	/**
	 * 画面上の敵を倒す処理。
	 */
	public static void amongScreens_enemyDestroy(){
		// Uses the enemy array cached by the last manage() call, so nothing happens when that
		// cache is null.
		Enemy enemyArray[] = getEnemyList();
		if(enemyArray != null){
			for(Enemy enemy : enemyArray){
				// ボスにはダメージを1/4与える。
				if(enemy.getSystem().isBoss()){
					// Bosses take a quarter of max HP, truncated to int: hpMax 2000 gives 500,
					// hpMax 1001 gives 250.
					enemy.megaDamage((int)(enemy.getStatus().hpMax / 4.0), 0);
					Global.Log("DataData", "ボスのダメージを4分の1");
				}else{
					// 1億ダメージで倒す
					enemy.megaDamage(1E08f, 0);
				}
			}
		}
	}

	/**
	 * 敵を取得
	 * @return
	 */
	public static Enemy[] getEnemyList() {
		// Returns the array cached by manage(), not a fresh query of ActorTask.
		return sMemberManager.mEnemyList;
	}

	/**
	 * 同職の人数に応じた補正倍率を計算する
	 * @param job	職業(クラスタイプ)
	 * @return 補正倍率
	 */
	protected static final float calcSameJobBonus(int job) {
		// Counts same-job members starting at -1 so the caller's own slot brings the count to 0;
		// e.g. two members of one job give sameJob 1 and the factor sSameJobBonusTable[job][1]. If
		// the job is absent from the party, sameJob stays -1 and the lookup throws; the catch logs
		// the counts and returns the untouched 1.0.
		float rate = 1.0f;
		// 自分自身も数えるため-1から開始
		int sameJob = -1;
		int sameType = 0;
		try{
			for(int i = 0; i < PLAYER_MAX; ++i){
				if(sMemberManager.mMember[i] != null){
					int targetJob = sMemberManager.mMember[i].getStatus().job;
					if(job == targetJob){
						sameJob++;
					}else if(Player.ATTACK_TYPE[job] == Player.ATTACK_TYPE[targetJob]){
						sameType++;
					}
				}
			}
			rate *= Player.sSameJobBonusTable[job][sameJob];
			return rate;
		}catch(ArrayIndexOutOfBoundsException e){
			Log.e("PlayerManager", "Job      : " + job);
			Log.e("PlayerManager", "SameJob  : " + sameJob);
			Log.e("PlayerManager", "sameType : " + sameType);
		}
		return rate;
	}


	/* <b>インスタンス変数</b> */
	/** メンバー */
	private Player[] mMember					= new Player[PLAYER_MAX];
	/**
	 * Enemy snapshot refreshed at the start of every manage(); null before the first call or
	 * whenever ActorTask returns null.
	 */
	private Enemy[] mEnemyList;


	/** 本ウェーブ（完全クリアまで）でダメージを受けた数をカウント */
	private int mWaveLifeDamage = 0;


	/**
	 * Private, so create() is the only way to build an instance.
	 */
	private PlayerManager() { }

	/** メンバーを返す  */
	public Player[] getMember() {
		// Returns the party array itself, so writes through it change the slots directly.
		return mMember;
	}
	/** 指定された番号のプレイヤーを返す */
	public Player getMember(int line) {
		return mMember[line];
	}

	/**
	 * 自機にかかわる更新処理を行う
	 */
	public void manage() {
		// Cached first so the static helpers that read mEnemyList see this frame's enemies.
		mEnemyList = ActorTask.getEnemyArray();

		if(mEnemyList != null){

			// 自動戦闘処理
			// 初期化
			for(int i = 0; i < PLAYER_MAX; ++i){
				// Cleared before the enemy scan, so a member that no enemy reaches this frame ends
				// it out of auto-battle with no targets.
				if(mMember[i] != null){
					mMember[i].setIsAutoBattle(false);
					mMember[i].clearBattleTarget();
				}
			}

			// 外の壁処理！
			int loop = mEnemyList.length;
			// One enemy may be pushed onto several members' target lists if it overlaps more than
			// one column.
			for(int i = 0; i < loop; ++i){
				checkDeffenceLine(mEnemyList[i]);
			}
		}
	}



	/**
	 * Skips empty slots, so a party that is not full still draws.
	 */
	public void drawInterface(GL10 gl, int[] textures) {
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player unit = getMember(i);
			if(unit != null)
				unit.drawInterface(gl, textures);
		}
	}

	/**
	 * 全滅してないか検査
	 * @return 全滅の場合true
	 */
	public boolean checkAnnihilated() {
		// True only when no member can still be revived and none is alive; the second check
		// indexes slots 0–3 directly, so all four must be filled.
		for(int i = 0; i < PLAYER_MAX; ++i){
			if( mMember[i].isEnableRevive() ){
				return false;
			}
		}
		if(	   (mMember[0].getStatus().isLive)
			|| (mMember[1].getStatus().isLive)
			|| (mMember[2].getStatus().isLive)
			|| (mMember[3].getStatus().isLive)
		){
			return false;
		}
		return true;
	}




	/**
	 * 自キャラクターと敵の接触をチェックし、
	 * 戦闘状態の変化を制御する
	 * @param enemy
	 */
	public void checkDeffenceLine(Enemy enemy) {
		// Horizontal test: the member's center (pos.x plus UNIT_HALF_WIDTH) must lie in [x, x +
		// bwidth); e.g. x 100 and bwidth 40 accept center 120 but not 140.
		Enemy.EnemyInfo eInfo = enemy.getInfo();
		float left = eInfo.x;
		float right = eInfo.x + eInfo.bwidth;

		// 目盛り幅 80 pixcel
		int i = (int)( (eInfo.x + eInfo.bwidth/2.0f) / 80.0f);

		// 横範囲はもう検索済みなので、縦の範囲のみをチェックする。
		float eTop = eInfo.y + eInfo.bheight/2.0f - enemy.getHitLength();
		// Vertical hit band is the enemy body center plus or minus its hit length; e.g. y 50,
		// bheight 40 and hit length 10 give eTop 60 and eBottom 80.
		float eBottom = eInfo.y + eInfo.bheight/2.0f + enemy.getHitLength();

		for(int i1 = 0; i1 < PLAYER_MAX; ++i1){
			Player unit = mMember[i1];
			// Gives 0 for an empty slot only so the expression can be evaluated; the null check
			// below rejects that slot anyway.
			float center = (unit != null) ? unit.getInfo().pos.x + Player.UNIT_HALF_WIDTH : 0.0f;
			if(    (unit != null)
				&& (unit.getStatus().isLive) && (unit.getInfo().isHitable) && (!unit.getInfo().isMoving)
				&& (left <= center) && (center < right) )
			{
				// Engages when either band edge lies between the member's base y and
				// LINE_OF_DEFENCE; the bottom edge may equal the base y, while the top edge must
				// be strictly past it.
				if( (( (eBottom >= (unit.getInfo().basePos.y)) && (eBottom < Player.LINE_OF_DEFENCE) )
					|| (( (eTop > (unit.getInfo().basePos.y)) && (eTop < Player.LINE_OF_DEFENCE) ) ) ) )
				{
					unit.setIsAutoBattle(true);
					unit.pushBattleTarget(enemy);
				}
			}
		}
	}

	/**
	 * タッチ座標とキャラクター座標の当たり判定を取る。
	 * キャラクター４人に対して検査
	 * @param x
	 * @param y
	 * @return
	 */
	public int checkTouchMember(float x, float y){
		// Returns the first slot whose touch rectangle contains the point, or -1.
		for(int i = 0; i < PLAYER_MAX; ++i){
			if((mMember != null) && (mMember[i] != null)){
				if(mMember[i].checkTouchRect(x, y)){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * タッチ座標と味方エリア座標の当たり判定を取る。
	 * @param x
	 * @param y
	 * @return
	 */
	public int checkTouchMemberArea(float x, float y){
		// Each slot owns a column LINE_WIDTH wide, and touches above y 360 are ignored; a point at
		// x = 1.5 × LINE_WIDTH and y 400 maps to slot 1, and a point past 4 × LINE_WIDTH maps to
		// -1.
		for(int i = 0; i < PLAYER_MAX; ++i){
			if( (x < (i) * Player.LINE_WIDTH)
							|| (y < 360.0f)
							|| (x >= (i+1) * Player.LINE_WIDTH) ){
				continue;
			}
			return i;
		}
		return -1;
	}

	/**
	 * メンバーに加える。
	 * Indexは空いてる順に入れる感じで。
	 * @param job	職業(クラスタイプ)
	 */
	public void addMember(int job){
		// Fills the lowest empty slot; when all four are filled, nothing is added.
		for(int i = 0; i < PLAYER_MAX; ++i){
			if(mMember[i] == null){
				createMember(job, i);
				Log.d("Player","AddMember -> index : " + i);
				break;
			}
		}
	}

	/**
	 * キャラクター生成
	 * @param job 職業(クラスタイプ)
	 * @param index 配置番号[0-3]
	 */
	public void createMember(int job, int index){
		// An out-of-range index is ignored silently, and any member already in the slot is removed
		// from ActorTask before it is replaced.
		if((index < 0) || (index >= PLAYER_MAX)){
			return;
		}
		// インデックス場所に既にキャラクターがいた場合は削除
		if(mMember[index] != null){
			ActorTask.delete(mMember[index]);
			mMember[index] = null;
		}
		// JOB_KNIGHT, JOB_PRIEST and JOB_CONJURER are built with the Fighter, Monk and Mage
		// classes.
		switch(job){
		case Player.JOB_FIGHTER:
			mMember[index] = new Fighter(index);
			break;
		case Player.JOB_MAGE:
			mMember[index] = new Mage(index);
			break;
		case Player.JOB_MONK:
			mMember[index] = new Monk(index);
			break;
		case Player.JOB_HUNTER:
			mMember[index] = new Hunter(index);
			break;
		case Player.JOB_ROGUE:
			mMember[index] = new Rogue(index);
			break;
		case Player.JOB_KNIGHT:
			mMember[index] = new Fighter(index);
			break;
		case Player.JOB_PRIEST:
			mMember[index] = new Monk(index);
			break;
		case Player.JOB_CONJURER:
			mMember[index] = new Mage(index);
			break;
		// An unknown job leaves the slot empty after only a debug log.
		default:
			Log.d("Player","### Label is not existing!! ###");
			break;
		}
		// Registers the new member with ActorTask, matching the delete of the previous occupant
		// above.
		ActorTask.add(mMember[index]);
		Log.d("Player","overwriteMember -> index : " + index);
	}

	/**
	 * キャラクター生成
	 * @param index 配置番号[0-3]
	 * @param job 職業(クラスタイプ)
	 * @param hp HP
	 * @param level レベル
	 * @param lp ライフ
	 * @param live 生存しているか
	 */
	public void createMember(int index, int job, float hp, int level, int lp, boolean live){
		// Restores a member with saved HP, level, life and alive state; only the first four jobs
		// are handled here.
		if((index < 0) || (index >= PLAYER_MAX)){
			return;
		}
		// インデックス場所に既にキャラクターがいた場合は削除
		if(mMember[index] != null){
			ActorTask.delete(mMember[index]);
			mMember[index] = null;
		}
		switch(job){
		case Player.JOB_FIGHTER:
			mMember[index] = new Fighter(index,hp,level,lp,live);
			break;
		case Player.JOB_MAGE:
			mMember[index] = new Mage(index,hp,level,lp,live);
			break;
		case Player.JOB_MONK:
			mMember[index] = new Monk(index,hp,level,lp,live);
			break;
		case Player.JOB_HUNTER:
			mMember[index] = new Hunter(index,hp,level,lp,live);
			break;
		default:
			Log.d("Player","### Label is not existing!! ###");
			break;
		}
		ActorTask.add(mMember[index]);
		Log.d("Player","overwriteMember -> index : " + index);
	}


	/**
	 * キャラクター入れ替え
	 * @param line1 変更先ライン
	 * @param line2 変更先ライン
	 */
	public void exchangePlayer(int line1, int line2) {
		// Swaps the slots first, then moves each player to its new line. Dead players get the
		// simple exchange, standing live ones snap their position and run the exchange, and
		// players already moving use the no-manage variant. setLine and initBasePos follow so the
		// base position matches the new line. Swapping with an empty slot works because null
		// players are skipped.
		Player tmpPlayer = mMember[line1];
		mMember[line1] = mMember[line2];
		mMember[line2] = tmpPlayer;

		Player p1 = mMember[line1];
		Player p2 = mMember[line2];
		if(p1 != null){
			if(!p1.getStatus().isLive){
				p1.doSimpleExchange(line1);
			}else if(!p1.getInfo().isMoving){
				p1.fixPos();
				p1.doExchange(line1);
			}else{
				p1.doNoManageExchange(line1);
			}
			p1.setLine(line1);
			p1.initBasePos();
		}
		if(p2 != null){
			if(!p2.getStatus().isLive){
				p2.doSimpleExchange(line2);
			}else if(!p2.getInfo().isMoving){
				p2.fixPos();
				p2.doExchange(line2);
			}else{
				p2.doNoManageExchange(line2);
			}
			p2.setLine(line2);
			p2.initBasePos();
		}

		// The swap sound plays on every call, including when both lines are the same.
		MySE.play(R.raw.se_02);
	}

	/**
	 * メンバー全員のステータスを戦闘開始時の状態にする
	 */
	public void resetStatus() {
		for(int i = 0; i < PLAYER_MAX; ++i){
			if(mMember[i] != null){
				mMember[i].reset();
			}
		}
	}

	/**
	 * メンバー全員を死亡状態にする
	 */
	public void deathMembers() {
		// Sets the flags and status fields directly, hiding, deactivating and killing each member
		// with lp 0 without going through lifeDamage.
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player p = mMember[i];
			if(p != null){
				p.mIsDraw = false;
				p.mActive = false;
				Player.PlayerStatus ps = p.getStatus();
				ps.isLive = false;
				ps.lp = 0;
			}
		}
	}

	/**
	 * メンバー全員のステータスをリフレッシュする
	 */
	public void refreshStatus() {
		for(int i = 0; i < PLAYER_MAX; ++i){
			if(mMember[i] != null){
				mMember[i].refresh();
			}
		}
	}

	/**
	 * 味方全員のＨＰを回復させる。
	 */
	public void refreshHp(){
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player p = mMember[i];
			if(p != null && p.isSurvive()){
				// 1e9 is far above any HP in the PlayerSpec tables, where the highest entry is
				// 786.
				p.valueHeal(1000000000.0f);
				new EffBrightness(p.getPos(), 3, -25.6f, 25.6f, -12.8f, 25.6f);
				new EffHealFilter(p, 40);
			}
		}
	}


	/**
	 * 味方ユニットの死亡状態を解除
	 * @param _reviveNumber
	 */
	public void reviveUnits(int _reviveNumber){

		// Revives up to the given number of dead members in slot order; with slots 1 and 3 dead, 1
		// revives only slot 1 and 2 revives both, while 0 or less revives none. Their windows are
		// closed too.
		int reviveNumber = _reviveNumber;
		for(int i = 0; (i < PLAYER_MAX) && (reviveNumber > 0); ++i){
			Player p = mMember[i];
			if(p != null && p.getStatus().isLive == false){
				new EffRay(p.getInfo().pos);
				p.revive(1.0f);
				p.setIsDraw(true);
				p.getWndLevel().setIsShow(false);
				p.getWndAppend().setIsShow(false);
				reviveNumber--;
			}
		}
	}

	/**
	 * 全キャラクターに対して、アクション処理を行う
	 */
	public void action(){
		// No null check, so every slot must hold a member.
		for(int i = 0; i < PLAYER_MAX; ++i){
			mMember[i].action();
		}
	}

	/**
	 * 自然スタート時の味方キャラクターの開始位置待機に変更する
	 */
	public void setStartWait() {
		for(int i = 0; i < PLAYER_MAX; ++i){
			Player ply = mMember[i];
			// Keeps each member's x and places it at y 490, with selection and lighting turned off
			// while waiting.
			ply.setPos(new PointF(ply.getPos().x, 490));
			ply.setIsSelectable(false);
			ply.setIsLighting(false);
		}
	}

	/**
	 * ゴールに到着したときの内部処理変更
	 */
	public void goNextFloor() {
		for(int i = 0; i < PLAYER_MAX; ++i) {
			Player ply = mMember[i];
			ply.setDefaultState();
			// Every member is reset to its default state and given speed -2 with regeneration and
			// selection off.
			ply.setSpeed(-2.0f);
			ply.setIsRegenerate(false);
			ply.setIsSelectable(false);
		}
	}

	/**
	 * 全キャラクターに対してスピード変更を行う
	 * @param value
	 */
	public void setTeamSpeed(float value) {
		for(int i = 0; i < PLAYER_MAX; ++i) {
			mMember[i].setSpeed(value);
		}
	}

	/**
	 * 各キャラクターを10%の確率でその場でジャンプさせる
	 */
	public void rundomJump(){
		for(int i = 0; i < PLAYER_MAX; ++i) {
			// Math.random() is in [0, 1), so a member jumps only when it draws 0.1 or less, about
			// one time in ten.
			if(Math.random() > 0.1){
				continue;
			}
			Player ply = mMember[i];
			ply.fixPos();
			// Passing the member's own index runs the exchange move without changing its line.
			ply.doExchange(i);
		}
	}

	/**
	 * 通過後のキャラクター処理等
	 */
	public void crouchStandby(){
		for(int i = 0; i < PLAYER_MAX; ++i) {
			Player ply = mMember[i];
			ply.initBasePos(0);
			// Sprite 2 is set only on members not in the middle of an exchange, after each base
			// position is reset with initBasePos(0).
			if(!ply.getIsExchange()){
				ply.setSpriteNum(2);
			}
		}
	}

}
