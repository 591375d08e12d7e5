/*
 * Stand-in for the Baidu map SDK's OverlayItem, written for this project from the app's calls; not
 * the vendor's SDK.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * One marked place of an ItemizedOverlay.
 */
public class OverlayItem {

	private final GeoPoint point;

	public OverlayItem(GeoPoint point) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
