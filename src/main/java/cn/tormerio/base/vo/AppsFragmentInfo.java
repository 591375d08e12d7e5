/*
 * Holds one tab's entry from the settings JSON, read once in the constructor. Every field is final
 * except the flexiform list, which a caller sets later. Missing keys read as empty strings or
 * false instead of failing. Serializable lets the object be written to a Bundle or a stream.
 */
package cn.tormerio.base.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tab of the settings: its title, the fragment class that shows it, its id on the server and
 * its home page icons.
 */
public class AppsFragmentInfo implements Serializable {

	private final String title;
	private final String className;
	private final String customizeTabId;
	private final String sysTabName;
	private final String homePage;
	private final int index;
	private final boolean needLogin;
	private final ArrayList<String> icons = new ArrayList<String>();
	private ArrayList<String> flexiformlist;

	public AppsFragmentInfo(JSONObject json, int index) {
		this.index = index;
		title = json.optString("title");
		className = json.optString("className");
		customizeTabId = json.optString("customizeTabId");
		sysTabName = json.optString("sysTabName");
		homePage = json.optString("homePage");
		needLogin = json.optBoolean("needLogin");
		JSONArray iconArray = json.optJSONArray("icons");
		// A tab without an "icons" array gets an empty list: the null check is in the loop
		// condition, so the loop simply does not run.
		for (int i = 0; iconArray != null && i < iconArray.length(); i++) {
			icons.add(iconArray.optString(i));
		}
	}

	public String getTitle() {
		return title;
	}

	public String getClassName() {
		return className;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public String getHomePage() {
		return homePage;
	}

	/** The tab's place in the settings' tab list. */
	public int getIndex() {
		return index;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	/**
	 * This returns the live list, not a copy, so a caller's changes show up in this tab.
	 */
	public ArrayList<String> getIcons() {
		return icons;
	}

	public void setFlexiformlist(ArrayList<String> flexiformlist) {
		this.flexiformlist = flexiformlist;
	}
}
