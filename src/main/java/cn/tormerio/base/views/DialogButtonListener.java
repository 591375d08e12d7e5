package cn.tormerio.base.views;

/**
 * Told which button of an AppsDialog was pressed, and when the back key cancelled it.
 */
public interface DialogButtonListener {

	void DialogLeftBTOnClick();

	void DialogOneButton();

	void DialogRigtBTOnClick();

	/**
	 * For the back key's cancel, not for a button press.
	 */
	void callBack();
}
