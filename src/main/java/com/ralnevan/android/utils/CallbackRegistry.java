package com.ralnevan.android.utils;

import java.util.HashMap;

/**
 * Keeps the callbacks of requests in flight under ids that travel to native code as strings.
 * Ids count up and are never reused, so a late answer cannot reach a newer callback.
 */
public class CallbackRegistry {
	private static CallbackRegistry sInstance = null;
	private HashMap<String, Object> mCallbacks = new HashMap<String, Object>();
	private int mNextId = 1;

	/**
	 * Created on first use; synchronized so two threads cannot make two registries.
	 */
	public static synchronized CallbackRegistry getInstance() {
		if (sInstance == null) {
			sInstance = new CallbackRegistry();
		}
		return sInstance;
	}

	/**
	 * null may be pushed; it only reserves an id.
	 */
	public synchronized int push(Object callback) {
		int id = mNextId++;
		// Stored under the decimal string, for example id 7 as "7", the form in which ids come
		// back.
		mCallbacks.put(Integer.toString(id), callback);
		return id;
	}

	/**
	 * Returns null for an unknown id.
	 */
	public synchronized Object get(String id) {
		// Unlike pop, the entry stays, so the same id can be looked up again.
		return mCallbacks.get(id);
	}

	public synchronized Object pop(String id) {
		// Entries stay in the map until popped.
		return mCallbacks.remove(id);
	}
}
