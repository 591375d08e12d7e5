/*
 * Holds the title TextView of one city row; CityAdapter stores it as that row's tag.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.widget.TextView;

final class CityViewHolder
{
  public TextView titleView;
  final CityAdapter adapter;

  CityViewHolder(CityAdapter adapter)
  {
    this.adapter = adapter;
  }
}
