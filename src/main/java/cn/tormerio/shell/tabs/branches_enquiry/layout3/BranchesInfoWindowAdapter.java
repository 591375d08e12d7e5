/*
 * Supplies a custom Google Maps info window for branch markers: one bubble view is inflated once
 * from the fragment's inflater, then refilled with the tapped marker's title and snippet each time
 * a window is requested.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.lixiaochu1.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class BranchesInfoWindowAdapter
  implements GoogleMap.InfoWindowAdapter
{
  final Branches_EnquiryLayout3GoogleFragment fragment;
  private final View view;

  BranchesInfoWindowAdapter(Branches_EnquiryLayout3GoogleFragment fragment)
  {
    this.fragment = fragment;
    this.view = fragment.inflater.inflate(R.layout.base_branches_enquiry_may_google_layout1, null);
  }

  @Override
  public final View getInfoContents(Marker marker)
  {
    return null;
  }

  @Override
  public final View getInfoWindow(Marker marker)
  {
    TextView titleView = (TextView)this.view.findViewById(R.id.map_title);
    TextView snippetView = (TextView)this.view.findViewById(R.id.map_bubbleText);
    titleView.setText(marker.getTitle());
    snippetView.setText(marker.getSnippet());
    // The same view instance is returned for every marker, so its text always reflects the marker
    // shown most recently.
    return this.view;
  }
}
