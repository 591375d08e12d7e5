/*
 * Stand-in for the Google Maps SDK's MapView, written for this project from the app's calls; not
 * the vendor's SDK. It draws no map: it places its markers and info window as the Baidu stand-in
 * places its children.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of a GoogleMap.
 */
public class MapView extends com.baidu.mapapi.map.MapView {

	private final GoogleMap map = new GoogleMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This stub never returns null, while the SDK's getMap could return null before the map was
	 * ready.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
