/*
 * Reads the app id from the settings file on the first getInstance call and returns the same
 * instance after that.
 */
package cn.tormerio.base.vo;

import android.content.Context;

/**
 * The project's identity from the settings.
 */
public class AppsProjectInfo {

	private static AppsProjectInfo instance;
	public String appID;

	public static synchronized AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo();
			instance.appID = AppsDataInfo.readSettings(context).optString("appID");
		}
		return instance;
	}

	public String getAppID() {
		return appID;
	}
}
