package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * The server's answer to a booking: its id and the money to pay.
 */
public class SubmitResponseInfo {

	private String id;
	private String payMoney;

	public static SubmitResponseInfo createFromJSON(JSONObject json) {
		SubmitResponseInfo info = new SubmitResponseInfo();
		info.id = json.optString("id");
		info.payMoney = json.optString("payMoney");
		return info;
	}

	public String getId() {
		return id;
	}

	public String getPayMoney() {
		return payMoney;
	}
}
