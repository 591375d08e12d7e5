/*
 * Builds each row of the SMS appointment record list from a MessageRecord. A row shows the body
 * text with its separators turned into backslashes, the send date, a replied or not-replied
 * status, and a pay button. The button's text and clickability come from the fragment's
 * AppointmentShopRecordInfo for the record key. Its click goes to a PayClickListener bound to that
 * record.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.apn.client.MessageRecord;
import cn.tormerio.base.tabs.adapter.BaseListAdapter;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.vo.AppointmentShopRecordInfo;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.List;

/**
 * 短信预约记录adapter类
 */
final class SubscribeRecordAdapter extends BaseListAdapter<MessageRecord> {

	final SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment;

	public SubscribeRecordAdapter(SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment,
			List<MessageRecord> list, Context context) {
		super(list, context);
		this.fragment = fragment;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not follow a record when dataList changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are reused when the list passes one back. For that reason every field below is
		// set on each call, including the no-record case.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_sms_subscribe_base_showfrom_item, null);
		}
		/* 内容 */
		TextView contentView = (TextView) convertView
				.findViewById(R.id.sms_subscribe_item_base_content);
		// 按 "#^*+#" 分隔正文，再以反斜杠拼接
		String[] parts = dataList.get(position).getBody().split("\\#\\^\\*\\+\\#");
		StringBuffer sb = new StringBuffer();
		for (int j = 0; j < parts.length; j++) {
			if (j == parts.length - 1) {
				sb.append(parts[j]);
			} else {
				sb.append(parts[j]).append("\\");
			}
		}
		contentView.setText(sb.toString());
		// info is null when the fragment has no record for this key. In that case a tap on the
		// button does nothing.
		final AppointmentShopRecordInfo info = fragment.getAppointmentShopRecordInfoById(
				dataList.get(position).getmKey());
		TextView dateView = (TextView) convertView
				.findViewById(R.id.sms_subscribe_item_base_date);
		dateView.setText(DateUtils.getLongFromString(dataList.get(position).getSendDate()));
		// 提交状态
		TextView statusView = (TextView) convertView.findViewById(R.id.sms_subscribe_item_bae_iscoming);
		TextView continuePayButton = (TextView) convertView.findViewById(R.id.continue_pay_button);
		// A new listener is attached on every bind, so a reused view pays for the record it now
		// shows.
		continuePayButton.setOnClickListener(new PayClickListener(this, info));
		// With no record, the button is emptied, so a recycled view shows no other row's state.
		if (info != null) {
			// Pay status "0" keeps the button tappable for continuing payment. Any other value
			// shows the booking as done. getPayStatus must not return null here.
			if (info.getPayStatus().equals("0")) {
				continuePayButton.setText("继续支付");
				continuePayButton.setClickable(true);
			} else {
				continuePayButton.setText("预约成功");
				continuePayButton.setClickable(false);
			}
		} else {
			continuePayButton.setText("");
			continuePayButton.setClickable(false);
		}
		// Status 10 gets the replied text in green. Every other status gets the no-reply text in
		// red.
		if (dataList.get(position).getStatus() == 10) {
			statusView.setText(context.getResources().getString(R.string.respone));
			statusView.setTextColor(Color.parseColor("#2d9c0c"));
		} else {
			statusView.setTextColor(Color.parseColor("#FF0000"));
			statusView.setText(context.getResources().getString(R.string.no_reply));
		}
		return convertView;
	}
}
