/*
 * Hides the soft keyboard of the window with the given token through the input method service.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtils {

	public static void hideKeyboard(Context context, IBinder windowToken) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
	}
}
