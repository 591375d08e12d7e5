/*
 * Stand-in for the Google Maps SDK's MarkerOptions, written for this project from the app's calls;
 * not the vendor's SDK.
 */
package com.google.android.gms.maps.model;

/**
 * What a new marker shows: its place, title and snippet.
 */
public class MarkerOptions {

	LatLng position;
	String title;
	String snippet;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
