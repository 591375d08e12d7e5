package cn.tormerio.base.vo;

import org.json.JSONObject;

/**
 * One page of the server's shops; pageList is the JSON text of the page's array.
 */
public class ShopListInfo {

	String pageList;

	public static ShopListInfo createFromJSON(JSONObject json) {
		return read(new ShopListInfo(), json);
	}

	/** Fills a page of any list that the server pages. */
	static <T extends ShopListInfo> T read(T info, JSONObject json) {
		// Only the text is kept; callers parse it. An array value comes back as its JSON text.
		info.pageList = json.optString("pageList");
		return info;
	}

	public String getPageList() {
		return pageList;
	}
}
