package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * When run, sets the fragment's Baidu map to a stored zoom level and then recenters it on a stored
 * point. Zoom is applied before the center, the reverse of the order CenterSpanRunnable uses.
 */
final class ZoomCenterRunnable
  implements Runnable
{
  final Branches_EnquiryLayout3Fragment fragment;
  private final float zoom;
  private final GeoPoint center;

  ZoomCenterRunnable(Branches_EnquiryLayout3Fragment fragment, float zoom, GeoPoint center)
  {
    this.fragment = fragment;
    this.zoom = zoom;
    this.center = center;
  }

  @Override
  public final void run()
  {
    this.fragment.mMapController.setZoom(this.zoom);
    this.fragment.mMapController.setCenter(this.center);
  }
}
