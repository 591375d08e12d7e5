/*
 * Stand-in for the Google Maps SDK's CameraUpdate, written for this project from the app's calls;
 * not the vendor's SDK.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: the place to centre and the zoom.
 */
public class CameraUpdate {

	final LatLng latLng;
	final float zoom;

	CameraUpdate(LatLng latLng, float zoom) {
		this.latLng = latLng;
		this.zoom = zoom;
	}
}
