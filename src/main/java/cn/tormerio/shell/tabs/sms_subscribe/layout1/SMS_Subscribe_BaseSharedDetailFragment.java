package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.apn.client.MessageRecord;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;

/**
 * Shows one sent subscription message as label/value rows, with the first four rows visible and
 * the rest behind a toggle, and lists the replies stored for it under the message.
 */
public class SMS_Subscribe_BaseSharedDetailFragment extends AppsRootFragment implements View.OnClickListener{

	private LinearLayout contentLayout;
	private Button moreButton;

	private ArrayList<AppsSMSSubscribeBaseView> contentViews;
	private boolean expanded = false;
	private String customizeTabId;
	private MessageRecord notification;
	private ArrayList<MessageRecord> notifications;
	private ArrayList<String> messageTexts;
	private String title;
	private String payStatus;

	LinearLayout.LayoutParams itemLayoutParams;

	private LinearLayout imageBackground;
	private Context context;
	private LinearLayout responseLayout;

	/**
	 * Only outgoing records are split into rows and have their replies loaded. A null or incoming
	 * record leaves messageTexts empty, so DrawAutoView draws nothing for it.
	 */
	public void ConvertNotificationMessageToShow(MessageRecord currentNotification) {
		if(currentNotification!=null){
			String messageBody = currentNotification.getBody();
			if (!currentNotification.isIncoming()) {
				if (!TextUtils.isEmpty(messageBody)) {
					// Fields in the body are joined by the literal separator "#^*+#". For example,
					// "a:1#^*+#b:2" gives two entries, "a:1" and "b:2".
					String[] aryMessages = messageBody.split("\\#\\^\\*\\+\\#");
					if (aryMessages != null && aryMessages.length > 0) {
						messageTexts.clear();
						for (int k = 0; k < aryMessages.length; k++) {
							messageTexts.add(aryMessages[k]);
						}
					}
				}
				// Replies are loaded here even when the body is empty, so the reply list can show
				// without any content rows.
				getResponseFromMessage(customizeTabId,currentNotification.getmKey());

			}
		}
	}

	/**
	 * Draws at most four rows at first; onClick adds the rest. With 6 entries, rows 0 to 3 are
	 * drawn now and "more" is shown for entries 4 and 5.
	 */
	public void DrawAutoView() {
		if (messageTexts != null && messageTexts.size() > 0) {
			int showSize = 0;
			if (messageTexts.size() > 4) {
				showSize = 4;
			} else {
				showSize = messageTexts.size();
			}
			for (int k = 0; k < showSize; k++) {

				String s = messageTexts.get(k);
				// Each entry must contain a colon. If it has none, indexOf gives -1 and
				// substring(0, -1) throws.
				int colonIndex = s.indexOf(":");
				String titleString = s.substring(0, colonIndex);
				String contentString = s.substring(colonIndex + 1, s.length());
				if ((s.contains(".jpg") || s.contains(".jpeg") || s.contains(".png"))
						&& contentString.startsWith("http://")) {
					AppsSMSSubscribeDetailTextViewImage contentView = new AppsSMSSubscribeDetailTextViewImage(context);
					contentView.setTitle(title);
					contentView.SetContentTitle(titleString, contentString);
					contentLayout.addView(contentView, itemLayoutParams);
					contentViews.add(contentView);
				} else {
					AppsSMSSubscribeDetailTextViewName contentView = new AppsSMSSubscribeDetailTextViewName(context);
					contentView.SetContentTitle(titleString, contentString);
					contentLayout.addView(contentView, itemLayoutParams);
					contentViews.add(contentView);
				}
			}
			if (messageTexts.size() > 4) {
				moreButton.setVisibility(View.VISIBLE);
				moreButton.setEnabled(true);
			} else {
				moreButton.setVisibility(View.GONE);
				moreButton.setEnabled(false);
			}
		}
		
		// Replies go into responseLayout, not contentViews, so the collapse in onClick never
		// removes them.
		if (notifications!= null && notifications.size() > 0) {

			for (int k = 0; k < notifications.size(); k++) {

				AppsSMSSubscribeDetailTextViewSuggest contentView =	new AppsSMSSubscribeDetailTextViewSuggest(context);
				MessageRecord record=notifications.get(k);
				contentView.SetContentTitle(record.getBody(),record.getReceivedDate());
				responseLayout.addView(contentView,itemLayoutParams);
			}
		}
	}
	
