/*
 * Copies one Achievement's name, id, unlocked state and step counts into plain fields. The
 * no-argument constructor starts from empty strings, false and zeros instead. toString prints each
 * field on its own line.
 */
package com.obtarel.googleplay.services.game.helper.impl;

import com.google.android.gms.games.achievement.Achievement;

/**
 * 
 * 実績１つ分の情報です。
 *
 */
public class AchievementInfo {

	// 実績の名前。
	private String mName;
	
	// 実績の達成状態(true → 達成, false → 未達成)
	private boolean mIsUnlock;
	
	// 実績に付加されたID
	private String mAchievement_ID;
	
	// 現在達成していると見なされるイベントの回数。increment系の実績で使用される。
	private int mCurrentSteps;
	
	// 実績を達成するために超えるべきイベントの回数。increment系の実績で使用される。
	private int mTotalSteps;
	
	/**
	 * 実績のIDを返します。
	 * @return 実績のIDが返ります。
	 */
	public String getAchievementID() {
		return mAchievement_ID;
	}
	
	/**
	 * 実績の名前を返します。
	 * @return 実績の名前が返ります。
	 */
	public String getName() {
		return mName;
	}
	
	/**
	 * 現在達成していると見なされるイベントの回数を返します。
	 * @return	現在達成していると見なされるイベントの回数を返します。
	 */
	public int getCurrentSteps() {
		return mCurrentSteps;
	}
	
	/**
	 * 実績を達成するために超えるべきイベントの回数を返します。
	 * @return 実績を達成するために超えるべきイベントの回数を返します。
	 */
	public int getTotalSteps() {
		return mTotalSteps;
	}
	
	/**
	 * インクリメントの状態にかかわらずこの実績が解除済みかどうかを返します。
	 * @return trueは解除済み、falseは未解除を示します。
	 */
	public boolean getIsUnlock() {
		return mIsUnlock;
	}
	
	public String toString() {
		return "・Name:" + mName + "\n"
				+ "Achievement_id:" + mAchievement_ID + "\n"
				+ "CurrentSteps:" + mCurrentSteps + "\n"
				+ "TotalSteps:" + mTotalSteps + "\n"
				+ "IsUnlock:" + mIsUnlock;
	}
	
	public AchievementInfo() {
		mName = "";
		mIsUnlock = false;
		mAchievement_ID = "";
		mCurrentSteps = 0;
		mTotalSteps = 0;
	}
	
	/**
	 * A null argument leaves every field at its Java default, so name and id are null here rather
	 * than the empty strings set by the no-argument constructor.
	 */
	public AchievementInfo(Achievement ac) {
		setAchievement(ac);
	}
	
	/**
	 * クライアントに用意された実績を格納します。
	 * Achievementオブジェクトを基に毎回新しい実績情報に設定されます。
	 * @param ac 実績
	 */
	public void setAchievement(Achievement ac) {
		// A null Achievement is ignored, so the previous values stay.
		if (ac != null) {
			// An IllegalStateException from any getter is swallowed. Fields already assigned keep
			// their new values and the rest keep their old ones, so one object can mix data from
			// two achievements.
			try {
				mName = ac.getName();
				// Every state other than STATE_UNLOCKED maps to false.
				mIsUnlock = ac.getState() == Achievement.STATE_UNLOCKED ? true : false;
				mAchievement_ID = ac.getAchievementId();
				mCurrentSteps = ac.getCurrentSteps();
				mTotalSteps = ac.getTotalSteps();
			} catch (IllegalStateException e) {}
		}
	}
}
