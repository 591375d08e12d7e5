/*
 * Stand-in for the Google Maps SDK's LatLng, written for this project from the app's calls; not the
 * vendor's SDK.
 */
package com.google.android.gms.maps.model;

/**
 * A place on the map, in degrees.
 */
public class LatLng {

	public final double latitude;
	public final double longitude;

	/**
	 * This stub keeps the values as given, while the SDK clamps latitude to ±90 and wraps
	 * longitude into -180..180.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