	/**
	 * Fills the notifications field with the incoming replies (isIncoming=1, mType=3) for this key
	 * and tab, newest first. The list it returns is always empty, so callers must read
	 * notifications instead.
	 */
	public ArrayList<MessageRecord> getResponseFromMessage(String customizeTabId,String mKey) {
		MessageDatabase db = MessageDatabase.getInstance(context);
		SQLiteDatabase database = db.getReadableDatabase();
		ArrayList<MessageRecord> list = new ArrayList<MessageRecord>();
		notifications.clear();
		Cursor cursor = database.rawQuery("select receivedDate,body from message "
						+ " where mKey=? and tabID=? and "
						+ " isIncoming=? and mType=? order by _id desc",
				new String[] { mKey,customizeTabId,"1",
						"3" });
		while (cursor.moveToNext()) {
			
			MessageRecord record=new MessageRecord();
			record.setReceivedDate(cursor.getLong(cursor.getColumnIndex("receivedDate")));
			record.setBody(cursor.getString(cursor.getColumnIndex("body")));
			notifications.add(record);
		}
		if (cursor != null) {
			cursor.close();
		}
		
		// This closes the database from the shared MessageDatabase instance, so other users of
		// that instance need to reopen it.
		database.close();
		return list;
	}


	public void initView(View view) {
		contentLayout = (LinearLayout)view.findViewById(R.id.sms_subscribe_content_show);
		responseLayout = (LinearLayout)view.findViewById(R.id.sms_subscribe_reponse_show);
		imageBackground = (LinearLayout)view.findViewById(R.id.sms_subscribe_image_bg);

		String assetPath = "assets/projectinfo/www/css/flexi-detail-bg.png";
		Bitmap backgroundBitmap =   BitmapLoader.getInstance().getBitmap(context,assetPath );
		if (backgroundBitmap != null) {
			imageBackground.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
		}
		moreButton = (Button)view.findViewById(R.id.sms_subscribe_more_content_bt);
		moreButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// The toggle only acts when there are more than four entries, the same limit DrawAutoView
		// uses for showing the button.
		if (messageTexts != null	&& messageTexts.size() > 4) {

			if (!expanded) {
				for (int k = 4; k < messageTexts.size(); k++) {
					String s = messageTexts.get(k);
					int colonIndex = s.indexOf(":");
					String titleString = s.substring(0, colonIndex);
					String contentString = s.substring(colonIndex + 1, s.length());
					if ((s.contains(".jpg") || s.contains(".jpeg") || s.contains(".png"))
							&& contentString.startsWith("http://")) {
						AppsSMSSubscribeDetailTextViewImage contentView = new AppsSMSSubscribeDetailTextViewImage(context);
						contentView.setTitle(title);
						contentView.SetContentTitle(titleString, contentString);
						contentLayout.addView(contentView, itemLayoutParams);
						contentViews.add(contentView);
					} else {
						AppsSMSSubscribeDetailTextViewName contentView = new AppsSMSSubscribeDetailTextViewName(context);
						contentView.SetContentTitle(titleString, contentString);
						contentLayout.addView(contentView, itemLayoutParams);
						contentViews.add(contentView);
					}
				}
				
				// A pay status row is appended only when the caller passed "0" or "1". Any other
				// value, or none at all, adds no row.
				if(payStatus!=null &&payStatus.equals("0")){
					AppsSMSSubscribeDetailTextViewName contentView = new AppsSMSSubscribeDetailTextViewName(context);
					contentView.SetContentTitle("支付状态", "未支付");
					contentLayout.addView(contentView, itemLayoutParams);
					contentViews.add(contentView);
				}else if(payStatus!=null &&payStatus.equals("1")){
					AppsSMSSubscribeDetailTextViewName contentView = new AppsSMSSubscribeDetailTextViewName(context);
					contentView.SetContentTitle("支付状态", "已支付");
					contentLayout.addView(contentView, itemLayoutParams);
					contentViews.add(contentView);
				}
				  
				moreButton.setText(context.getResources().getText(R.string.hide));
				expanded = true;
			} else {
				// Walks backwards from the end so removing items does not shift the indices still
				// to be visited. Views from index 4 on are removed, including the pay status row,
				// and the first four drawn rows stay.
				for (int k = contentViews.size() - 1; k >= 4; k--) {
					contentLayout.removeView(contentViews.get(k));
					contentViews.remove(contentViews.get(k));
				}
				moreButton.setText(context.getResources().getText(R.string.more_content));
				expanded = false;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Both arguments are read before the view exists. onCreateView uses notification later, so
		// it has to be set first.
		notification=(MessageRecord) getArguments().get("NotificationMessage");
		payStatus=getArguments().getString("payStatus");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view=inflater.inflate(R.layout.fragment_tabs_sms_subscribe_layout1_smsdetail, container, false);
		
		title = (String) getArguments().get("title");
		customizeTabId=getArguments().getString("customizeTabId");
		// These lists are created again on every view creation, so rows from an earlier view are
		// not carried over into the new layout.
		messageTexts = new ArrayList<String>();
		contentViews = new ArrayList<AppsSMSSubscribeBaseView>();
		notifications=new ArrayList<MessageRecord>();
		initView(view);
		expanded = false;
		ConvertNotificationMessageToShow(notification);
		DrawAutoView();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		navigationFragment.setTitle(title);
	}
	
}
