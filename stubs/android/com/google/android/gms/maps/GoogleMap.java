/*
 * Stand-in for the Google Maps SDK's GoogleMap, written for this project from the app's calls; not
 * the vendor's SDK.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The markers and camera of a MapView. A marker is a small red square; its tap shows the adapter's
 * info window above it, and a tap on that window tells the listener.
 */
public class GoogleMap {

	private static final int MARKER_SIZE = 24;
	private final MapView mapView;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener onInfoWindowClickListener;

	GoogleMap(MapView mapView) {
		this.mapView = mapView;
	}

	private static GeoPoint point(LatLng latLng) {
		return new GeoPoint((int) (latLng.latitude * 1E6), (int) (latLng.longitude * 1E6));
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options);
		View view = new View(mapView.getContext());
		view.setBackgroundColor(Color.RED);
		view.setOnClickListener(v -> showInfoWindow(marker));
		mapView.addView(view, new MapView.LayoutParams(MARKER_SIZE, MARKER_SIZE, point(marker.getPosition()), 0, 0,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		return marker;
	}

	private void showInfoWindow(final Marker marker) {
		// A missing adapter or a null window throws here, while the Google Maps SDK falls back to
		// getInfoContents or its own default window.
		View window = infoWindowAdapter.getInfoWindow(marker);
		if (window.getParent() != null) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		// With no listener set, a tap on the window throws here, while the SDK ignores it.
		window.setOnClickListener(v -> onInfoWindowClickListener.onInfoWindowClick(marker));
		mapView.addView(window, new MapView.LayoutParams(-2, -2, point(marker.getPosition()), 0, -MARKER_SIZE,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	/** Takes all markers and the info window off the map. */
	public void clear() {
		mapView.removeAllViews();
	}

	public void moveCamera(CameraUpdate update) {
		mapView.getController().setCenter(point(update.latLng));
		mapView.getController().setZoom(update.zoom);
	}

	public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
		this.infoWindowAdapter = infoWindowAdapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) {
		this.onInfoWindowClickListener = onInfoWindowClickListener;
	}

	/** Makes the window shown on a marker's tap. */
	public interface InfoWindowAdapter {

		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {

		void onInfoWindowClick(Marker marker);
	}
}
