/*
 * A falling pickup with three kinds. Each item spawns above the screen in one lane, drifts down
 * with the global scroll speed every update, and removes itself through its ItemSystem once it
 * passes the bottom edge. It draws as a circle coloured by type, and other code reads its position
 * and hit length.
 */
package jp.co.evsato.dot_ranger_free.Item;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.LineManager;

public class Item extends Actor {

	public class ItemInfo {
		public float x, y;			//< 位置
		public float width, height;	//< サイズ
		public int type;			//< アイテム種類
		
		/**
		 *	コンストラクタ
		 *	パラメータをセットする
		 */
		public ItemInfo(float x, float y, float w, float h, int type) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
			this.type = type;
		}
	}
	private ItemSystem		mISystem;
	private ItemInfo		mInfo;
	private float			mHitLength;
	private	float			r, g, b;
	
	
	/**
	 *	コンストラクタ
	 */
	public Item() { }
	
	
	/**
	 *	コンストラクタ
	 *	@param iSystem	アイテムシステム
	 *	@param line		出現のライン
	 *	@param type		アイテムの種類(ItemSystem#TYPE_*)
	 */
	public Item(ItemSystem iSystem, int line, int type) {
		mTypeID = "ITEM";
		mPriority = 4096;	// プライオリティの設定
		mActive = true;		// アクティブ状態にする
		
		mISystem = iSystem;	// アイテムシステムの設定
		// The x position is the lane's position plus 200 * 0.2 = 40. The y position of -32 places
		// the 32-unit item fully above the screen so it slides in.
		mInfo = new ItemInfo(	LineManager.linePosX(line) + 200 * 0.2f, -32.0f, 
							32.0f, 32.0f, 
							type);	// 情報のセット
		mHitLength = 16.0f;
		
		// アイテム種類ごとの表示色(R, G, B)
		float [] col = { 1.0f, 0.0f, 0.0f,	0.0f, 1.0f, 0.0f,	0.0f, 0.0f, 1.0f };
		// Colours are read three at a time by type, so type 1 (ItemSystem.TYPE_MP) takes indices 3
		// to 5 and is green. A type outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		r = col[type * 3]; g = col[type * 3 + 1]; b = col[type * 3 + 2];
	}
	
	
	
	
	/**
	 *	初期化処理
	 */
	@Override
	public void init() {}

	
	
	
	/**
	 *	更新処理
	 */
	@Override
	public void update() {
		// アイテムの移動
		mInfo.y += Global.mScrollSpeed;
		
		// 画面外に出ていったらアイテムを完全に削除する
		if(	checkOutOfScreen() ) {
			mISystem.delete(this);
		}
	}

	
	
	
	/**
	 *	描画処理
	 */
	@Override
	public void draw(GL10 gl, int[] textures) {
		GraphicUtil.drawCircle(gl, mInfo.x, mInfo.y, 20, 16.0f, r, g, b, 1.0f);
	}

	
	
	
	/**
	 *	タッチイベント
	 */
	@Override
	public void touched(MotionEvent event, float x, float y) {
	}
	
	
	/// 画面外チェック
	/** @return 画面外:true */
	private boolean checkOutOfScreen() {
		// Items only move downward, so only the bottom edge at y 480 is checked.
		return mInfo.y >= 480.0f;
	}

	
	
	/// アイテム情報取得
	final public ItemInfo getInfo() {
		return mInfo;
	}
	
	
	/// 当たり判定のサイズを取得
	final public float getHitLength() {
		return this.mHitLength;
	}
}
