package cn.tormerio.base.utilities;

import android.app.Activity;
import android.content.Context;

import cn.tormerio.shell.lixiaochu1.AppsSplashActivity;

/**
 * Sizes that follow the screen, and strings loaded as CommonUtils loads them.
 */
public class UIUtils {

	public static String getString(Context context, int resId) {
		return CommonUtils.getString(context, resId);
	}

	/** The screen width divided by factor, e.g. the height of a picture of that aspect ratio. */
	public static int fitScreenWidth(Activity activity, float factor) {
		// AppsSplashActivity.screenWidth must already be set. The result is truncated: width 1080,
		// factor 2.5 gives 432.
		return (int) (AppsSplashActivity.screenWidth / factor);
	}
}
