/*
 * Runs an appointment form: the user picks a date, a time and a branch, types a name, phone number
 * and comment, and submits them to the server. All four requests (ad image, branch list, submit,
 * payment order) share one HttpRequest and a static requestType, and httpRequestDidFinish parses
 * each answer by whichever type was set last. onCreateView wires the views, registers a receiver
 * for shop selection and builds the pickers. onResume handles a pending redirect, reloads the ad
 * image and refills the chosen values, and onDestroyView undoes the receiver and share-button
 * changes. A successful submit stores a local MessageRecord and shows a dialog, and a
 * payment-order answer hands an order to AlipayClient when payment is allowed.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.apn.client.MessageRecord;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.FlexFormClickListener;
import cn.tormerio.base.config.PayConfig;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.KeyboardUtils;
import cn.tormerio.base.utilities.RefreshFlags;
import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.AdImageInfo;
import cn.tormerio.base.vo.AppointmentShopInfo;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.OrderPayInfo;
import cn.tormerio.base.vo.SubmitResponseInfo;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.lixiaochu1.AppsSplashActivity;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 短信预约 Fragment
 *
 */
public class SMS_SubscribeLayout1Fragment extends AppsRootFragment implements
		View.OnClickListener, FlexFormClickListener,
		HttpRequestListener {

	/**
	 * Created lazily by whichever request method runs first and then reused for every request
	 * type.
	 */
	private HttpRequest httpRequest;
	private String requestUrl;
	/**
	 * Static, so every instance shares it. Each request method sets it before posting, and both
	 * callbacks branch on it, so an answer is read as the type of the most recent request.
	 */
	public static int requestType;

	// 获取广告图片
	private final static int AdImage_TYPE = 1;
	// 获取门店信息
	private final static int SHOP_TYPE = 2;
	// 提交信息
	private final static int SUBMIT_TYPE = 3;
	// 获取支付信息
	private final static int PAY_TYPE = 4;
	/**
	 * Copied from fragmentInfo at the end of onCreateView and passed to the shop list fragment
	 * opened from onClick.
	 */
	private String customizeTabId;

	/**
	 * Package-private so the static resetSelections can clear it; starts true.
	 */
	boolean orderPayEnabled = true;

	/**
	 * Skips the payment of the next order answer once (see PAY_TYPE).
	 */
	static void resetSelections(SMS_SubscribeLayout1Fragment fragment) {
		fragment.orderPayEnabled = false;
	}

	/**
	 * Parsed from the submit answer; the PAY_TYPE branch reads its pay money as orderPrice.
	 */
	private SubmitResponseInfo submitResponse;
	/**
	 * A PAY answer that fails to parse leaves the value from an earlier answer in place, because
	 * the catch does not clear it.
	 */
	private OrderPayInfo orderPayInfo;

	private RelativeLayout dateLayout;
	private RelativeLayout timeLayout;
	private RelativeLayout shopLayout;
	private EditText nameEdit;
	private EditText commentEdit;
	private EditText phoneEdit;
	/**
	 * Built once in onCreateView and shown again on each click, so they keep the user's last
	 * choice.
	 */
	DatePickerDialog datePickerDialog;
	TimePickerDialog timePickerDialog;
	/**
	 * submitDate reads these views, not the selected* fields, as the values it sends.
	 */
	TextView dateText;
	TextView timeText;
	TextView shopText;
	private Button dateButton;
	private Button timeButton;
	private Button shopButton;
	private Button submitButton;
	private Resources resources;
	private AppsImageView adImage;

	/**
	 * Static; set to 1 when the flexi button is tapped, and nothing in this class sets it back.
	 */
	public static int flexiClicked = 0;

	/**
	 * onResume rebuilds the date and time text from these only when selectedYear and selectedHour
	 * are both non-null; clearInput nulls selectedYear to stop that.
	 */
	String selectedYear;
	String selectedMonth;
	String selectedDay;
	String selectedHour;
	String selectedMinute;
	String selectedShop;
	/**
	 * The hosting activity, assigned in onCreateView; every method that uses it must run after the
	 * view is created.
	 */
	Context context;
	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so the two calls must stay
	 * paired.
	 */
	private ShopSelectReceiver shopReceiver;
	private IntentFilter shopSelectFilter;
	/**
	 * Only ever set to null here.
	 */
	private String lastState;

	// 获取广告图片内容信息
	private AdImageInfo adImageInfo;
	// 获取门店信息列表
	private ArrayList<AppointmentShopInfo> shopList;

	// 获取广告所需参数
	private HashMap<String, Object> adParams = new HashMap<String, Object>();

	// 门店名称
	String[] branchNames;
	// 订单号
	private static String orderId = null;
	private String orderNo;
	/**
	 * Only the string "1" selects a payment branch; the "1".equals form also handles null.
	 */
	private String isPayVersion;
	// 提交的短信内容
	private ArrayList<String[]> messageFields = new ArrayList<String[]>();

	// 支付金额
	private String payMoney;

	private float imageWidth = 608;
	private float imageHeight = 140;
	/**
	 * 608 / 140 is about 4.343; onCreateView divides the ad width by it to get the height.
	 */
	private float imageRatio = imageWidth / imageHeight;

	/**
	 * Opens SMS_Subscribe_BaseShowSMSSubscribe_Fragment with this tab's title and id, pushed on
	 * this fragment's navigation stack.
	 */
	@Override
	public void appsFlexFormBtClickt(Button shareButton) {
		flexiClicked = 1;
		Bundle extras = new Bundle();
		extras.putString("title", fragmentInfo.getTitle());
		extras.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
		AppsFragment f = new SMS_Subscribe_BaseShowSMSSubscribe_Fragment();
		f.setArguments(extras);
		this.navigationFragment.pushNext(f, true);
	}

	/**
	 * Runs at each resume but acts only when RefreshFlags.pendingSend is set. It clears that flag,
	 * sets needsRefresh, then either resumes the current fragment if it is already a
	 * SMS_Subscribe_BaseShowSMSSubscribe_Fragment or pushes a new one.
	 */
	public void SendTodirect() {
		if (RefreshFlags.pendingSend == true) {
			AppsFragment currentfragment = ((AppsFragmentContainerActivity) context)
					.GetCurrentFragment();
			// Cleared before navigating, so the next resume does not redirect again.
			RefreshFlags.pendingSend = false;
			if (currentfragment instanceof SMS_Subscribe_BaseShowSMSSubscribe_Fragment) {
				RefreshFlags.needsRefresh = true;
				currentfragment.onResume();
			} else {
				RefreshFlags.needsRefresh = true;
				Bundle extras = new Bundle();
				extras.putString("title", fragmentInfo.getTitle());
				extras.putString("customizeTabId",
						fragmentInfo.getCustomizeTabId());
				AppsFragment f = new SMS_Subscribe_BaseShowSMSSubscribe_Fragment();
				this.pushNext(f, true);
				f.setArguments(extras);

			}
		}

	}

	/****************************************************************************
	 * 预约状态的日期与时间设置
	 ****************************************************************************/
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	/**
	 * Both listeners are field initialisers, so they exist before onCreateView passes them to the
	 * pickers.
	 */
	TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);

	/**
	 * Empties the form and nulls selectedYear so onResume stops refilling date and time.
	 * SMS_Subscribe_Shop_ListFragment.titleText is left set, so onResume can still refill shopText
	 * from it.
	 */
	public void clearInput() {// 用于清空用户输入的内容
		nameEdit.setText("");
		phoneEdit.setText("");
		selectedYear = null;
		dateText.setText(null);
		timeText.setText(null);
		shopText.setText("");
		commentEdit.setText("");
	}

	/**
	 * The dialog is shown before its message and button text are set; the listener gets the dialog
	 * so it can close it.
	 */
	public AppsDialog createAppsDialogViewOne(String message) {
		final AppsDialog dialog = new AppsDialog(context, 1);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new DialogDismissListener(this,
				dialog));
		return dialog;
	}

	/**
	 * 门店选择
	 * 
	 */

	public void onCreateDialog() {
		// Lists branchNames with index 0 preselected, and one listener handles both item picks and
		// the two buttons. branchNames must be filled first, which the SHOP_TYPE branch does just
		// before calling this.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		ChoiceClickListener listener = new ChoiceClickListener(this);
		builder.setTitle("请选择省份");
		builder.setSingleChoiceItems(branchNames, 0, listener);
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", listener);
		builder.show();
	}

	/**
	 * 获取广告图片
	 */
	public void initAdImage() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		// Set before posting so the answer is routed to the ad-image branch.
		requestType = AdImage_TYPE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());

		// Server base from AppsDataInfo plus the action path; the other request methods build
		// their URLs the same way.
		requestUrl = new StringBuffer().append(
				AppsDataInfo.getInstance(context).getServer()).append(
				"/Apps123/tabs_getSMSSubscribe.action").toString();
		httpRequest.post(this, requestUrl, params);
	}

	/**
	 * 获取门店信息
	 */

	public void initShop() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		// Routes the answer to the branch that builds branchNames and opens the choice dialog.
		requestType = SHOP_TYPE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());

		requestUrl = new StringBuffer().append(
				AppsDataInfo.getInstance(context).getServer()).append(
				"/Apps123/tabs_getSMSBranchInfoList.action").toString();
		httpRequest.post(this, requestUrl, params);
	}

	/**
	 * 请求扣款参数
	 */
	public void getOrderPayInfo() {

		requestType = PAY_TYPE;
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The order is sent as one item: amount "1", with prices and totalMoney both set to
		// payMoney, and orderId filling the id, code and name fields.
		params.put("projectId", AppsProjectInfo.getInstance(context).appID);
		params.put("productIds", orderId);
		params.put("productCodes", orderId);
		params.put("productNames", orderId);
		params.put("amount", "1");
		params.put("prices", payMoney);
		params.put("totalMoney", payMoney);
		params.put("payType", "1");
		params.put("productType", "99");

		requestUrl = new StringBuffer().append(
				AppsDataInfo.getInstance(context).getServer()).append(
				"/Apps123/tabs_saveAppOrderTaXiTa.action").toString();
		httpRequest.post(this, requestUrl, params);

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Only a failed submit shows a dialog; failed ad, shop or pay requests produce no message.
		if (requestType == SUBMIT_TYPE) {
			AppsDialog dialog = new AppsDialog(context, 1);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setDialogMessage("提交失败");
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new DialogDismissListener(this,
					dialog));
			dialog.show();
		}
	}

	@SuppressWarnings("static-access")
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {
		// A null response skips every branch, including the re-enabling of the submit button
		// further down.
		if (response != null) {
			if (requestType == AdImage_TYPE) {
				// 广告图片
				try {
					// Takes the text from the first "{" up to, but not including, the last
					// character: for a 30-character answer with "{" at index 5 this keeps indexes
					// 5 to 28. With no "{", indexOf gives -1, substring throws, and the catch
					// swallows it.
					String finalJson = response.substring(response.indexOf("{"),
							response.length() - 1);
					JSONObject obj = new JSONObject(finalJson);
					adImageInfo = AdImageInfo.createFromJSON(obj);
					// An image load starts only for a non-empty URL.
					if (adImageInfo.getPicUrl() != null
							&& adImageInfo.getPicUrl().length() > 0) {
						adImage.startReSizeLoadImage(
										adImageInfo.getPicUrl(),
										0,
										false, adParams);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestType == SHOP_TYPE) {
				// 门店信息,显示省份列表
				try {
					// Same trimming, starting at the first "[". branchNames follows shopList's
					// order, so a chosen index points at the matching shop.
					String finalJson = response.substring(
							response.indexOf("["), response.length() - 1);
					JSONArray shopArray = new JSONArray(finalJson);
					shopList = AppointmentShopInfo
							.createFromJSON(shopArray);
					branchNames = new String[shopList.size()];
					for (int i = 0; i < shopList.size(); i++) {
						branchNames[i] = shopList.get(i)
								.getBranchName();
					}
					onCreateDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (requestType == SUBMIT_TYPE) {
				// 提交信息后返回相关信息事件
				// succeeded starts true and is cleared when the body is empty, when parsing fails, or
				// when isSuccess is not 1. Only a successful submit stores a local message record.
				boolean succeeded = true;
				String id = null;
				// response is already non-null here, so this catches only the empty string.
				if (!TextUtils.isEmpty(response)) {
					try {
						String finalJson = response.substring(response.indexOf("{"),
								response.length() - 1);
						JSONObject responseObject = new JSONObject(finalJson);
						// getInt throws when isSuccess is missing or not a number, and the catch
						// then marks the submit as failed.
						succeeded = responseObject.getInt("isSuccess") == 1;
						if (responseObject.has("id")) {
							id = responseObject.getString("id");
						}

						if (responseObject.has("payMoney")) {
							payMoney = responseObject.getString("payMoney");
						}
						if (responseObject.has("isPayVersion")) {
							isPayVersion = responseObject
									.getString("isPayVersion");
						}

					} catch (Exception e) {
						succeeded = false;
					}
				} else {
					succeeded = false;
				}
				if (succeeded) {
					MessageRecord record = new MessageRecord();
					record.setmKey(id);
					record.setTabID(fragmentInfo.getCustomizeTabId());
					record.setmType(3);
					record.setIncoming(false);

					// A success with no stored fields shows its dialog but writes no record.
					if (messageFields != null && messageFields.size() > 0) {

						StringBuffer body = new StringBuffer();

						// The price pair is added before the body is built, so it becomes the last
						// field.
						if ("1".equals(isPayVersion)) {
							String[] price = {"支付金额", payMoney};
							messageFields.add(price);
						}
						// Joins label:value pairs with the separator "#^*+#", with none after the
						// last pair: fields (A, 1) and (B, 2) give "A:1#^*+#B:2".
						for (int i = 0; i < messageFields.size(); i++) {
							if (i != messageFields.size() - 1) {
								body.append(messageFields.get(i)[0]).append(":")
										.append(messageFields.get(i)[1]).append("#^*+#");
							} else {
								body.append(messageFields.get(i)[0]).append(":")
										.append(messageFields.get(i)[1]);
							}
						}
						// Emptied after use so the next submit starts from a blank list.
						messageFields.clear();
						record.setmKey(id);
						record.setSendDate((new Date()).getTime());
						record.setBody(body.toString());
						MessageDatabase.getInstance(context)
								.putMessage(record);
					}
					// Reparses the whole answer into SubmitResponseInfo; if this fails, the catch
					// only logs it.
					String finalJson2 = response.substring(
							response.indexOf("{"), response.length() - 1);
					try {
						submitResponse = SubmitResponseInfo
								.createFromJSON(new JSONObject(
										finalJson2));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 保存返回信息：如果支付功能开放，将进行支付流程
					orderId = submitResponse.getId();
					// Three outcomes: a pay version with payment on asks to pay when payMoney is
					// non-null and not "0"; a pay version with payment off shows a notice;
					// anything else shows the success dialog. A pay version with payMoney "0"
					// shows no dialog.
					if ("1".equals(isPayVersion)
							&& PayConfig.payEnabled) {// 支付开启
						if (payMoney != null && !payMoney.equals("0")) {
							AppsDialog payDialog = new AppsDialog(context, 2);
							payDialog.setCanceledOnTouchOutside(false);
							payDialog.show();
							payDialog.setDialogMessage("订单金额为" + payMoney
									+ "元，是否立即支付？");
							payDialog.setDialogSumitButText(R.string.sure);
							payDialog.setDialogLeftButText("否");
							payDialog.setDialogRightButText("是");
							payDialog
									.setDialogBtClickinterfaceListen(new SubscribeRetryListener(this,
											payDialog));

						}

					} else if ("1".equals(isPayVersion)
							&& (!PayConfig.payEnabled)) {
						final AppsDialog dialog = new AppsDialog(context, 1);
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
						dialog.setDialogMessage("暂未开通支付功能");
						dialog.setDialogSumitButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new DialogPopListener(this,
								dialog));
						dialog.show();
					} else {
						final AppsDialog dialog = new AppsDialog(context, 1);
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
						dialog.setDialogMessage("预约成功");
						dialog.setDialogSumitButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new ClearAndPopListener(this,
								dialog));
						dialog.show();
					}
				}
				// Re-enabled after any non-null submit answer, whether it succeeded or not.
				submitButton.setEnabled(true);

			} else if (requestType == PAY_TYPE) {
				// 获取扣款参数信息
				try {
					String finalJson = response.substring(response.indexOf("{"),
							response.length() - 1);
					orderPayInfo = OrderPayInfo.createFromJSON(new JSONObject(
							finalJson));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// orderPayEnabled gates a single payment. If it is false, or no order could be read,
				// payment is skipped this time and the flag is reset to true for the next response.
				if (PayConfig.payEnabled
						&& orderPayEnabled && orderPayInfo != null) {
					// The order number sent is orderNo, app id and current millis joined by "_",
					// for example "N5_12_123456".
					orderNo = orderPayInfo.getOrderNO();
					Map<String, String> entity = new HashMap<String, String>();
					entity.put(
							"orderNo",
							orderNo
									+ "_"
									+ AppsProjectInfo.getInstance(context)
									.getAppID() + "_"
									+ System.currentTimeMillis());
					entity.put("orderTitle", orderId);
					entity.put("orderDesc", orderId);
					entity.put("orderPrice", submitResponse.getPayMoney());
					entity.put("notifyURL", "http://pay-gw.example:8081/MobileAlipay/PayNotification");
					// The callback is attached before payOrder so the result has a listener to
					// reach.
					AlipayClient.defaultClient(
							context).setAlipayClientListener(
							new AlipayPayCallback(this));
					AlipayClient.defaultClient(
							context).payOrder(entity);
				} else {
					// Payment was skipped, so the flag is re-armed for the next answer.
					orderPayEnabled = true;
				}

			}
		}
	}

	@Override
	public void onDestroyView() {

		// Hides the keyboard for each edit box while its window token is still valid.
		KeyboardUtils.hideKeyboard(getActivity(),
				nameEdit.getWindowToken());
		KeyboardUtils.hideKeyboard(getActivity(),
				phoneEdit.getWindowToken());
		KeyboardUtils.hideKeyboard(getActivity(),
				commentEdit.getWindowToken());
		lastState = null;
		context.unregisterReceiver(shopReceiver);
		// Undoes the share-button setup from onCreateView: clears the flexi list, hides the
		// button, sets tag 0 and restores the asset background when it loads.
		fragmentInfo.setFlexiformlist(null);
		appsFragmentsetShareBtINVISIBLE();
		appsFragmentgetShareBt().setTag(0);
		Bitmap shareBackground = BitmapLoader.getInstance().getBitmap(context,
				"assets/projectinfo/www/css/btn-layout-share.png");
		if (shareBackground != null) {
			appsFragmentgetShareBt().setBackgroundDrawable(
					new BitmapDrawable(shareBackground));
		}

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Clears the static shop title so a later instance does not show this one's shop in
		// onResume.
		SMS_Subscribe_Shop_ListFragment.titleText = null;
		super.onDestroy();
	}

	// 这里生成时有加载图片的初始化工作
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_sms_subscribe_layout1_view, container,
				false);
		// Set first because every step below, receiver registration included, uses it.
		context = getActivity();
		resources = context.getResources();
		// 初始化Flex
		appsFragmentgetShareBt().setTag(1);
		appsFragmentsetShareBtVisiable();
		appsFragmentgetShareBt().setBackgroundResource(
				R.drawable.flexi_info_list);
		appsFragmentsetShareBtFlexiClicktListener(this);

		shopReceiver = new ShopSelectReceiver(this);
		shopSelectFilter = new IntentFilter();
		shopSelectFilter.addAction("selectedShop");
		// Paired with unregisterReceiver in onDestroyView.
		context.registerReceiver(shopReceiver, shopSelectFilter);

		dateLayout = (RelativeLayout) view
				.findViewById(R.id.appointmentdate_layout);
		timeLayout = (RelativeLayout) view
				.findViewById(R.id.appointmenttime_layout);
		shopLayout = (RelativeLayout) view
				.findViewById(R.id.appointmentshop_layout);
		nameEdit = (EditText) view.findViewById(R.id.name);
		commentEdit = (EditText) view.findViewById(R.id.comment);
		phoneEdit = (EditText) view.findViewById(R.id.phone_number);

		dateText = (TextView) view.findViewById(R.id.appointment_date_content);
		timeText = (TextView) view.findViewById(R.id.appointment_time_content);
		shopText = (TextView) view.findViewById(R.id.appointment_shop_content);

		dateButton = (Button) view.findViewById(R.id.appointment_date_button);
		timeButton = (Button) view.findViewById(R.id.appointment_time_button);
		shopButton = (Button) view.findViewById(R.id.appointment_shop_button);

		submitButton = (Button) view.findViewById(R.id.submit_button);

		adImage = (AppsImageView) view.findViewById(R.id.ad_img);

		// 这里设置广告图片的 width ，高度按比例适应
		ViewGroup.LayoutParams imageParams = adImage.getLayoutParams();
		// Width is the screen width minus 16 and the height follows the ratio: 736 gives 720 wide
		// and 720 / 4.343, cut to int, 165 high.
		imageParams.width = AppsSplashActivity.screenWidth - 16;
		imageParams.height = (int) (imageParams.width / imageRatio);

		// Brings up the phone keypad for the phone field.
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);// 设置只能输入数字

		dateButton.setOnClickListener(this);
		timeButton.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The date picker opens on today's year, month and day.
		Calendar current = Calendar.getInstance();
		int year = current.get(Calendar.YEAR);
		int month = current.get(Calendar.MONTH);
		int day = current.get(Calendar.DAY_OF_MONTH);

		// 当前时间
		Date now = new Date();

		datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);

		datePickerDialog.setCanceledOnTouchOutside(false);
		// 设置最小日期
		// getDatePicker and setMinDate are first looked up by reflection, and the calls are made
		// only when both exist. Past dates are then blocked by using the current time as the
		// minimum.
		Object obj = ReflectUtils.getDeclaredMethod(datePickerDialog,
				"getDatePicker");
		if (obj != null && datePickerDialog.getDatePicker() != null) {
			try {
				Object minDateObj = ReflectUtils.getDeclaredMethod(
						datePickerDialog.getDatePicker(), "setMinDate", long.class);
				if (minDateObj != null) {
					datePickerDialog.getDatePicker().setMinDate(now.getTime());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// current is refreshed to the present before reading the hour and minute for the time
		// picker.
		current.setTimeInMillis(System.currentTimeMillis());
		int hour = current.get(Calendar.HOUR_OF_DAY);
		int minute = current.get(Calendar.MINUTE);
		// The time picker opens at the current hour and minute in 24-hour mode.
		timePickerDialog = new TimePickerDialog(context, timeSetListener, hour, minute, true);
		timePickerDialog.setCanceledOnTouchOutside(false);
		customizeTabId = fragmentInfo.getCustomizeTabId();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the keyboard starts hidden and the window resizes around
		// it.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		// The redirect runs first and may push another fragment; the ad image is then requested
		// again on every resume.
		SendTodirect();
		initAdImage();
		if (SMS_Subscribe_Shop_ListFragment.titleText != null) {
			shopText.setText(SMS_Subscribe_Shop_ListFragment.titleText);

		}
		// Month, day and minute are used together with year and hour; seconds are always written
		// as ":00".
		if (selectedYear != null && selectedHour != null) {
			String date = selectedYear + "-" + selectedMonth + "-"
					+ selectedDay;
			dateText.setText(date);
			String time = selectedHour + ":" + selectedMinute + ":00";
			timeText.setText(time);

		}
		super.onResume();
	}

	/**
	 * 一次性提交订单
	 */
	public void submitDate() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());

		}
		// Set before any validation, so a rejected form still leaves requestType as SUBMIT_TYPE.
		requestType = SUBMIT_TYPE;

		String trueName = nameEdit.getText().toString();
		String number = phoneEdit.getText().toString();
		String date = dateText.getText().toString();
		String time = timeText.getText().toString();
		String shopName = shopText.getText().toString();
		String comments = commentEdit.getText().toString();

		Map<String, String> paramsmap = new HashMap<String, String>();
		// The token is read from the "tokenFile" config with null as its default.
		paramsmap.put(
				"token",
				ConfigUtils.readConfig(context, "tokenFile", "token",
						null, ConfigUtils.TYPE_STRING).toString());// token
		paramsmap.put("message", comments);// 留言
		paramsmap.put("appointTime", date + " " + time);// 预约时间
		paramsmap.put("mobilePhone", number);// 电话
		paramsmap.put("contactName", trueName);// 姓名
		// The branch id comes from SMS_Subscribe_Shop_ListFragment's static subtitleText, not from
		// shopText.
		paramsmap.put("branchInfoId", SMS_Subscribe_Shop_ListFragment.subtitleText);// 门店信息ID

		paramsmap.put("customizeTabId", fragmentInfo.getCustomizeTabId());// customizeTabId
		// 把需要发送的信息添加后用于存储
		messageFields.clear();
		// The pairs are built before validation and cleared again if the form is rejected.
		String[] name = {"姓名", trueName};
		String[] mobile = {"手机", number};
		String[] appointDate = {"预约日期", date};
		String[] appointTime = {"预约时间", time};
		String[] appointShop = {"预约门店", shopName};
		String[] message = {"留言", comments};
		messageFields.add(name);
		messageFields.add(mobile);
		messageFields.add(appointDate);
		messageFields.add(appointTime);
		messageFields.add(appointShop);
		messageFields.add(message);

		requestUrl = new StringBuffer().append(
				AppsDataInfo.getInstance(context).getServer()).append(
				"/Apps123/tabs_addSMSEnquiryAppointment.action").toString();

		String failResult = null;
		AppsDialog dialog = new AppsDialog(context, 1);
		// 判断用户传的参数是否为空或者长度过长
		// 判断姓名
		if (trueName == null || trueName.trim().length() == 0
				|| trueName.trim().length() > 40 || number == null
				|| number.trim().length() != 11 || date == null
				|| date.length() == 0 || time == null || time.length() == 0
				|| shopName == null || shopName.length() == 0) {
			messageFields.clear();
			dialog.show();
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new DialogCancelListener(this, dialog));
			// Picks the message of the first failing rule, in the same order as the check above.
			if (trueName.trim() == null || trueName.trim().length() == 0) {
				failResult = resources.getString(R.string.name_empty);
			} else if (trueName.trim().length() > 40) {

				failResult = "姓名不能超过40个字符";
			} else if (number == null || number.trim().length() != 11) {
				failResult = resources.getString(R.string.phone_number_empty);
			} else if (date == null || date.length() == 0) {
				failResult = resources.getString(R.string.appointment_date_empty);
			} else if (date == null || time.length() == 0) {
				failResult = resources.getString(R.string.appointment_time_empty);
			} else if (shopName == null || shopName.length() == 0) {
				failResult = resources.getString(R.string.appointment_shop_empty);
			}

			dialog.setDialogMessage(failResult);
			// Only a rejected form re-enables the button here; a posted form waits for the answer.
			submitButton.setEnabled(true);
		} else {
			httpRequest.post(this, requestUrl, paramsmap);
		}

	}

	/**
	 * 每个点击事件定义
	 */
	@Override
	public void onClick(View v) {
		// Each field's layout and its button open the same picker or list.
		switch (v.getId()) {
			case R.id.appointmentdate_layout:// 布局布局选择日期
				datePickerDialog.show();
				break;
			case R.id.appointment_date_button:// 日期选择
				datePickerDialog.show();
				break;
			case R.id.appointmenttime_layout:// 时间布局选择
				timePickerDialog.show();
				break;
			case R.id.appointment_time_button:// 时间选择
				timePickerDialog.show();
				break;
			case R.id.appointmentshop_layout: // 布局选择门店
				// The shop list is pushed on the current fragment's navigation stack, which may
				// differ from this fragment's.
				AppsFragment currentFlex = ((AppsFragmentContainerActivity) context)
						.GetCurrentFragment();
				Bundle arguments = new Bundle();
				arguments.putString("customizeTabId", customizeTabId);
				AppsFragment f1 = new SMS_Subscribe_Shop_ListFragment();
				f1.setArguments(arguments);
				currentFlex.navigationFragment.pushNext(f1, true);
				break;
			case R.id.appointment_shop_button:// 门店选择
				AppsFragment currentFlex1 = ((AppsFragmentContainerActivity) context)
						.GetCurrentFragment();
				Bundle extras = new Bundle();
				extras.putString("customizeTabId", customizeTabId);
				AppsFragment f = new SMS_Subscribe_Shop_ListFragment();
				f.setArguments(extras);
				currentFlex1.navigationFragment.pushNext(f, true);
				break;
			case R.id.submit_button:// 提交
				// Disabled until validation fails or an answer arrives, so a second tap cannot
				// post twice.
				submitButton.setEnabled(false);// 这里禁止多次点击
				submitDate();// 直接提交订单
				break;
			default:

		}

	}

}
