package cn.tormerio.shell.home_page.layout25;

import android.view.ViewTreeObserver;

/**
 * On the banner's first draw, takes its height as the height of the banner pictures.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	private final Home_PageLayout25Fragment fragment;

	PreDrawListener(Home_PageLayout25Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		// Only the first pre-draw takes the height; later draws keep it. Returning true lets every
		// draw go on.
		if (fragment.firstDrawPending) {
			fragment.firstDrawPending = false;
			fragment.imageHeight = fragment.viewPager.getHeight();
		}
		return true;
	}
}
