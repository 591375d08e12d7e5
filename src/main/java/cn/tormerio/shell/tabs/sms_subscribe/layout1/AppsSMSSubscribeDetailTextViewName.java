/*
 * Shows one booking field as its label followed by a plain text value; SetContentTitle fills both,
 * and the reply row reuses it for a reply and its time.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.widget.TextView;

/**
 * A detail row with a label and a text value.
 */
public class AppsSMSSubscribeDetailTextViewName extends AppsSMSSubscribeBaseView {

	private final TextView contentView;

	public AppsSMSSubscribeDetailTextViewName(Context context) {
		super(context);
		contentView = new TextView(context);
		addView(contentView);
	}

	public void SetContentTitle(String title, String content) {
		titleView.setText(title);
		contentView.setText(content);
	}
}
