/*
 * Stand-in for Google Play Games' Achievement: one achievement as the player's record holds it.
 * The stand-in Achievements keeps the records.
 */
package com.google.android.gms.games.achievement;

public interface Achievement {
	int STATE_UNLOCKED = 0;
	int STATE_REVEALED = 1;

	String getAchievementId();

	String getName();

	int getState();

	int getCurrentSteps();

	int getTotalSteps();
}
