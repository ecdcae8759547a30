package com.obtarel.googleplay.services.game.helper.impl;

import java.util.EventListener;
import java.util.LinkedHashMap;

/**
 * 
 * 実績をユーザ毎にロードするときに使用するイベントリスナーです。
 *
 */
public interface OnAchievementLoadedListener extends EventListener {
	/**
	 * 実績をユーザ毎にロードし終えたら呼び出されます。
	 * @param ach 実績を格納したHashMap
	 */
	public void loadComplete(LinkedHashMap<String, AchievementInfo> ach);
}
