/*
 * Runnable that, when run, recenters the fragment's Baidu map on a point captured at construction,
 * using the fragment's mMapController and leaving zoom unchanged.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class CenterPointRunnable
  implements Runnable
{
  final Branches_EnquiryLayout3Fragment fragment;
  private final GeoPoint center;

  CenterPointRunnable(Branches_EnquiryLayout3Fragment fragment, GeoPoint center)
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
