package cn.tormerio.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.List;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * The root screen of a tab. It is its own navigationFragment and pushes the pages opened from it
 * onto the activity's fragment stack.
 */
public class AppsRootFragment extends AppsFragment {

	/** The tabs shown on the home page, in the order of the settings. */
	public List<AppsFragmentInfo> fragmentList;

	public AppsRootFragment() {
		// A root is its own navigationFragment, so it and the pages it pushes share one root.
		navigationFragment = this;
	}

	public AppsRootFragment(AppsFragmentActivity activity, int index) {
		this();
		fragmentInfo = AppsDataInfo.getInstance(activity).getFragmentInfo(index);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set on attach; fragmentList is null until then.
		fragmentList = AppsDataInfo.getInstance(activity).getHomePageTabList();
	}

	/** A tab's root shows the tab's title; the pages that a tab pushes as roots set their own. */
	@Override
	public void onResume() {
		super.onResume();
		// Null for a root made with the no-argument constructor and not given a tab.
		if (fragmentInfo != null) {
			setTitle(fragmentInfo.getTitle());
		}
	}

	public void push(AppsFragment fragment, boolean animated) {
		pushNext(fragment, animated);
	}

	/**
	 * The transaction is committed but not executed at once, so callers may still set the
	 * fragment's arguments right after this call.
	 */
	public void pushNext(AppsFragment fragment, boolean animated) {
		fragment.navigationFragment = this;
		container().push(fragment);
	}

	/**
	 * Opens a tab by its class name as a new root; its fragmentInfo is the settings' tab whose
	 * index the bundle names.
	 */
	public AppsFragment pushNext(String className, boolean animated, Bundle bundle) {
		AppsFragment fragment;
		try {
			// The class needs a public no-argument constructor. A failure to create or cast is
			// rethrown with the class name.
			fragment = (AppsFragment) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(className, e);
		}
		fragment.setArguments(bundle);
		// Set before the push, so onResume already sees it. A bundle without "index" gives tab 0.
		fragment.fragmentInfo = AppsDataInfo.getInstance(getActivity()).getFragmentInfo(bundle.getInt("index"));
		container().push(fragment);
		return fragment;
	}

	public void pop() {
		pop(1);
	}

	public void pop(int count) {
		// The root is never popped; see the container's pop.
		container().pop(count);
	}

	public void showNavigationBar(boolean show) {
		container().showNavigationBar(show);
	}

	public Button appsFragmentgetShareBt() {
		return container().sharedButton;
	}

	public void appsFragmentsetShareBtINVISIBLE() {
		appsFragmentgetShareBt().setVisibility(Button.INVISIBLE);
	}

	public void appsFragmentsetShareBtVisiable() {
		appsFragmentgetShareBt().setVisibility(Button.VISIBLE);
	}

	public void appsFragmentsetShareBtFlexiClicktListener(FlexFormClickListener listener) {
		container().flexFormClickListener = listener;
	}
}
