package cn.tormerio.base;

/**
 * A page pushed onto a root fragment's stack; it belongs to the root's tab.
 */
public class AppsNormalFragment extends AppsFragment {

	public AppsNormalFragment() {
	}

	/**
	 * The page takes root's tab, so root's fragmentInfo must already be set.
	 */
	public AppsNormalFragment(AppsRootFragment root, int index) {
		navigationFragment = root;
		fragmentInfo = root.fragmentInfo;
	}
}
