/*
 * Handles the single button of the payment-failure dialog by cancelling that dialog. The left,
 * right and callBack hooks are left empty.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogBtClickListener;

final class PayFailDialogListener implements DialogBtClickListener {
	final AlipayResultListener resultListener;
	private final AppsDialog dialog;

	PayFailDialogListener(AlipayResultListener resultListener, AppsDialog dialog) {
		super();
		this.resultListener = resultListener;
		this.dialog = dialog;
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton() {
		dialog.cancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void callBack() {
	}
}
