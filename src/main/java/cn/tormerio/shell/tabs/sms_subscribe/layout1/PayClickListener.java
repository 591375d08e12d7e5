/*
 * Starts a payment for one appointment record when its button is tapped. If there is no record,
 * nothing happens. If AppConfig has payment switched off, a message dialog is shown instead.
 * Otherwise it builds the order parameter map, registers an AlipayResultListener on the shared
 * default client, and only then calls payOrder, so the result comes back to this listener.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.view.View;

import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.vo.AppointmentShopRecordInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.base.alipay.AlipayClient;

import java.util.HashMap;
import java.util.Map;

final class PayClickListener implements View.OnClickListener {
	final SubscribeRecordAdapter adapter;
	private final AppointmentShopRecordInfo info;

	PayClickListener(SubscribeRecordAdapter subscribeRecordAdapter,
			AppointmentShopRecordInfo infoById) {
		super();
		this.adapter = subscribeRecordAdapter;
		this.info = infoById;
	}

	@Override
	public void onClick(View v) {
		if (info != null) {
			if (!AppConfig.payEnabled) {
				adapter.fragment.createAppsDialogViewOne("暂未开通支付功能");
			} else {
				Map<String, String> maps = new HashMap<String, String>();
				// The order number joins the record's order number, the app ID and the current
				// time in milliseconds with underscores. For example, "A1", app "7" and 123456
				// give "A1_7_123456", so each attempt gets its own number.
				maps.put("orderNo", info.getOrderNO() + "_" + AppsProjectInfo.getInstance(adapter.context).getAppID() + "_" + System.currentTimeMillis());
				// The title and the description both carry the record id.
				maps.put("orderTitle", info.getId());
				maps.put("orderDesc", info.getId());
				maps.put("orderPrice", info.getTotalMoney());
				maps.put("notifyURL", "http://pay-gateway.example:8081/MobileAlipay/PayNotification");
				AlipayClient.defaultClient(adapter.context).setAlipayClientListener(
						new AlipayResultListener(this));
				AlipayClient.defaultClient(adapter.context).payOrder(maps);
			}
		}

	}
}
