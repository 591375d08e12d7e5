/*
 * Behaves like CenterPointRunnable: when run, it moves the fragment's Baidu map center to the
 * point given at construction, leaving zoom unchanged.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class CenterRunnable
  implements Runnable
{
  final Branches_EnquiryLayout3Fragment fragment;
  private final GeoPoint center;

  CenterRunnable(Branches_EnquiryLayout3Fragment fragment, GeoPoint center)
  {
    this.fragment = fragment;
    this.center = center;
  }

  @Override
  public final void run()
  {
    this.fragment.mMapController.setCenter(this.center);
  }
}
