package com.ralnevan.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error reported to listeners. A plain value, not a Throwable: inside this package it hides
 * java.lang.Error.
 */
public class Error {
	/**
	 * These defaults equal what createFromJson reads for absent keys, so a new Error and one
	 * parsed from {} read the same.
	 */
	private int mCode = 0;
	private String mDescription = "";

	public int getCode() {
		return mCode;
	}

	public void setCode(int code) {
		mCode = code;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	/**
	 * Writes "code" and "description", the keys createFromJson reads.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", mCode);
			json.put("description", mDescription);
		} catch (JSONException e) {
			// On failure, the object is returned with whatever keys were written before the
			// exception.
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Takes the whole message from native code, whose error fields are at the top level. Absent
	 * keys give 0 and "".
	 */
	public static Error createFromJson(JSONObject json) {
		Error ret = new Error();
		// optInt also gives 0 for a code that is present but not numeric.
		ret.setCode(json.optInt("code"));
		ret.setDescription(json.optString("description"));
		return ret;
	}
}
