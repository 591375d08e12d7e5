package cn.tormerio.base;

/**
 * The home page's tab selection, through which the activity opens a tab.
 */
public interface TabSelector {

	void select(int position);

	/**
	 * intent is the Intent's "intent" extra, which may be null.
	 */
	void sendDirect(String intent, int tabIndex, boolean isSelected);
}
