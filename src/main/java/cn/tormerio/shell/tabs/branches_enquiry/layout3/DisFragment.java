/*
 * Lists the districts of one chosen city, received under "myDisList" in its arguments. A tap
 * stores the district's id in the static selectedDisId and then pops back through the navigation
 * stack. Pull-to-refresh and load-more are switched off and their callbacks do nothing. An absent
 * or empty list shows the empty-content view.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.RefreshListViewListener;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProEntity;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class DisFragment extends AppsNormalFragment implements LoadingDialogListener, RefreshListViewListener,ItemClickListener {

	protected LoadingDialog loadingDialog;
	protected Context context;
	protected String serverUrl;
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	
	private ArrayList<AppsProEntity.Dis> disList;    
	private DisAdapter adapter;
	/**
	 * Static, so the choice outlives this fragment and can be read after the pop. It keeps the
	 * last chosen id until another tap overwrites it.
	 */
	public static String selectedDisId; 

	@SuppressLint("ValidFragment")
	public DisFragment(AppsRootFragment af, int af_id) {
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
	public void onCancelLoadingDialog() {		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		// The dialog is bound to this fragment as its LoadingDialogListener, and this fragment's
		// onCancelLoadingDialog does nothing.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		disList = new ArrayList<AppsProEntity.Dis>();
		adapter = new DisAdapter(disList, context);
		super.onCreate(savedInstanceState);
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Reuses the city list layout, so the view ids found in initView are the same as in
		// CityFragment.
		View view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_city_view, container, false);
		fragmentInfo = (AppsFragmentInfo) this.getArguments().getSerializable("fragmentInfo");
		
		// Replaces the empty list made in onCreate, and the adapter receives the new list through
		// setCount.
		disList = (ArrayList<AppsProEntity.Dis>) this.getArguments().getSerializable("myDisList");
		initView(view);
		if(disList != null && disList.size() > 0){
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(disList);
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
		// position indexes disList directly. The id is stored before the pop so it is already set
		// when the screens beneath become visible.
		selectedDisId = disList.get(position).disId;
		navigationFragment.pop(3);
	}
	
}
