package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * One page of the server's records of this user's bookings.
 */
public class AppointmentRecordInfo extends ShopListInfo {

	public static AppointmentRecordInfo createFromJSON(JSONObject json) {
		// Read the same way as ShopListInfo: only pageList is taken.
		return read(new AppointmentRecordInfo(), json);
	}
}
