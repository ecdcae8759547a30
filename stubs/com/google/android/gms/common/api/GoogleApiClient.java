/*
 * Stand-in for Google Play services' GoogleApiClient (sign-in to Play Games). Starts disconnected;
 * the APIs and scopes it is built with are taken and not kept. connect() always succeeds: the
 * client is "connecting" until the main looper runs, then connected, and
 * ConnectionCallbacks.onConnected(null) is called there. Nothing ever fails or is suspended, so
 * the OnConnectionFailedListener and onConnectionSuspended are never called.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context mContext;
		private final ConnectionCallbacks mCallbacks;

		/**
		 * The failure listener is dropped here; the real builder keeps it for failed connections.
		 */
		public Builder(Context context, ConnectionCallbacks connectedListener,
				OnConnectionFailedListener connectionFailedListener) {
			mContext = context;
			mCallbacks = connectedListener;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(mContext, mCallbacks);
		}
	}

	private final Context mContext;
	private final ConnectionCallbacks mCallbacks;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile boolean mConnected = false;
	private volatile boolean mConnecting = false;

	private GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		mContext = context;
		mCallbacks = callbacks;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * It never fails here. The real client can fail to connect and then calls the
	 * OnConnectionFailedListener.
	 */
	public void connect() {
		if (mConnected || mConnecting) {
			return;
		}
		mConnecting = true;
		mHandler.post(new Runnable() {
			public void run() {
				// disconnect() before this ran cancels the attempt
				if (mConnecting) {
					mConnecting = false;
					mConnected = true;
					mCallbacks.onConnected(null);
				}
			}
		});
	}

	public void disconnect() {
		mConnecting = false;
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public boolean isConnecting() {
		return mConnecting;
	}
}
