/*
 * Handles the single button of the payment-success dialog. It cancels the dialog and then asks the
 * fragment to refresh its list. The other hooks are empty.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogBtClickListener;

final class PaySuccessDialogListener implements DialogBtClickListener {
	final AlipayResultListener resultListener;
	private final AppsDialog dialog;

	PaySuccessDialogListener(AlipayResultListener resultListener,
			AppsDialog dialog) {
		super();
		this.resultListener = resultListener;
		this.dialog = dialog;
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void DialogOneButton(){
		dialog.cancel();
		// The fragment is reached by walking back along the listener chain: resultListener,
		// payListener, then the adapter that created the pay button.
		resultListener.payListener.adapter.fragment.onRefresh();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void callBack() {
	}
}
