/*
 * Holds one item's fields and converts them to and from JSON under the same five keys, so an item
 * written by toJson and read by createFromJson keeps its values. Debit's BillingItem and
 * Transaction use both directions.
 */
package com.ralnevan.android.bank;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item sold for coins. Strings start empty and the price 0, as absent keys read.
 */
public class ItemData {
	private String id = "";
	private String name = "";
	private String description = "";
	private String imageUrl = "";
	private int price = 0;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getPrice() {
		return price;
	}

	/**
	 * json must not be null. A price sent as a numeric string such as "120" is converted by optInt
	 * to 120; a value that cannot be read as a number gives 0.
	 */
	public static ItemData createFromJson(JSONObject json) {
		ItemData ret = new ItemData();
		ret.id = json.optString("id");
		ret.name = json.optString("name");
		ret.description = json.optString("description");
		ret.imageUrl = json.optString("imageUrl");
		ret.price = json.optInt("price");
		return ret;
	}

	/**
	 * Writes the keys createFromJson reads.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("description", description);
			json.put("imageUrl", imageUrl);
			json.put("price", price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
