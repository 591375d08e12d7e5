package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * The order that the server made for a payment.
 */
public class OrderPayInfo {

	private String orderNO;

	public static OrderPayInfo createFromJSON(JSONObject json) {
		OrderPayInfo info = new OrderPayInfo();
		// A missing orderNO gives an empty string, not null.
		info.orderNO = json.optString("orderNO");
		return info;
	}

	public String getOrderNO() {
		return orderNO;
	}
}
