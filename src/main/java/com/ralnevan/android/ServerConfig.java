package com.ralnevan.android;

import com.ralnevan.android.lang.SDKException;

abstract public class ServerConfig {

	static private ServerConfig sInstance = null;
	
	/**
	 * Throws until setInstance is called, so every caller must handle the uninitialized case.
	 */
	static public ServerConfig getInstance() throws SDKException{
		if (sInstance == null) {
			throw new SDKException("ServerConfig is not initialized yet.");
		}
		return sInstance;
	}

	/**
	 * Replaces any previous config; passing null makes getInstance throw again.
	 */
	static public void setInstance(ServerConfig serverConfig){
		sInstance = serverConfig;
	}
	
	/**
	 * Returns ServerMode.
	 */
	abstract public Ralnevan.ServerMode getServerMode();

	/**
	 * Returns Region.
	 */
	abstract public Ralnevan.Region getRegion();

	/**
	 * Returns web server host.
	 */
	abstract public String getWebHost();
	/**
	 * Returns URL of web server.
	 */
	abstract public String getWebUrl();

	/**
	 * Returns SSL URL of web server.
	 */
	abstract public String getSslWebUrl();
}
