package cn.tormerio.base.views;

import android.widget.AdapterView;

/**
 * An item click listener of an AppsRefreshListView: it is told the positions of the data, without
 * the list's header row.
 */
public interface ItemClickListener extends AdapterView.OnItemClickListener {
}
