package cn.tormerio.base;

import android.support.v4.app.Fragment;

import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * Base of every screen: it knows the root fragment whose stack it is on (navigationFragment) and
 * the tab it belongs to (fragmentInfo).
 */
public class AppsFragment extends Fragment {

	public AppsRootFragment navigationFragment;
	public AppsFragmentInfo fragmentInfo;

	/**
	 * Valid only while attached to an AppsFragmentContainerActivity. Detached, getActivity() is
	 * null and every caller fails.
	 */
	AppsFragmentContainerActivity container() {
		return (AppsFragmentContainerActivity) getActivity();
	}

	public void setTitle(String title) {
		container().setTitleText(title);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every screen shows the top bar; the home page hides it again after this call.
		container().showNavigationBar(true);
	}
}
