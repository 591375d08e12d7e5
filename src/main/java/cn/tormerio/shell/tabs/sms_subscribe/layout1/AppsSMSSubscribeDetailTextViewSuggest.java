package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;

import cn.tormerio.base.utilities.DateUtils;

/**
 * A reply under the booking: its text and the time it came.
 */
public class AppsSMSSubscribeDetailTextViewSuggest extends AppsSMSSubscribeDetailTextViewName {

	public AppsSMSSubscribeDetailTextViewSuggest(Context context) {
		super(context);
	}

	public void SetContentTitle(String body, long receivedDate) {
		// The body is shown as the label and the received time, as text from DateUtils, as the
		// value.
		SetContentTitle(body, DateUtils.getLongFromString(receivedDate));
	}
}
