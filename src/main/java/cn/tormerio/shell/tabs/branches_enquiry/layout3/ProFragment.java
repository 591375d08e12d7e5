/*
 * Fetches the provinces for the current customize tab, lists them, and on a tap pushes
 * CityFragment with that province's cities. The request runs from onResume when no data is held
 * and again on pull-to-refresh. This fragment is its own HttpRequestListener, so its callbacks
 * dismiss the loading dialog and switch between the list and the empty view. Parsed results stay
 * in proList across resumes, so returning to this screen reuses them without a new request.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.RefreshFlags;
import cn.tormerio.base.utilities.UIUtils;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProFragment extends AppsNormalFragment implements HttpRequestListener, LoadingDialogListener ,RefreshListViewListener,ItemClickListener {

	protected LoadingDialog loadingDialog;
	/**
	 * Created on the first request and reused for every later one.
	 */
	protected HttpRequest requester;
	protected Context context;
	protected String serverUrl;
	protected String requestUrl;
	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	
	/**
	 * Replaced only by a non-empty parsed result, so an empty reply or a parse error keeps the
	 * earlier data.
	 */
	ArrayList<AppsProEntity> proList;
	private ProAdapter adapter;    

	@SuppressLint("ValidFragment")
	public ProFragment(AppsRootFragment af, int af_id) {
		super(af, af_id);
	}

	/**
	 * Needs fragmentInfo from onCreateView and serverUrl from onCreate. It posts customizeTabId
	 * with a fixed jsoncallback value to serverUrl followed by
	 * "/Apps123/tabs_getGeoByCustomizeTabId.action", showing the loading dialog first.
	 */
	private void requestProList() {
		//初始化请求对象
		if (requester == null) {
			requester = new HttpRequest(getActivity());
		}
		
		//设置请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		
		//请求数据
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getGeoByCustomizeTabId.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(UIUtils.getString(context, R.string.str_loading));
		}
		requester.post(this, requestUrl, params);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String url) {
		// A failure hides the list and shows the no-network view, even when proList already holds
		// data from an earlier load.
		onCancelLoadingDialog();
		//如果请求失败，则显示没网络的view
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest,
			String url, String responseString) {
		Log.i("gg", "httpRequestDidFinish");
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty reply dismisses the dialog and stops the list's loading states, but leaves the
		// list and empty view as they were.
		if(!TextUtils.isEmpty(responseString) && responseString != null){
			try {
				JSONArray jsonArray = RefreshFlags.subStringToJSONArray(responseString);
				ArrayList<AppsProEntity> infos = new ArrayList<AppsProEntity>();
				// Each array element becomes one AppsProEntity. A JSONException in any element
				// discards the whole batch, because infos is assigned only after the loop.
				for (int i = 0; i < jsonArray.length(); i++) {
					
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					AppsProEntity info = AppsProEntity.createFromJSON(jsonObj);
					infos.add(info);
				}
				// Example: a reply with zero provinces leaves proList untouched, so a refresh that
				// returns nothing still shows the previous list if there was one.
				if (infos.size() > 0) {
					proList = infos;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if(proList != null && proList.size() > 0){
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(proList);
			}else{
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyShow();
			}
		}
	}
	
	public void initView(View view){
		listView = (AppsRefreshListView) view.findViewById(R.id.branches_layout3_pro_listView);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		
		emptyView = (AppsEmptyView) view.findViewById(R.id.branches_layout3_pro_emptyview_base);
		
		listView.setPullLoadEnable(false);
		// Pull-to-refresh is the only list gesture enabled here, and it calls onRefresh, which
		// repeats the request.
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		// Built here so the adapter holds the initial empty proList before initView attaches it.
		// Later lists reach it through setCount.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		proList = new ArrayList<AppsProEntity>();
		adapter = new ProAdapter(proList, context);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_pro_view, container, false);
		fragmentInfo = (AppsFragmentInfo) this.getArguments().getSerializable("fragmentInfo");
		initView(view);
		return view;
	}
	
	@Override
	public void onResume() {
		// Data already held is rebound without a request, and only an empty list triggers
		// requestProList. This runs before super.onResume.
		if(proList != null && proList.size() > 0){
			adapter.setCount(proList);
		}else{
			requestProList();
		}
		super.onResume();
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		requestProList() ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The tapped province's citys list and fragmentInfo go to CityFragment, which reads both
		// keys in onCreateView.
		bundle.putSerializable("citys", proList.get(position).citys);
		bundle.putSerializable("fragmentInfo", fragmentInfo);
		CityFragment cityFragment = new CityFragment(navigationFragment, 0);
		navigationFragment.pushNext(cityFragment, true);
		cityFragment.setArguments(bundle);
		
	}
}
