/*
 * Lists the cities of one chosen province, received under "citys" in its arguments, and on a tap
 * opens DisFragment with that city's districts. No request is made here: the data comes only from
 * the bundle, pull-to-refresh and load-more are switched off, and onRefresh and onLoadMore do
 * nothing. An absent or empty list shows the empty-content view instead of the list.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.RefreshListViewListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProEntity;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CityFragment extends AppsNormalFragment implements RefreshListViewListener,ItemClickListener {

	protected Context context;
	protected String serverUrl;
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	
	/**
	 * Starts as an empty list for the adapter in onCreate. onCreateView then replaces it with the
	 * list from the arguments, which reaches the adapter through setCount.
	 */
	private ArrayList<AppsProEntity.City> cities;    
	private CityAdapter adapter;

	@SuppressLint("ValidFragment")
	public CityFragment(AppsRootFragment af, int af_id) {
		super(af, af_id);
	}

	public void initView(View view){
		listView = (AppsRefreshListView) view.findViewById(R.id.branches_layout3_city_listView);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		
		emptyView = (AppsEmptyView) view.findViewById(R.id.branches_layout3_city_emptyview_base);
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapter is built here, before onCreateView, because initView attaches it to the list
		// view.
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		cities = new ArrayList<AppsProEntity.City>();
		adapter = new CityAdapter(cities, context);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_city_view, container, false);
		fragmentInfo = (AppsFragmentInfo) getArguments().getSerializable("fragmentInfo");
		// ProFragment's item click puts the chosen province's citys list under this key.
		cities = (ArrayList<AppsProEntity.City>) getArguments().getSerializable("citys");
		initView(view);
		// Example: a province with no cities arrives as an empty or null list, so the list is
		// hidden and the empty-content view is shown.
		if(cities != null && cities.size() > 0){
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(cities);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
				
		return view;
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// position indexes cities directly. myDis must be non-null, since its size is logged
		// before it is passed on.
		ArrayList<AppsProEntity.Dis> myDis = cities.get(position).dis;
		Log.i("gg", "myDis"+myDis.size());
		bundle.putSerializable("myDisList", myDis);
		// fragmentInfo is handed on unchanged so DisFragment can read it from its own arguments.
		bundle.putSerializable("fragmentInfo", fragmentInfo);
		DisFragment disFragment = new DisFragment(navigationFragment, 0);
		navigationFragment.pushNext(disFragment, true);
		disFragment.setArguments(bundle);

	}
	
	
}
