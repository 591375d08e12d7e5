/*
 * Stand-in for the Google Maps SDK's CameraUpdateFactory, written for this project from the app's
 * calls; not the vendor's SDK.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Makes camera moves.
 */
public class CameraUpdateFactory {

	/**
	 * This stub needs no setup, while the SDK throws until maps have been initialized.
	 */
	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
