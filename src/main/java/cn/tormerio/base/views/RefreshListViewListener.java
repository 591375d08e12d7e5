package cn.tormerio.base.views;

/**
 * Told when the user pulls an AppsRefreshListView to refresh it or asks it for more.
 */
public interface RefreshListViewListener {

	/**
	 * The list stays busy, ignoring pulls and taps, until stopRefresh is called.
	 */
	void onRefresh();

	/**
	 * The list stays busy until stopLoadMore is called.
	 */
	void onLoadMore();
}
