package com.ralnevan.android.social;

import org.json.JSONObject;

/**
 * Which part of a longer list an answer holds: from start, count entries of total.
 */
public class PagingResult {
	/**
	 * All three stay 0 unless createFromJson fills them; there are no setters.
	 */
	private int start = 0;
	private int count = 0;
	private int total = 0;

	public int getStart() {
		return start;
	}

	public int getCount() {
		return count;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Native answers may leave paging_result out, so null gives an empty result.
	 */
	public static PagingResult createFromJson(JSONObject json) {
		PagingResult ret = new PagingResult();
		if (json != null) {
			// optInt gives 0 for a missing or non-numeric key, so absent fields read as zero.
			ret.start = json.optInt("start");
			ret.count = json.optInt("count");
			ret.total = json.optInt("total");
		}
		return ret;
	}
}
