/*
 * Turns a JSON array of banner advertisements into a list in array order, keeping each one's type,
 * text, large image URL and link URL as read.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One banner advertisement: type 1 opens its URL, 2 shows its text, 3 shows its large image.
 */
public class HomaPageAdvertisement {

	private int type;
	private String text;
	private String largeImage2;
	private String url;

	public static ArrayList<HomaPageAdvertisement> createFromJSON(JSONArray array) {
		ArrayList<HomaPageAdvertisement> advertisements = new ArrayList<HomaPageAdvertisement>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			HomaPageAdvertisement advertisement = new HomaPageAdvertisement();
			// optInt gives 0 for a missing or unreadable type, and 0 is not one of the three types
			// the class lists. A numeric string such as "2" is read as 2.
			advertisement.type = json.optInt("type");
			advertisement.text = json.optString("text");
			advertisement.largeImage2 = json.optString("largeImage2");
			advertisement.url = json.optString("url");
			advertisements.add(advertisement);
		}
		return advertisements;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getLargeImage2() {
		return largeImage2;
	}

	public String getUrl() {
		return url;
	}
}
