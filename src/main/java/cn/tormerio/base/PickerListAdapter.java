package cn.tormerio.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the region picker's list adapters: it keeps the shown list and the context.
 */
public abstract class PickerListAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected Context context;

	public PickerListAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions and change when setCount swaps the list.
		return position;
	}

	/** Frees what the adapter holds; subclasses then drop their list and context. */
	public void release() {
	}

	/** Shows the given list in place of the one before. */
	public abstract void setCount(ArrayList<T> list);
}
