package cn.tormerio.shell.home_page.layout25;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Steps the home page banner to its next page, from the last back to the first, and asks again in
 * three seconds.
 */
final class AutoSwitchHandler extends Handler {

	private final Home_PageLayout25Fragment fragment;

	AutoSwitchHandler(Home_PageLayout25Fragment fragment) {
		// Runs on the main looper, since it moves the pager.
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int count = fragment.imageViews.size();
		if (count > 0) {
			// With 3 pages it steps 0, 1, 2 and back to 0.
			fragment.viewPager.setCurrentItem((fragment.viewPager.getCurrentItem() + 1) % count);
		}
		// Dropping queued copies keeps only one step pending. It repeats until someone removes the
		// messages.
		removeMessages(msg.what);
		sendEmptyMessageDelayed(msg.what, 3000);
	}
}
