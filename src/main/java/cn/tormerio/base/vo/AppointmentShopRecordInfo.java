/*
 * Turns a JSON array of booking records into a list in array order. Each record keeps its id,
 * order number, total and pay status as strings. A missing key gives an empty string, and an
 * element that is not an object makes getJSONObject throw.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's record of one booking: its order and pay status ("0" unpaid, "1" paid).
 */
public class AppointmentShopRecordInfo {

	private String id;
	private String orderNO;
	/**
	 * The total is kept as the server's text and is not parsed here.
	 */
	private String totalMoney;
	private String payStatus;

	public static ArrayList<AppointmentShopRecordInfo> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<AppointmentShopRecordInfo> records = new ArrayList<AppointmentShopRecordInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			AppointmentShopRecordInfo record = new AppointmentShopRecordInfo();
			record.id = json.optString("id");
			record.orderNO = json.optString("orderNO");
			record.totalMoney = json.optString("totalMoney");
			record.payStatus = json.optString("payStatus");
			records.add(record);
		}
		return records;
	}

	public String getId() {
		return id;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public String getPayStatus() {
		return payStatus;
	}
}
