/*
 * Turns a JSON array of shop objects into a list in the same order, keeping each shop's id and
 * branch name. getJSONObject throws if an element is not an object, and missing keys give empty
 * strings.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A shop that takes bookings.
 */
public class AppointmentShopInfo {

	private String id;
	private String branchName;

	public static ArrayList<AppointmentShopInfo> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<AppointmentShopInfo> shops = new ArrayList<AppointmentShopInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			AppointmentShopInfo shop = new AppointmentShopInfo();
			shop.id = json.optString("id");
			shop.branchName = json.optString("branchName");
			shops.add(shop);
		}
		return shops;
	}

	public String getId() {
		return id;
	}

	public String getBranchName() {
		return branchName;
	}
}
