package cn.tormerio.base.navilocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;

/**
 * A web page inside the app, such as a route map: it loads the "link" argument and shows the
 * "title" one in the top bar.
 */
public class NaviMapLinKFragment extends AppsNormalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// Arguments must be set before the view is created; otherwise getArguments() is null and
		// this throws.
		webView.loadUrl(getArguments().getString("link"));
		return webView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after super.onResume, so this page's title replaces whatever the bar showed.
		setTitle(getArguments().getString("title"));
	}
}
