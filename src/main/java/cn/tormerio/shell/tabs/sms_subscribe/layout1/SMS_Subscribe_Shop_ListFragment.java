/*
 * Shows a paged, pull-to-refresh list of branch names for the tab named by the "customizeTabId"
 * argument. onCreateView builds the list and requests the current page. onRefresh goes back to
 * page 1 and onLoadMore asks for the next page, each through initShopData, which posts the tab id
 * and page number to the server. httpRequestDidFinish parses the reply, replaces shopIds and
 * shopNames on page 1 or appends to them otherwise, and hands the names to the adapter; a parse
 * error is handled like a failed request.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.RefreshListViewListener;
import cn.tormerio.base.vo.AppointmentShopInfo;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.ShopListInfo;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 短信订阅-预约门店列表
 */
public class SMS_Subscribe_Shop_ListFragment extends AppsRootFragment implements HttpRequestListener,RefreshListViewListener {
	

	private HttpRequest httpRequest;
	private String requestUrl;
	private Context context;
	/**
	 * shopNames and shopIds are index-aligned: entry i of each comes from the same shop.
	 */
	ArrayList<String> shopNames = new ArrayList<String>();
	ArrayList<String> shopIds = new ArrayList<String>();
	private List<AppointmentShopInfo> appointmentShops;
	private ShopListInfo shopListInfo;

	private AppsRefreshListView listView;
	StringListAdapter adapter;
	//当前页码
	private int pageNumber = 1;
	public static String titleText;
	public static String subtitleText;
	private String tabId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_tabs_sms_subscribe_layout1_list,null);
		listView = (AppsRefreshListView) view.findViewById(R.id.showOnline_Appointment_List);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		adapter = new StringListAdapter(context, shopNames);
		listView.setAdapter(adapter);		
		listView.setOnItemClickListener(new ShopItemClickListener(this));
		// A request is sent each time the view is created, using the current pageNumber.
		initShopData(pageNumber);
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		navigationFragment.setTitle("预约门店");
	}
	
	public void initShopData(int current) {
		
		if(httpRequest==null){
			httpRequest = new HttpRequest(getActivity());
		}
		HashMap<String, String> map = new HashMap<String, String>();
		// The fragment needs arguments holding "customizeTabId"; if getArguments() returns null,
		// this line throws.
		tabId = getArguments().getString("customizeTabId");
		map.put("customizeTabId", tabId); 
		map.put("current", String.valueOf(current));
		requestUrl = new StringBuffer().append(AppsDataInfo.getInstance(context).getServer()).append("/Apps123/tabs_getSMSBranchInfoByPage.action").toString();
		// The reply comes back to this fragment through httpRequestDidFinish or
		// httpRequestDidFail.
		httpRequest.post(this, requestUrl, map);
	}

	@Override
	public void httpRequestDidFinish(final HttpRequest httpRequest,final String url, final String result) {
		// The body is taken from the first "{" up to but not including the last character, so one
		// trailing character after the JSON object is dropped. A response with no "{" gives
		// indexOf -1 and a substring from -1, which throws and is handled below as a failure.
		try {
			String jsonText = result.substring(result.indexOf("{"),result.length()-1);
			JSONObject obj = new JSONObject(jsonText);
			
			shopListInfo = ShopListInfo.createFromJSON(obj);
			appointmentShops = AppointmentShopInfo.createFromJSON(new JSONArray(shopListInfo.getPageList()));
			ArrayList<String> tempName = new ArrayList<String>();
			ArrayList<String> tempId = new ArrayList<String>();
			for(int i = 0 ; i < appointmentShops.size() ; i++) {
				tempId.add(i, appointmentShops.get(i).getId());
				tempName.add(i,appointmentShops.get(i).getBranchName());
			}
			
			// Fewer than 10 shops marks the last page, so a full page of 10 keeps load-more on. A
			// final page of exactly 10 is only found to be last after one more request returns
			// fewer.
			if (appointmentShops.size() < 10) {
				listView.setIsLastPage(true);
			} else {
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
			// Page 1 replaces both lists with new ones; later pages append to them. setCount below
			// passes the adapter the current shopNames, because on page 1 the field now points to
			// a new list.
			if (pageNumber == 1) {
				shopIds.clear();
				shopIds = tempId;
				shopNames.clear();
				shopNames = tempName;
			} else {
				shopIds.addAll(tempId);
				// addAll has already copied the entries, so clearing tempId leaves shopIds
				// unchanged.
				tempId.clear();
				shopNames.addAll(tempName);
			}

			listView.stopLoadMore();
			listView.stopRefresh();
			
			adapter.setCount(shopNames);
			adapter.notifyDataSetChanged();
			
		} catch (Exception e) {
			e.printStackTrace();
			httpRequestDidFail(httpRequest, url);
		}
		
		
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest,final String url) {
		// The page that was not loaded is asked for again by the next load-more.
		if (pageNumber > 1) {
			pageNumber--;
		}
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		initShopData(pageNumber);
	}

	@Override
	public void onLoadMore() {
		// The page number goes up before the request is sent. A failed request takes it back, so
		// the next load-more asks for the same page again.
		pageNumber++;
		initShopData(pageNumber);
	}
}
