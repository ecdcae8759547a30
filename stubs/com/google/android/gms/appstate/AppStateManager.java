/*
 * Stand-in for Google Play services' cloud save (AppStateManager). State data is kept in memory per
 * state key. With a single device there is never a conflict: load answers with the loaded data
 * (null while nothing is saved), and resolve stores the data it is given.
 */
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;

public final class AppStateManager {

	public interface StateResult {
		StateConflictResult getConflictResult();

		StateLoadedResult getLoadedResult();
	}

	public interface StateLoadedResult {
		byte[] getLocalData();
	}

	public interface StateConflictResult {
		byte[] getServerData();

		int getStateKey();

		String getResolvedVersion();
	}

	private static class Loaded implements StateResult, StateLoadedResult {
		private final byte[] mData;

		Loaded(byte[] data) {
			mData = data;
		}

		public StateConflictResult getConflictResult() {
			return null;
		}

		public StateLoadedResult getLoadedResult() {
			return this;
		}

		public byte[] getLocalData() {
			return mData;
		}
	}

	private static final Map<Integer, byte[]> sStates = new HashMap<Integer, byte[]>();

	private AppStateManager() {
	}

	public static synchronized PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
		return new PendingResult<StateResult>(new Loaded(sStates.get(stateKey)));
	}

	public static synchronized PendingResult<StateResult> resolve(GoogleApiClient client, int stateKey,
			String resolvedVersion, byte[] resolvedData) {
		sStates.put(stateKey, resolvedData);
		return new PendingResult<StateResult>(new Loaded(resolvedData));
	}
}
