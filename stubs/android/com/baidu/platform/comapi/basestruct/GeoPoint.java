/*
 * Stand-in for the Baidu map SDK's GeoPoint, written for this project from the app's calls; not the
 * vendor's SDK.
 */
package com.baidu.platform.comapi.basestruct;

/**
 * A place on the map, in millionths of a degree.
 */
public class GeoPoint {

	public final int latitudeE6;
	public final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
