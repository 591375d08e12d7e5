package cn.tormerio.base.utilities;

import android.content.Context;

/**
 * App helpers; getString is CommonUtils'.
 */
public class AppUtils {

	/**
	 * Same result as UIUtils.getString; both go through CommonUtils.
	 */
	public static String getString(Context context, int resId) {
		return CommonUtils.getString(context, resId);
	}
}
