/*
 * Reads the picture URL from the "picUrl" key; a missing key gives an empty string.
 */
package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * The booking tab's advertisement picture.
 */
public class AdImageInfo {

	private String picUrl;

	public static AdImageInfo createFromJSON(JSONObject json) {
		AdImageInfo info = new AdImageInfo();
		info.picUrl = json.optString("picUrl");
		return info;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
