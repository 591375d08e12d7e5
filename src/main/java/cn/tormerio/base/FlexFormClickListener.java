package cn.tormerio.base;

import android.widget.Button;

/**
 * Told when the top bar's shared button is tapped.
 */
public interface FlexFormClickListener {

	/**
	 * In the shown code, button is always the container's shared button.
	 */
	void appsFlexFormBtClickt(Button button);
}
