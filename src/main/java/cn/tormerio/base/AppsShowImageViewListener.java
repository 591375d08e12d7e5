package cn.tormerio.base;

import android.view.View;

/**
 * Told when a page of the home page banner is tapped.
 */
public interface AppsShowImageViewListener {

	/**
	 * index is the page's position in the adapter's list, or -1.
	 */
	void didClick(View view, int index);
}
