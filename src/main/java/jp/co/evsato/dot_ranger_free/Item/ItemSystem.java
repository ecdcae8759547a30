package jp.co.evsato.dot_ranger_free.Item;

import java.util.Random;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Global;

public class ItemSystem {
	
	/** 最大アイテム種類数 */
	public final static int TYPE_MAX = 3;
	
	/** Gain HP Item */
	public final static int TYPE_HP  = 0;
	
	/** Gain MP Item */
	public final static int TYPE_MP  = 1;
	
	/** Gain Exp Item */
	public final static int TYPE_EXP = 2;
	
	
	/** アイテム発生のインターバル(f) */
	private int mInterval = 300;
	private int mFrame = 0;
	
	
	/**
	 *	出現処理
	 */
	public void encount() {
		final Random rand = Global.rand;
		++mFrame;
		
		// An item is spawned once mFrame exceeds the interval, so one item appears every 301
		// frames.
		if(mInterval < mFrame) {
			
			// The lane is chosen from 0..3 and the type from 0..TYPE_MAX-1.
			create(rand.nextInt(4), rand.nextInt(TYPE_MAX));
			mFrame = 0;
			
		}
	}
	
	
	/**
	 *	アイテムの生成
	 *	
	 *	@param line アイテムの出現ライン	
	 *	@param type アイテムの種類	
	 */
	public void create(int line, int type) {
		ActorTask.add(new Item(this, line, type));	// タスクに登録
	}
	
	
	/**
	 *	アイテムの削除	
	 *	@param item 削除するアイテム
	 */
	public void delete(Item item) {
		ActorTask.delete(item);
	}
	
	
	/**
	 *	全てのアイテムを削除	
	 */
	public void allDelete() {
		// Deletes every Item that ActorTask currently holds, not only the ones this system
		// created.
		final Item []item = ActorTask.getItemArray();
		for(int i = 0; i < item.length; ++i) {
			ActorTask.delete(item[i]);
		}
	}
}
