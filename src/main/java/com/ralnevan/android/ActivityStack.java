package com.ralnevan.android;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The activities the SDK may open dialogs and start intents on; the top one is used.
 */
public class ActivityStack {
	/**
	 * Created lazily by getInstance. That method is synchronized, so every thread gets the same
	 * instance.
	 */
	private static ActivityStack sInstance = null;
	private ArrayList<Activity> mActivities = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (sInstance == null) {
			sInstance = new ActivityStack();
		}
		return sInstance;
	}

	public synchronized void push(Activity activity) {
		// Nothing stops the same activity from being pushed twice. Each push then needs its own
		// popIfMe.
		mActivities.add(activity);
	}

	/**
	 * Pops only when the activity is on top, so an activity that finishes out of order leaves
	 * the stack as it is.
	 */
	public synchronized void popIfMe(Activity activity) {
		int last = mActivities.size() - 1;
		if (last >= 0 && mActivities.get(last) == activity) {
			mActivities.remove(last);
		}
	}

	/**
	 * Returns null when the stack is empty.
	 */
	public synchronized Activity peek() {
		return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
	}
}
