/*
 * List adapter for a district picker built on PickerListAdapter; it shows each district's disName
 * in a row inflated from its own layout. Rows are cached per position in viewCache instead of
 * being recycled through convertView. setCount swaps in a new list, while release empties the list
 * and drops the context.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.PickerListAdapter;
import cn.tormerio.base.vo.AppsProEntity;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DisAdapter extends PickerListAdapter<AppsProEntity.Dis>
{
  /**
   * Maps a list position to its built row. Nothing is ever removed, so rows survive setCount and
   * are reused with their text reset.
   */
  HashMap<Integer, View> viewCache = new HashMap<>();

  public DisAdapter(List<AppsProEntity.Dis> list, Context context)
  {
    super(list, context);
  }

  @Override
  public final int getCount()
  {
    // Must not be called after release, since release sets list to null.
    return this.list.size();
  }

  @Override
  public final AppsProEntity.Dis getItem(int position)
  {
    return this.list.get(position);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View itemView;
    DisViewHolder holder;
    // convertView is ignored; an uncached position gets a fresh inflation, and its holder is saved
    // as the view's tag for later lookups.
    if (this.viewCache.get(position) == null)
    {
      holder = new DisViewHolder(this);
      itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_tabs_branches_enquiry_base_dis, null);
      holder.titleView = ((TextView)itemView.findViewById(R.id.dis_textview_title));
      this.viewCache.put(position, itemView);
      itemView.setTag(holder);
    }
    else
    {
      itemView = this.viewCache.get(position);
      holder = (DisViewHolder)itemView.getTag();
    }
    // Runs for both cached and new rows, so the text always comes from the current list.
    holder.titleView.setText(this.list.get(position).disName);
    return itemView;
  }

  @Override
  public final void release()
  {
    super.release();
    // Clearing and notifying before nulling means a redraw sees zero items rather than a null
    // list.
    if (this.list != null)
    {
      this.list.clear();
      notifyDataSetChanged();
      this.list = null;
    }
    this.context = null;
  }

  @Override
  public final void setCount(ArrayList<AppsProEntity.Dis> list)
  {
    // Cached rows stay; each gets the new list's name the next time getView runs for its position.
    this.list = list;
    notifyDataSetChanged();
  }
}
