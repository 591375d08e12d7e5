/*
 * Builds its layout in code: a message above one row of three buttons, of which only the one or
 * two belonging to the kind are visible, the rest GONE so they take no space. Every button reports
 * to the same onClick, which tells them apart by reference and calls the matching listener method.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button (kind 1) or a left and a right button (kind 2); the presses, and a
 * cancel by the back key, go to the listener.
 */
public class AppsDialog extends Dialog implements View.OnClickListener {

	private final TextView messageView;
	private final Button oneButton;
	private final Button leftButton;
	private final Button rightButton;
	private DialogButtonListener listener;

	public AppsDialog(Context context, int kind) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(30, 30, 30, 20);
		messageView = new TextView(getContext());
		messageView.setPadding(10, 10, 10, 30);
		layout.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		layout.addView(buttons);
		// A kind other than 1 or 2 leaves all three buttons hidden.
		oneButton = button(buttons, kind == 1);
		leftButton = button(buttons, kind == 2);
		rightButton = button(buttons, kind == 2);
		setContentView(layout);
	}

	private Button button(LinearLayout buttons, boolean shown) {
		Button button = new Button(getContext());
		button.setVisibility(shown ? View.VISIBLE : View.GONE);
		button.setOnClickListener(this);
		// Width 0 with weight 1 splits the row evenly between the visible buttons.
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setDialogMessage(String message) {
		messageView.setText(message);
	}

	public void setDialogMessage(int resId) {
		messageView.setText(resId);
	}

	public void setDialogSumitButText(int resId) {
		oneButton.setText(resId);
	}

	public void setDialogLeftButText(String text) {
		leftButton.setText(text);
	}

	public void setDialogLeftButText(int resId) {
		leftButton.setText(resId);
	}

	public void setDialogRightButText(String text) {
		rightButton.setText(text);
	}

	public void setDialogRightButText(int resId) {
		rightButton.setText(resId);
	}

	public void setDialogBtClickinterfaceListen(DialogButtonListener listener) {
		this.listener = listener;
	}

	public void DialgCancel() {
		cancel();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The super call cancels the dialog first, then the listener hears callBack; a listener
		// has to be set before the dialog is used.
		listener.callBack();
	}

	@Override
	public void onClick(View v) {
		if (v == oneButton) {
			listener.DialogOneButton();
		} else if (v == leftButton) {
			listener.DialogLeftBTOnClick();
		} else {
			// Any other view reaching this handler is the right button.
			listener.DialogRigtBTOnClick();
		}
	}
}
