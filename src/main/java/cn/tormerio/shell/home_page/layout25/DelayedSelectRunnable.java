package cn.tormerio.shell.home_page.layout25;

import cn.tormerio.base.AppsMoreFragment;

/**
 * Hands an intent on to the "More" tab once it has been pushed.
 */
final class DelayedSelectRunnable implements Runnable {

	private final Home_PageLayout25Fragment fragment;
	private final String intent;
	private final boolean isSelected;

	DelayedSelectRunnable(Home_PageLayout25Fragment fragment, String intent, boolean isSelected) {
		this.fragment = fragment;
		this.intent = intent;
		this.isSelected = isSelected;
	}

	/**
	 * This runs later than the push, so by then moreFragment must be an AppsMoreFragment or the
	 * cast throws. The intent and flag pass on unchanged.
	 */
	@Override
	public void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(intent, isSelected);
	}
}
