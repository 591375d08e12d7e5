/*
 * Stand-in for the Google Maps SDK's Marker, written for this project from the app's calls; not the
 * vendor's SDK.
 */
package com.google.android.gms.maps.model;

/**
 * A marker on a GoogleMap.
 */
public class Marker {

	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}
}
