/*
 * When run, centers the fragment's Baidu map on a stored point and then passes the stored spans to
 * zoomToSpan. This is the same order as CenterSpanRunnable, so the span zoom applies around the
 * new center.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class SpanCenterRunnable
  implements Runnable
{
  final Branches_EnquiryLayout3Fragment fragment;
  private final GeoPoint center;
  private final int spanX;
  private final int spanY;

  SpanCenterRunnable(Branches_EnquiryLayout3Fragment fragment, GeoPoint center, int spanX, int spanY)
  {
    this.fragment = fragment;
    this.center = center;
    this.spanX = spanX;
    this.spanY = spanY;
  }

  @Override
  public final void run()
  {
    this.fragment.mMapController.setCenter(this.center);
    this.fragment.mMapController.zoomToSpan(this.spanX, this.spanY);
  }
}
