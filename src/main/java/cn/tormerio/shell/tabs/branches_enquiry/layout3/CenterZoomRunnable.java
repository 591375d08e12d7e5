/*
 * When run, moves the fragment's Google map camera in one step, without animation, to a stored
 * position at the smaller of two stored zoom levels.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class CenterZoomRunnable
  implements Runnable
{
  final Branches_EnquiryLayout3GoogleFragment fragment;
  private final LatLng latLng;
  private final float zoomFirst;
  private final float zoomSecond;

  CenterZoomRunnable(Branches_EnquiryLayout3GoogleFragment fragment, LatLng latLng, float zoomFirst, float zoomSecond)
  {
    this.fragment = fragment;
    this.latLng = latLng;
    this.zoomFirst = zoomFirst;
    this.zoomSecond = zoomSecond;
  }

  @Override
  public final void run()
  {
    // Math.min keeps the wider view: for example, zoomFirst 15 and zoomSecond 12 gives zoom 12,
    // because lower zoom values show more area.
    this.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.latLng, Math.min(this.zoomFirst, this.zoomSecond)));
  }
}
