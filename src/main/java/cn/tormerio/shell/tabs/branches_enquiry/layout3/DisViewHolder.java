/*
 * Holds the title TextView of one district row, kept as the row's tag.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.widget.TextView;

final class DisViewHolder
{
  public TextView titleView;
  final DisAdapter adapter;

  DisViewHolder(DisAdapter adapter)
  {
    this.adapter = adapter;
  }
}
