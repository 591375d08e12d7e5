package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.apn.client.MessageRecord;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.RefreshFlags;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.ItemLongClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.RefreshListViewListener;
import cn.tormerio.base.vo.AppointmentRecordInfo;
import cn.tormerio.base.vo.AppointmentShopRecordInfo;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the sent subscription messages stored in the local database with paging, and merges server
 * appointment records to supply pay status to the detail screen.
 */
public class SMS_Subscribe_BaseShowSMSSubscribe_Fragment extends AppsRootFragment implements HttpRequestListener,LoadingDialogListener,RefreshListViewListener,ItemClickListener,ItemLongClickListener{

	SubscribeRecordAdapter adapter;
	ArrayList<MessageRecord> messages;
	private ArrayList<MessageRecord> records;
	private AppsEmptyView emptyView;
	private AppsRefreshListView listView;
	Context context;
	private HttpRequest httpRequest;
	private String requestUrl;
	private String customizeTabId;
	protected LoadingDialog loadingDialog;
	private String title;
	private ArrayList<AppointmentShopRecordInfo> shopRecords;
	private int pageSize=10;
	private int pageIndex = 1;
	View clickedView=null;
	private AppointmentRecordInfo appointmentRecord;

	// slides the item out, then removes it once the animation has finished
	static void startDeleteAnimation(SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment, int position, View view) {
		Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.slide_out_right);
		animation.setDuration(500L);
		view.startAnimation(animation);
		new Handler().postDelayed(new RemoveItemRunnable(fragment, position), animation.getDuration());
	}

	/**
	 * Returns true only if the delete statement yields a row. A plain delete returns no rows, so
	 * the result is normally false.
	 */
	static boolean deleteMessageById(SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment, long id) {
		Cursor cursor = MessageDatabase.getInstance(fragment.context).getWritableDatabase()
				.rawQuery("delete from Message where _id=?", new String[] { String.valueOf(id) });
		boolean deleted = cursor.moveToNext();
		cursor.close();
		return deleted;
	}

	/**
	 * show() is called before the message and button are set, and again afterward.
	 */
	public void createAppsDialogViewOne(String smsCode) {
		AppsDialog dialog = new AppsDialog(context, 1);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setDialogMessage(smsCode);
		dialog.setDialogSumitButText(R.string.sure);
		
		CancelOnlyListener listener = new CancelOnlyListener(this,dialog);
		dialog.setDialogBtClickinterfaceListen(listener);
		dialog.show();
	}

	/**
	 * Matches on a message's mKey against the server record id. It returns null when there is no
	 * match or the list is empty, and id must not be null.
	 */
	public AppointmentShopRecordInfo getAppointmentShopRecordInfoById(String id) {
		
		if (shopRecords != null && shopRecords.size() > 0) {
			for (int j = 0; j < shopRecords.size(); j++) {
				if(id.equals(shopRecords.get(j).getId())){
					return shopRecords.get(j);
				}
			}
		}
		return null;
	}

	/**
	 * Replaces records with the newest pageSize outgoing messages. onItemClick indexes into this
	 * list, so it must stay in step with what the adapter shows.
	 */
	public ArrayList<MessageRecord> getBodyFromMessage(int pageSize) {
		MessageDatabase db = MessageDatabase.getInstance(context);
		SQLiteDatabase database = db.getReadableDatabase();
		records = new ArrayList<MessageRecord>();
		Cursor cursor = database.rawQuery("select sendDate,status,isIncoming,body,mKey,_id from message where tabID=? and isIncoming=? and mType=?"+ " order by _id desc limit 0,"+pageSize,
				new String[] {customizeTabId,"0","3"});
		while (cursor.moveToNext()) {
			MessageRecord record = new MessageRecord();
			record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			record.setSendDate(cursor.getLong(cursor.getColumnIndex("sendDate")));
			record.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			record.setIncoming(cursor.getShort(cursor.getColumnIndex("isIncoming"))!= 0);
			record.setBody(cursor.getString(cursor.getColumnIndex("body")));
			record.setmKey(cursor.getString(cursor.getColumnIndex("mKey")));
			records.add(record);
		}
		if (cursor != null) {
			cursor.close();
		}
		database.close();
		return records;
	}

	/**
	 * getCount() gives the total number of matches. If there are no rows the loop body never runs
	 * and 0 is returned.
	 */
	public int getFormCount() {
		int count=0;
		MessageDatabase db = MessageDatabase.getInstance(context);
		SQLiteDatabase database = db.getReadableDatabase();

		Cursor cursor = database.rawQuery("select *  from message where tabID=? and isIncoming=? and mType=? ",new String[] { customizeTabId,"0","3" });

		while (cursor.moveToNext()) {
			count = cursor.getCount();
			break;
		}
		if (cursor != null) {
			cursor.close();
		}
		database.close();
		return count;
	}
	
	public void getSubmitRecord(int pageIndex) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId",customizeTabId);
		params.put("current", pageIndex+"");
		params.put("token", ConfigUtils.readConfig(context, "tokenFile", "token", null, ConfigUtils.TYPE_STRING).toString());
		requestUrl = new StringBuffer()
				.append(AppsDataInfo.getInstance(context).getServer())
				.append("/Apps123/tabs_getSMSEnquiryAppointByPage.action")
				.toString();
		httpRequest.post(this, requestUrl, params);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String resultString) {
		// The response is expected to wrap JSON. Everything from the first "{" up to, but not
		// including, the final character is parsed. If there is no "{", indexOf gives -1 and
		// substring throws; the reply is then skipped.
		try {
			int first=resultString.indexOf("{");
			String jsonText=resultString.substring(first,resultString.length()-1);
			appointmentRecord=AppointmentRecordInfo.createFromJSON(new JSONObject(jsonText));
			JSONArray array=new JSONArray(appointmentRecord.getPageList());
			// Page 1 replaces the cached shop records and later pages append to them, or start
			// them when page 1 was lost. Because onRefresh resets pageIndex to 1, a refresh starts
			// the cache over.
			if(pageIndex==1 || shopRecords==null){
			 shopRecords=AppointmentShopRecordInfo.createFromJSON(array);
			}else{
				ArrayList<AppointmentShopRecordInfo> records=AppointmentShopRecordInfo.createFromJSON(array);
				shopRecords.addAll(records);
			}
			if (shopRecords != null && shopRecords.size() > 0) {
				adapter.notifyDataSetChanged();
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	

	public void initView(View view){
		listView = (AppsRefreshListView)view.findViewById(R.id.showForm_listView_base);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) view.findViewById(R.id.showForm_emptyview_base);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		customizeTabId=getArguments().getString("customizeTabId");
		title= getArguments().getString("title");
		messages = new ArrayList<MessageRecord>();
		adapter=new SubscribeRecordAdapter(this,messages,context);
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// The request starts before the dialog and views exist, so a fast reply arrives while
		// listView may still be null.
		getSubmitRecord(pageIndex);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		View view=getActivity().getLayoutInflater().inflate(R.layout.fragment_tabs_sms_subscribe_layout1_showsms, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onDestroy() {
		// Resets a static flag on the layout fragment when this list goes away.
		SMS_SubscribeLayout1Fragment.flexiClicked = 0;
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Bundle bundle = new Bundle();
		AppsFragment currentFragment = ((AppsFragmentContainerActivity)context).GetCurrentFragment();
		bundle.putSerializable("NotificationMessage", records.get(position));
		// payStatus is passed only when the server records include a match for this message's key;
		// otherwise the detail screen shows no pay row.
		if(shopRecords!=null && shopRecords.size()>0&&getAppointmentShopRecordInfoById(records.get(position).getmKey())!=null){
			bundle.putString("payStatus", getAppointmentShopRecordInfoById(records.get(position).getmKey()).getPayStatus());
		}
		bundle.putString("title", title);
		bundle.putString("customizeTabId",customizeTabId);
		SMS_Subscribe_BaseSharedDetailFragment formFragment = new SMS_Subscribe_BaseSharedDetailFragment();
		formFragment.setArguments(bundle);
		currentFragment.navigationFragment.pushNext(formFragment, true);
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		// 长按监听事件
		clickedView=view;
		AppsDialog dialog = new AppsDialog(context,2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete_message);
		dialog.setDialogLeftButText(R.string.str_yes);
		dialog.setDialogRightButText(R.string.str_no);
		DeleteConfirmListener deleteConfirmListener=new DeleteConfirmListener(this,position,dialog);
		dialog.setDialogBtClickinterfaceListen(deleteConfirmListener);
		return true;
	}
	@Override
	public void onLoadMore() {
		// The server page and the local window grow together, by one page and 10 rows. For
		// example, after two loads the window is 30, capped at the total count.
		pageIndex++;
		getSubmitRecord(pageIndex);
		pageSize = pageSize + 10;
		// Capping pageSize at the total keeps messages.size() equal to getFormCount() on the last
		// page, which is how that page gets detected.
		if (pageSize >= getFormCount()) {
			pageSize = getFormCount();
		}
		messages.clear();
		adapter.notifyDataSetChanged();
		 messages = getBodyFromMessage(pageSize);
		if (messages != null && messages.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(messages);
			if (messages.size() == getFormCount()) {
				listView.setIsLastPage(true);
			} else {
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
	}
	@Override
	public void onRefresh() {
		messages.clear();
		adapter.notifyDataSetChanged();
		pageIndex=1;
		getSubmitRecord(pageIndex);
		// A refresh always goes back to the first 10 rows, and load-more grows the window from there.
		pageSize = 10;
		messages = getBodyFromMessage(10);
		if (messages != null && messages.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setCount(messages);
			if (messages.size() == getFormCount()) {
				listView.setIsLastPage(true);
			} else {
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
		
	}
	
	@Override
	public void onResume() {
			
			// Reuses the loaded rows unless a refresh was requested elsewhere. The flag is cleared
			// before onRefresh so only one reload happens.
			if(messages != null && messages.size()>0 && !RefreshFlags.needsRefresh){
				adapter.setCount(messages);
				if(messages.size() == getFormCount()){
					listView.setIsLastPage(true);
				}else {
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			}else{
				if(RefreshFlags.needsRefresh){
					RefreshFlags.needsRefresh = false;
				}
				onRefresh();
			}
			super.onResume();
			setTitle((String)getArguments().get("title"));
	}

}
