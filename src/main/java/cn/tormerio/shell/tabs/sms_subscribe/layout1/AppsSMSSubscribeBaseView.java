package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the booking detail: a label, followed by what the subclass shows.
 */
public class AppsSMSSubscribeBaseView extends LinearLayout {

	final TextView titleView;

	public AppsSMSSubscribeBaseView(Context context) {
		super(context);
		// The padding is in pixels: 20 at the sides and 10 at top and bottom. The label keeps 20
		// to its right.
		setPadding(20, 10, 20, 10);
		titleView = new TextView(context);
		titleView.setPadding(0, 0, 20, 0);
		addView(titleView);
	}
}
