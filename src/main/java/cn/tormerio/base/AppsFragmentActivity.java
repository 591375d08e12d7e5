package cn.tormerio.base;

import android.content.Intent;
import android.os.Bundle;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * The main activity: it shows the home page that the settings name (their tab 0). An Intent with a
 * "tabIndex" extra (and the tab's customizeTabId as "intent") opens that tab through the home page.
 */
public class AppsFragmentActivity extends AppsFragmentContainerActivity {

	private AppsRootFragment homePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppsFragmentInfo info = AppsDataInfo.getInstance(this).getFragmentInfo(0);
		try {
			// Tab 0's class needs a public (AppsFragmentActivity, int) constructor. Any failure
			// stops the activity, reporting the class name.
			homePage = (AppsRootFragment) Class.forName(info.getClassName())
					.getConstructor(AppsFragmentActivity.class, int.class).newInstance(this, info.getIndex());
		} catch (Exception e) {
			throw new IllegalStateException(info.getClassName(), e);
		}
		push(homePage);
		// Running the push now attaches the home page before sendDirect reaches it.
		getSupportFragmentManager().executePendingTransactions();
		sendDirect(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sendDirect(intent);
	}

	private void sendDirect(Intent intent) {
		// An Intent without "intent" passes null. The home page must implement TabSelector.
		if (intent.hasExtra("tabIndex")) {
			((TabSelector) homePage).sendDirect(intent.getStringExtra("intent"), intent.getIntExtra("tabIndex", 0), true);
		}
	}
}
