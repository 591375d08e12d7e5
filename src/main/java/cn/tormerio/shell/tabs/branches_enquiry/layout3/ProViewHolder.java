/*
 * Holds the title TextView of one province row, kept as the row's tag.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.widget.TextView;

final class ProViewHolder
{
  public TextView titleView;
  final ProAdapter adapter;

  ProViewHolder(ProAdapter adapter)
  {
    this.adapter = adapter;
  }
}
