/*
 * Stand-in for the Baidu map SDK's MapView, written for this project from the app's calls; not the
 * vendor's SDK. It draws no map: it only places its children (markers, pop-ups) by their places.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A view group whose children each stand at a GeoPoint, placed around the controller's centre at
 * its scale.
 */
public class MapView extends ViewGroup {

	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		double scale = (double) Math.min(r - l, b - t) / controller.span;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			int x = (r - l) / 2 + (int) ((params.point.longitudeE6 - controller.center.longitudeE6) * scale);
			int y = (b - t) / 2 - (int) ((params.point.latitudeE6 - controller.center.latitudeE6) * scale);
			Rect frame = new Rect();
			Gravity.apply(params.alignment, child.getMeasuredWidth(), child.getMeasuredHeight(), new Rect(x, y, x, y), frame);
			frame.offset(params.x, params.y);
			child.layout(frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * A child's place: the point it stands at, its alignment to that point (Gravity flags) and a
	 * shift in pixels.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		final GeoPoint point;
		final int x;
		final int y;
		final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
