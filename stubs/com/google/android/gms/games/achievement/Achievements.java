/*
 * Stand-in for Google Play Games' achievements API (Games.Achievements). The player's record is
 * kept in memory: unlocks and increments change it and load() answers from it. Which achievements
 * the game has (the Play Games console's list) is read from the app itself: every string resource
 * whose name begins with "achiev" holds an achievement id. Ids used without such a resource are
 * added when first used. The stand-in keeps no step targets (total steps 0) and does not cap steps.
 */
package com.google.android.gms.games.achievement;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievements {

	public interface LoadAchievementsResult {
		AchievementBuffer getAchievements();
	}

	private static class Record implements Achievement {
		private final String mId;
		private final String mName;
		private boolean mUnlocked;
		private int mSteps;

		Record(String id, String name, boolean unlocked, int steps) {
			mId = id;
			mName = name;
			mUnlocked = unlocked;
			mSteps = steps;
		}

		public String getAchievementId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

		public int getState() {
			return mUnlocked ? STATE_UNLOCKED : STATE_REVEALED;
		}

		public int getCurrentSteps() {
			return mSteps;
		}

		public int getTotalSteps() {
			return 0;
		}
	}

	private final Map<String, Record> mRecords = new LinkedHashMap<String, Record>();
	private boolean mDefined = false;

	public synchronized void unlock(GoogleApiClient client, String id) {
		record(client.getContext(), id, id).mUnlocked = true;
	}

	public synchronized void increment(GoogleApiClient client, String id, int numSteps) {
		record(client.getContext(), id, id).mSteps += numSteps;
	}

	/** Answers with a copy of every record as it is now. */
	public synchronized PendingResult<LoadAchievementsResult> load(GoogleApiClient client) {
		defineAll(client.getContext());
		final List<Achievement> achievements = new ArrayList<Achievement>();
		for (Record r : mRecords.values()) {
			achievements.add(new Record(r.mId, r.mName, r.mUnlocked, r.mSteps));
		}
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
			public AchievementBuffer getAchievements() {
				return new AchievementBuffer(achievements);
			}
		});
	}

	/** The achievements screen. */
	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	private Record record(Context context, String id, String name) {
		defineAll(context);
		Record r = mRecords.get(id);
		if (r == null) {
			r = new Record(id, name, false, 0);
			mRecords.put(id, r);
		}
		return r;
	}

	private void defineAll(Context context) {
		if (mDefined) {
			return;
		}
		mDefined = true;
		try {
			for (Field f : Class.forName(context.getPackageName() + ".R$string").getFields()) {
				if (f.getName().startsWith("achiev")) {
					record(context, context.getString(f.getInt(null)), f.getName());
				}
			}
		} catch (Exception e) {
			// no string resources: only the ids used so far are known
		}
	}
}
