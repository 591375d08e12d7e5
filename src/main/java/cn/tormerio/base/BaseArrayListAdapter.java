package cn.tormerio.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items; setCount swaps in another list and shows it.
 */
public abstract class BaseArrayListAdapter<T> extends BaseAdapter {

	protected List<T> dataList;

	public BaseArrayListAdapter(List<T> items) {
		dataList = items;
	}

	/**
	 * The list is held as given. Changes to it show only after notifyDataSetChanged.
	 */
	public void setCount(List<T> items) {
		dataList = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list changes.
		return position;
	}
}
