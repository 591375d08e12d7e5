/*
 * Turns a JSON array of branch objects into a list, one entry per element, in order. Every field
 * is read leniently: missing strings become empty and missing flags become false. Latitude and
 * longitude stay strings, and they are the only fields with setters, so a caller can replace the
 * position after parsing.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One branch: name, contact details, place, picture, amenities and an HTML description.
 * Serializable, since it travels to the branch detail in a Bundle.
 */
public class BranchesInfors implements Serializable {

	private String branchName;
	private String address;
	private String phone;
	private String latitude;
	private String longitude;
	private String pic1;
	private boolean haveWifi;
	private boolean haveWC;
	private boolean allowCreditcard;
	private boolean haveCarpark;
	private String shortDescription;

	public static ArrayList<BranchesInfors> createFromJSON(JSONArray array) {
		ArrayList<BranchesInfors> branches = new ArrayList<BranchesInfors>();
		for (int i = 0; i < array.length(); i++) {
			// optJSONObject returns null for an element that is not an object, and the reads that
			// follow depend on a non-null json.
			JSONObject json = array.optJSONObject(i);
			BranchesInfors branch = new BranchesInfors();
			branch.branchName = json.optString("branchName");
			branch.address = json.optString("address");
			branch.phone = json.optString("phone");
			branch.latitude = json.optString("latitude");
			branch.longitude = json.optString("longitude");
			branch.pic1 = json.optString("pic1");
			// optBoolean also accepts the strings "true" and "false"; any other value reads as
			// false.
			branch.haveWifi = json.optBoolean("haveWifi");
			branch.haveWC = json.optBoolean("haveWC");
			branch.allowCreditcard = json.optBoolean("allowCreditcard");
			branch.haveCarpark = json.optBoolean("haveCarpark");
			branch.shortDescription = json.optString("shortDescription");
			branches.add(branch);
		}
		return branches;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPic1() {
		return pic1;
	}

	public boolean getHaveWifi() {
		return haveWifi;
	}

	public boolean getHaveWC() {
		return haveWC;
	}

	public boolean isAllowCreditcard() {
		return allowCreditcard;
	}

	public boolean isHaveCarpark() {
		return haveCarpark;
	}

	public String getShortDescription() {
		return shortDescription;
	}
}
