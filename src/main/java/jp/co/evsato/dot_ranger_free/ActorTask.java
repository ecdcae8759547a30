package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Item.Item;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * Actor (ActorRoot) クラス
 */
public class ActorTask {
	
	// Actor 用プライオリティ
	public static final int PLAYER_PRIORITY = 0x3000;
	/**
	 * EFFECT is the largest value, so effects come last once the list is sorted by ascending
	 * priority.
	 */
	public static final int ENEMY_PRIORITY  = 0x2000;
	public static final int ITEM_PRIORITY   = 0x1000;
	public static final int EFFECT_PRIORITY = 0x4000;
	
	// リストコンテナ
	public static ArrayList<Actor> mList = new ArrayList<Actor>();
	
	// プライオリティ変更フラグ
	private static boolean isChangePriority = false;
	
	/**
	 * リストに Actor インスタンスを追加する
	 * @param Actor Actor
	 */
	public static void add(Actor actor) {
		mList.add(actor);
		// Adding only sets the flag; the list is re-sorted at the next listCheck.
		changePriority();
	}
	
	/**
	 * 対象のプライオリティの Actor を取得する (複数含んでいる場合は確立が高い)
	 * @param priority プライオリティ値
	 * 
	 * @return Actor インスタンス
	 */
	public static Actor getActor(int priority) {
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).mPriority == priority) return mList.get(i);
		}

		// Actor が存在しない場合、Null を返す
		return null;
	}
	
	/**
	 * 対象のタイプ ID の Actor を取得する (複数含んでいる場合は確立が高い)
	 * @param typeId 型 ID
	 * 
	 * @return Actor インスタンス
	 */
	public static Actor getActor(String typeId) {
		for (int i = 0; i < mList.size(); i++) {
			// Type IDs are compared with ==, so a match needs the same String instance, such as
			// the same literal; equal text built at run time will not match.
			if (mList.get(i).mTypeID == typeId) return mList.get(i);
		}
		
		// Actor が存在しない場合、Null を返す
		return null;
	}
	
	/**
	 * Item の配列を取得する
	 * @return Item 配列
	 */
	public static Item[] getItemArray() {
		
		ArrayList<Actor> items = new ArrayList<Actor>();
		Item[] rtn = null;
		
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).mTypeID == "ITEM") {
				items.add(mList.get(i));
			}
		}
		
		rtn = new Item[items.size()];
		// The cast holds only if every actor tagged "ITEM" is an Item; the other typed getters
		// below rely on the same rule.
		return (Item[])items.toArray(rtn);
	}
	
	/**
	 * Enemy の配列を取得する
	 * @return Enemy 配列
	 */
	public static Enemy[] getEnemyArray() {
		
		ArrayList<Actor> enemies = new ArrayList<Actor>();
		Enemy[] rtn = null;
		
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).mTypeID == "ENEMY") {
				enemies.add(mList.get(i));
			}
		}
		
		rtn = new Enemy[enemies.size()];
		return (Enemy[])enemies.toArray(rtn);
	}
	
	/**
	 * Player の配列を取得する
	 * @return Player 配列
	 */
	public static Player[] getPlayerArray() {
		
		ArrayList<Actor> players = new ArrayList<Actor>();
		Player[] rtn = null;
		
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).mTypeID == "PLAYER") {
				players.add(mList.get(i));
			}
		}
		
		rtn = new Player[players.size()];
		return (Player[])players.toArray(rtn);
	}
	
	/**
	 * Orb の配列を取得する
	 * @return Orb 配列
	 */
	public static Orb[] getOrbArray() {
		
		ArrayList<Actor> orbs = new ArrayList<Actor>();
		Orb[] rtn = null;
		
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).mTypeID == "ORB") {
				orbs.add(mList.get(i));
			}
		}
		
		rtn = new Orb[orbs.size()];
		return (Orb[])orbs.toArray(rtn);
	}
	
	/**
	 * 黒い霧を含んでいるかチェック
	 * @return true: 含んでいる  false: 含んでいない
	 */
	public static boolean isContainsBlackFog() {
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).mTypeID == "EFF_BLACK_FOG") return true;
		}

		return false;
	}
	
	/**
	 * プライオリティ変更フラグを立てる
	 */
	public static void changePriority() {
		isChangePriority = true;
	}
	
	/**
	 * プライオリティ変更フラグが立っていればリストを並び替える
	 */
	public static void listCheck (){
		
		if (isChangePriority) {
			Sort.priority(mList, 1);
		}
		
		// The flag is cleared even when no sort ran, so the next sort waits for another add or
		// changePriority call.
		isChangePriority = false;
	}
	
	/**
	 * 処理開始前リストのプライオリティを並び替える (昇順)
	 */
	public static void startProc() {		
		Sort.priority(mList, 1);
	}
	
	/**
	 * 描画開始前リストの Z 値を並び替える (降順)
	 */
	public static void startDraw() {
		Sort.z(mList, -1);
	}
	
	/**
	 * Actor インスタンスを削除する
	 * @param Actor Actor
	 */
	public static void delete(Actor actor) {
		// Throws if the actor is not in the list, because indexOf returns -1; removal shifts later
		// actors during any loop in progress.
		mList.remove(mList.indexOf(actor));
		actor.mIsDelete = true;
	}
	
	/**
	 * リストを初期化する
	 */
	public static void clear() {
		mList.clear();
	}
	
	
	/**
	 * リストの大きさを取得する
	 * @return リストの大きさ
	 */
	public static int getLength() {
		return mList.size();
	}
	
	
	/**
	 * リストに含まれる Actor を初期化する
	 */
	public static void init() {

		for (int i = 0; i < mList.size(); i++) {
			Actor actor = mList.get(i);
			if (actor != null
			&&  actor.mActive) {
				actor.init();
			}
		}
	}
	
	
	/**
	 * リストに含まれる Actor を更新する
	 */
	public static void update() {

		for (int i = 0; i < mList.size(); i++) {
			Actor actor = mList.get(i);
			if (actor != null
			&&  actor.mActive) {
				actor.update();
			}
		}
	}
	
	
	/**
	 * リストに含まれる Actor を描画する
	 * @param gl GL インターフェイス
	 * @param textures テクスチャリスト
	 */
	public static void draw(GL10 gl, int[] textures) {

		for (int i = 0; i < mList.size(); i++) {
			Actor actor = mList.get(i);
			if (actor != null
			&&  actor.mActive) {
				actor.draw(gl, textures);
			}
		}
	}
	
	
	/**
	 * リストに含まれる Actor のタッチ処理を行う
	 */
	public static void touched(MotionEvent event, float toX, float toY) {

		try {
			// The size is read again on every pass, so actors added during touch handling are
			// visited too; an index shifted out of range is caught and logged.
			for (int i = 0; i < mList.size(); i++) {
				Actor actor = mList.get(i);
				if (actor != null
				&&  actor.mActive) {
					actor.touched(event, toX, toY);
				}
			}
			
		} catch (IndexOutOfBoundsException e){
			android.util.Log.e("ActorTask", "invalid index error!!");
		}
				
	}
}
