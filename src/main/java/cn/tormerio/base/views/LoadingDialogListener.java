package cn.tormerio.base.views;

/**
 * Told when the user cancels a LoadingDialog.
 */
public interface LoadingDialogListener {

	/**
	 * Called only on a cancel, not when the dialog is dismissed in code.
	 */
	void onCancelLoadingDialog();
}
