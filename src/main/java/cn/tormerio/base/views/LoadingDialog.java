/*
 * Shows a dialog whose only content is a padded TextView; show(String) sets the text and then
 * shows the dialog. The dialog is its own cancel listener, so cancelling it, for example with the
 * back key, is passed on to the LoadingDialogListener.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * A modal "loading" message; cancelling it tells the listener.
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {

	private final TextView messageView;
	private final LoadingDialogListener listener;

	public LoadingDialog(Context context, int theme, LoadingDialogListener listener) {
		super(context, theme);
		this.listener = listener;
		messageView = new TextView(getContext());
		messageView.setPadding(40, 30, 40, 30);
		setContentView(messageView);
		setOnCancelListener(this);
	}

	public void show(String message) {
		messageView.setText(message);
		show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onCancelLoadingDialog();
	}
}
