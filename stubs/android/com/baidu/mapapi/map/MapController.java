/*
 * Stand-in for the Baidu map SDK's map controller, written for this project from the app's calls;
 * not the vendor's SDK.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Moves a MapView: the place at its centre and how much of the world its shorter side shows.
 */
public class MapController {

	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	/** Millionths of a degree across the view's shorter side. */
	int span = 360000000;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
		mapView.requestLayout();
	}

	/** Zoom 0 shows the whole world across the shorter side; each level shows half as much. */
	public void setZoom(float zoom) {
		span = (int) (360000000 / Math.pow(2, zoom));
		mapView.requestLayout();
	}

	public void zoomToSpan(int spanX, int spanY) {
		span = Math.max(spanX, spanY);
		mapView.requestLayout();
	}
}
