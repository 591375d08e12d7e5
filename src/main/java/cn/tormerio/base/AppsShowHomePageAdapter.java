/*
 * Feeds a ViewPager with prebuilt image views, adding each to the pager when its page is made and
 * removing it when destroyed; the adapter itself is every view's click listener and reports the
 * tapped view's index in the list.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.tormerio.base.views.AppsFitnessImageView;

/**
 * The banner's pages, one image view each; a tap on a page is reported with its index.
 */
public class AppsShowHomePageAdapter extends PagerAdapter implements View.OnClickListener {

	private ArrayList<AppsFitnessImageView> imageViews;
	private AppsShowImageViewListener listener;

	public AppsShowHomePageAdapter(Context context, ArrayList<AppsFitnessImageView> imageViews) {
		this.imageViews = imageViews;
	}

	/**
	 * Swaps in a new list of views; because getItemPosition always answers POSITION_NONE, the
	 * pager rebuilds every page after notifyDataSetChanged.
	 */
	public void setCount(ArrayList<AppsFitnessImageView> imageViews) {
		this.imageViews = imageViews;
		notifyDataSetChanged();
	}

	public void setAppsShowImageViewListener(AppsShowImageViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppsFitnessImageView view = imageViews.get(position);
		view.setOnClickListener(this);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The index is found by looking the tapped view up in the current list.
			listener.didClick(v, imageViews.indexOf(v));
		}
	}
}
