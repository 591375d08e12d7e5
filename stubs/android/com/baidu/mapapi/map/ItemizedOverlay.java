/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay, written for this project from the app's calls;
 * not the vendor's SDK.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers on a MapView, one per item: each is a small view showing the marker picture, standing
 * on its item's point, whose tap calls onTap(i).
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> {

	private final Drawable marker;
	private final MapView mapView;
	private final List<View> markerViews = new ArrayList<View>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	protected abstract Item createItem(int position);

	public abstract int size();

	protected abstract boolean onTap(int position);

	/** A tap on the map away from the markers; nothing here calls it. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	public Item getItem(int position) {
		return createItem(position);
	}

	/** Puts the items' markers on the map in place of those before, under the map's other views. */
	public void populate() {
		for (View view : markerViews) {
			mapView.removeView(view);
		}
		markerViews.clear();
		for (int i = 0; i < size(); i++) {
			final int position = i;
			View view = new View(mapView.getContext());
			view.setBackgroundDrawable(marker.getConstantState().newDrawable());
			view.setOnClickListener(v -> onTap(position));
			mapView.addView(view, i, new MapView.LayoutParams(marker.getIntrinsicWidth(), marker.getIntrinsicHeight(),
					getItem(i).getPoint(), 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			markerViews.add(view);
		}
	}
}
