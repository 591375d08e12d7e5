/*
 * Shows the text from the fragment's arguments in a padded TextView inside a ScrollView, so long
 * text can be scrolled.
 */
package cn.tormerio.shell.home_page.base.datail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;

/**
 * The text of a banner advertisement ("mHomaPageArrays").
 */
public class Home_PageLayoutBaseFragmentImageDescription extends AppsNormalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = new TextView(getActivity());
		textView.setPadding(24, 24, 24, 24);
		// If the key is missing, getString gives null and the TextView shows nothing.
		textView.setText(getArguments().getString("mHomaPageArrays"));
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.addView(textView);
		return scrollView;
	}
}
