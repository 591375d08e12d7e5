package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Takes the long clicks of an AppsRefreshListView's items, when its ItemClickListener is also one
 * of these.
 */
public interface ItemLongClickListener {

	/**
	 * position counts data rows only, without the header; returning true consumes the long click.
	 */
	boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
