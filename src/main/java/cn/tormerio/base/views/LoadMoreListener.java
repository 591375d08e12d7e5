package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * An ItemClickListener that also takes the long clicks of an AppsRefreshListView's items.
 */
public interface LoadMoreListener {

	boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
