package cn.tormerio.base.utilities;

import android.content.Context;

/**
 * Small text helpers.
 */
public class CommonUtils {

	public static boolean stringIsEmpty(String text) {
		// Text of only whitespace counts as empty.
		return text == null || text.trim().length() == 0;
	}

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	/** A colour from the settings ("333333" or "#333333") in the form that Color.parseColor reads. */
	public static String getTextColor(String color) {
		// Null is returned unchanged. "333333" becomes "#333333"; "#333333" stays as it is.
		if (color == null || color.startsWith("#")) {
			return color;
		}
		return "#" + color;
	}
}
