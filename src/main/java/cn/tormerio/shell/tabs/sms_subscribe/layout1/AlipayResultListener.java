/*
 * Reports the outcome of a payment started by PayClickListener. On failure or success it opens a
 * dialog with a fixed message and one confirm button. That button goes to PayFailDialogListener or
 * PaySuccessDialogListener, which can reach back through payListener to the adapter and its
 * fragment.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.base.alipay.AlipayClientListener;
import cn.tormerio.shell.lixiaochu1.R;

final class AlipayResultListener implements AlipayClientListener {
	final PayClickListener payListener;

	AlipayResultListener(PayClickListener payListener) {
		super();
		this.payListener = payListener;
	}

	@Override
	public void alipayClientDidPayFail(AlipayClient client, String errorMessage) {
		// The context comes from the adapter that created payListener. The dialog is shown first,
		// and its text and button handler are set after that.
		AppsDialog dialog = new AppsDialog(payListener.adapter.context, 1);
		dialog.show();
		dialog.setDialogMessage("支付失败");
		dialog.setDialogSumitButText(R.string.str_fixed);
		dialog.setDialogBtClickinterfaceListen(
				new PayFailDialogListener(this, dialog));
	}

	@Override
	public void alipayClientDidPaySuccess(AlipayClient client, String orderInfo) {
		AppsDialog dialog = new AppsDialog(payListener.adapter.context, 1);
		dialog.show();
		dialog.setDialogMessage("支付成功");
		dialog.setDialogSumitButText(R.string.str_fixed);
		dialog.setDialogBtClickinterfaceListen(
				new PaySuccessDialogListener(this, dialog));

	}
}
