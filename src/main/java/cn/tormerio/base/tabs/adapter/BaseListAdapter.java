package cn.tormerio.base.tabs.adapter;

import android.content.Context;

import java.util.List;

import cn.tormerio.base.BaseArrayListAdapter;

/**
 * A BaseArrayListAdapter that also keeps the context its rows are made in.
 */
public abstract class BaseListAdapter<T> extends BaseArrayListAdapter<T> {

	/**
	 * The context the rows are made in, held for the adapter's life.
	 */
	public Context context;

	public BaseListAdapter(List<T> list, Context context) {
		super(list);
		this.context = context;
	}
}
