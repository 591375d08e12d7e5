/*
 * Baidu map overlay that draws one marker per OverlayItem in items and reacts to marker taps by
 * placing and filling the fragment's shared popup view. The fragment's infos list is read by the
 * same index as items, so a tap on marker n shows infos entry n. The tap also records the selected
 * entry and its index in the fragment's mShowBranchesInfors and selectposition fields.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.lixiaochu1.R;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

final class BranchesOverlay extends ItemizedOverlay<OverlayItem>
{
  final Branches_EnquiryLayout3Fragment fragment;
  /**
   * createItem and size both read this list, so its order defines each marker's position index.
   */
  public List<OverlayItem> items = new ArrayList<>();
  private Context context = null;

  public BranchesOverlay(Branches_EnquiryLayout3Fragment fragment, Drawable drawable, MapView mapView)
  {
    super(drawable, mapView);
    this.fragment = fragment;
  }

  @Override
  protected final OverlayItem createItem(int position)
  {
    return this.items.get(position);
  }

  // Shows the popup with the tapped branch's name and address above its marker.
  @Override
  protected final boolean onTap(int position)
  {
    // A tap on an index with no matching entry in infos changes nothing, but it is still consumed
    // because true is returned.
    if (position < this.fragment.infos.size())
    {
      this.fragment.mShowBranchesInfors = this.fragment.infos.get(position);
      this.fragment.selectposition = position;
      int markerWidth = this.fragment.marker.getIntrinsicWidth();
      // Anchors the popup at the tapped item's geo point, shifted -3 horizontally and up by the
      // marker's intrinsic width; 81 is passed through unchanged as the alignment argument.
      this.fragment.mapView.updateViewLayout(this.fragment.popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, getItem(position).getPoint(), -3, -markerWidth, 81));
      TextView titleView = (TextView)this.fragment.popView.findViewById(R.id.map_title);
      TextView addressView = (TextView)this.fragment.popView.findViewById(R.id.map_bubbleText);
      titleView.setText(this.fragment.mShowBranchesInfors.getBranchName());
      addressView.setText(this.fragment.mShowBranchesInfors.getAddress());
      this.fragment.popView.setVisibility(View.VISIBLE);
    }
    return true;
  }

  @Override
  public final boolean onTap(GeoPoint point, MapView mapView)
  {
    // Lets the base class process the map tap, then returns false so this overlay does not report
    // the tap as consumed.
    super.onTap(point, mapView);
    return false;
  }

  @Override
  public final int size()
  {
    return this.items.size();
  }
}
