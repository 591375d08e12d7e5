/*
 * Shows a list of strings, one per row, each in the text view of a single row layout.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseArrayListAdapter;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;

public final class StringListAdapter extends BaseArrayListAdapter<String> {

	ArrayList<String> items;
	Context context;
	
	//构造函数
	public StringListAdapter(Context context, ArrayList<String> items){
		super(items);
		this.items = items;
		this.context = context;
	}
	
	/**
	 * 重写getView方法，罗列数据
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = getItem(position);
		// A new row view is inflated on every call, so nothing from a passed-in convertView
		// carries over. With a null root, the layout's own parameters are not resolved against the
		// parent.
		convertView = LayoutInflater.from(context).inflate(R.layout.fragment_tabs_sms_subscribe_layout1__list_view, null);
		TextView itemTextView = (TextView) convertView.findViewById(R.id.text);
		//设置内容
		itemTextView.setText(item);
		return convertView;
	}
}
