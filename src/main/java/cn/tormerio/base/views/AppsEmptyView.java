package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.tormerio.shell.lixiaochu1.R;

/**
 * Shown in place of a list: it says that there is no network or nothing to show.
 */
public class AppsEmptyView extends TextView {

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Centred, so the message sits in the middle of the space the list would fill.
		setGravity(Gravity.CENTER);
	}

	public void setNotNetShow() {
		setText(R.string.empty_no_network);
	}

	public void setEmptyContentShow() {
		setText(R.string.empty_content);
	}

	/**
	 * Shows the same text as setEmptyContentShow.
	 */
	public void setEmptyShow() {
		setEmptyContentShow();
	}
}
