package cn.tormerio.base.utilities;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.lixiaochu1.R;

/**
 * Flags shared between screens, and the reading of the server's apps123callback(...) answers.
 */
public class RefreshFlags {

	/** A booking was sent and the sent list is to be shown. */
	public static boolean pendingSend;
	/** The sent list is to reload its records. */
	public static boolean needsRefresh;

	/** The JSON object inside an answer, or null when it holds none. */
	public static JSONObject subStringToJSONObject(String response) {
		try {
			// Keeps the first "{" to the last "}", dropping the apps123callback( ) wrapper. With
			// no braces, substring throws and null is returned.
			return new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONArray subStringToJSONArray(String response) throws JSONException {
		int start = response.indexOf("[");
		if (start < 0) {
			throw new JSONException("no array in " + response);
		}
		// Keeps the first "[" to the last "]", so "apps123callback([1])" gives "[1]". A missing
		// "]" throws StringIndexOutOfBoundsException instead.
		return new JSONArray(response.substring(start, response.lastIndexOf("]") + 1));
	}

	public static HomePageinfor jsonParseHomePage(JSONObject json) {
		HomePageinfor info = new HomePageinfor();
		JSONArray pictures = json.optJSONArray("picArry");
		// A missing picArry gives an empty list, not null.
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			info.getPicArry().add(pictures.optString(i));
		}
		return info;
	}

	/**
	 * Sign-in is not part of this app, so nobody is ever signed in: a tab that needs it is not
	 * opened, and the user is told. Returns true then.
	 */
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo fragmentInfo) {
		// Only the tab's isNeedLogin flag decides.
		if (fragmentInfo.isNeedLogin()) {
			Toast.makeText(context, R.string.need_login, Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
}
