/*
 * Keeps a static list of Effects alongside ActorTask. add puts an effect into both, and update
 * drops those whose getIsExist is false from both.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import java.util.ArrayList;

import jp.co.evsato.dot_ranger_free.ActorTask;

public class EffectManager {
	// リスト
	private static ArrayList<Effect> mList = new ArrayList<Effect>();
	private static Effect mEffectBuf = null;
	private static int mLoopBuf;

	/* エフェクトリストに追加 */
	public static void add(Effect effect) {
		mList.add(effect);
		ActorTask.add(effect);
	}

	/* エフェクトリスト更新 */
	public static void update() {
		mLoopBuf = mList.size();
		for(int i = 0; i < mLoopBuf; i++) {
			mEffectBuf = mList.get(i);
			if (!mEffectBuf.getIsExist()) {
				if (ActorTask.mList.contains(mEffectBuf)) {
					ActorTask.delete(mEffectBuf);
				}
				// Lowering i and mLoopBuf makes the element that shifted into slot i get checked
				// instead of skipped.
				mList.remove(i);
				mLoopBuf--;
				i--;
			}
			mEffectBuf = null;
		}
	}

	/**
	 * Only this list is emptied; the effects stay in ActorTask.
	 */
	public static void clear() {
		mList.clear();
	}
}
