/*
 * Drives the booking tab end to end under Robolectric. Each test starts the local server and the
 * launcher, taps a home grid slot, then works the form, shop list, sent list and detail pages
 * through their views and dialogs. Answers and pictures arrive off the main thread, so steps poll
 * with AppRun.waitFor. Failures are made by pointing the app at an address where nothing answers.
 * Dialogs are read through ShadowDialog's latest dialog, so each check depends on which dialog was
 * shown last.
 */
package cn.tormerio.shell.lixiaochu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.tormerio.apn.client.MessageDatabase;
import cn.tormerio.apn.client.MessageRecord;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.home_page.layout25.Home_PageLayout25Fragment;
import cn.tormerio.shell.tabs.sms_subscribe.layout1.SMS_SubscribeLayout1Fragment;
import cn.tormerio.shell.tabs.sms_subscribe.layout1.SMS_Subscribe_BaseSharedDetailFragment;
import cn.tormerio.shell.tabs.sms_subscribe.layout1.SMS_Subscribe_BaseSharedDetail_ZoomImageFragment;
import cn.tormerio.shell.tabs.sms_subscribe.layout1.SMS_Subscribe_BaseShowSMSSubscribe_Fragment;
import cn.tormerio.shell.tabs.sms_subscribe.layout1.SMS_Subscribe_Shop_ListFragment;

/** The booking tab, opened from the home grid as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	/**
	 * s5 puts this URL in the booking's comment. The detail then loads it into an image row, and
	 * the zoom page gets it as its url argument.
	 */
	private static final String PICTURE = "http://127.0.0.1:18123/images/sms_ad.png";
	private AppsFragmentActivity activity;

	@Before
	public void setUp() {
		AppRun.startServer();
		// The field is static and outlives each test's activity, so it is cleared before every
		// start to keep an earlier test's value out.
		SMS_Subscribe_Shop_ListFragment.titleText = null;
		activity = AppRun.start(null);
	}

	/** Taps the grid slot and waits for the form's advertisement. */
	private SMS_SubscribeLayout1Fragment openTab(int bar) {
		activity.findViewById(bar).performClick();
		// The form counts as open only once its advertisement image holds a BitmapDrawable, that
		// is, once the picture has loaded.
		return waitForForm();
	}

	private SMS_SubscribeLayout1Fragment waitForForm() {
		AppRun.waitFor(() -> activity.GetCurrentFragment() instanceof SMS_SubscribeLayout1Fragment
				&& ((ImageView) activity.findViewById(R.id.ad_img)).getDrawable() instanceof BitmapDrawable);
		return (SMS_SubscribeLayout1Fragment) activity.GetCurrentFragment();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Presses the picker's OK. */
	private void pick(int button) {
		activity.findViewById(button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle();
	}

	/** Opens the shop list, waits for its rows and taps the row (from 0). */
	private ListView shopList(int row) {
		activity.findViewById(R.id.appointment_shop_button).performClick();
		// The adapter counts a header and a footer besides the shops, so more than two items means
		// at least one shop has arrived.
		AppRun.waitFor(() -> activity.findViewById(R.id.showOnline_Appointment_List) != null
				&& ((ListView) activity.findViewById(R.id.showOnline_Appointment_List)).getAdapter().getCount() > 2);
		ListView list = (ListView) activity.findViewById(R.id.showOnline_Appointment_List);
		// A negative row only opens the list, for tests that page through it.
		if (row >= 0) {
			// Adapter position row+1 skips the header, so row 2 is the third shop; choosing it
			// returns to the form.
			list.performItemClick(null, row + 1, 0);
			waitForForm();
		}
		return list;
	}

	private void fillForm(String comment) {
		// The name and 11-digit phone pass the checks that eachMissingOrWrongFieldHasItsMessage
		// walks through; the caller chooses the comment.
		type(R.id.name, "李雷");
		type(R.id.phone_number, "13800000000");
		pick(R.id.appointment_date_button);
		pick(R.id.appointment_time_button);
		shopList(2);
		type(R.id.comment, comment);
	}

	/** Submits and waits for the first dialog that the answer shows. */
	private Dialog submit() {
		// The wait ends only when a newer dialog appears, so a submit that shows nothing new times
		// out.
		Dialog before = ShadowDialog.getLatestDialog();
		activity.findViewById(R.id.submit_button).performClick();
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before);
		return ShadowDialog.getLatestDialog();
	}

	private static List<String> texts(Dialog dialog) {
		return AppRun.texts(dialog.getWindow().getDecorView());
	}

	/** Taps the dialog's button with that text and returns the dialog shown next, if any. */
	private static Dialog press(Dialog dialog, String button) {
		// When no shown view carries the text, nothing is tapped and the latest dialog comes back
		// unchanged.
		click(dialog.getWindow().getDecorView(), button);
		AppRun.idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Depth-first over the view tree: it taps the first shown TextView whose whole text matches
	 * and stops there.
	 */
	private static boolean click(View view, String text) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (click(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Waits for a shown dialog with that message. */
	private static Dialog waitForDialog(String message) {
		// The latest dialog must both be showing and contain the message; polling continues while
		// an older or dismissed one is latest.
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog()).contains(message));
		return ShadowDialog.getLatestDialog();
	}

	private SMS_Subscribe_BaseShowSMSSubscribe_Fragment openSentList() {
		activity.findViewById(R.id.sharedButton).performClick();
		AppRun.idle();
		return (SMS_Subscribe_BaseShowSMSSubscribe_Fragment) activity.GetCurrentFragment();
	}

	private ListView sentList() {
		return (ListView) activity.findViewById(R.id.showForm_listView_base);
	}

	/** The shown row of the list's data position. */
	private View row(ListView list, int position) {
		// Data position p is adapter position p+1 because of the header; a null convertView makes
		// a fresh row each time.
		return list.getAdapter().getView(position + 1, null, list);
	}

	@Test
	public void s1_bookingFromTheFormIsConfirmedThenTheFormClosesCleared() {
		openTab(R.id.homepage21_bar1);
		fillForm("");
		// Exactly one receiver for the selectedShop broadcast must be registered after the shop
		// list has been opened and closed.
		assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("selectedShop")).size());
		assertEquals("悦颜美容珠江新城店", text(R.id.appointment_shop_content));
		assertTrue(text(R.id.appointment_date_content).matches("\\d{4}-\\d\\d-\\d\\d"));
		assertTrue(text(R.id.appointment_time_content).matches("\\d\\d:\\d\\d:00"));

		Dialog done = submit();
		assertEquals("[预约成功, 确定]", texts(done).toString());
		press(done, "确定");
		assertFalse(done.isShowing());
		// Once OK is pressed, the form has closed and the home page is current again.
		assertTrue(activity.GetCurrentFragment() instanceof Home_PageLayout25Fragment);
	}

	@Test
	public void s2_paidBookingAsksToPayAndTheBillingStandInEndsInPaymentFailed() {
		openTab(R.id.homepage21_bar2);
		fillForm("");
		Dialog pay = submit();
		// Bar 2 opens a paid tab, so the answer asks whether to pay 0.01 before booking.
		assertEquals("[订单金额为0.01元，是否立即支付？, 否, 是]", texts(pay).toString());

		press(pay, "是");
		Dialog failed = waitForDialog("支付失败");
		press(failed, "确定");
		assertFalse(failed.isShowing());
		// After the failed payment the form keeps what was typed.
		assertEquals("李雷", text(R.id.name));
	}

	@Test
	public void s3_failedSubmitShowsADialogThatCloses() throws Exception {
		SMS_SubscribeLayout1Fragment form = openTab(R.id.homepage21_bar1);
		fillForm("");
		// withServer puts the address back in a finally block, so later steps reach the real
		// server again.
		AppRun.withServer(activity, AppRun.DOWN, this::submit);

		Dialog failed = ShadowDialog.getLatestDialog();
		assertEquals("[提交失败, 确定]", texts(failed).toString());
		// The message is light on the dialog's dark panel.
		TextView message = (TextView) ((ViewGroup) ((ViewGroup) failed.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		TypedArray panel = failed.getContext().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
		// The text's luminance must exceed the background's by more than 0.5; for example, white
		// text at 1.0 on a panel near 0.1 passes.
		assertTrue(Color.luminance(message.getCurrentTextColor()) - Color.luminance(panel.getColor(0, 0)) > 0.5f);
		press(failed, "确定");
		assertFalse(failed.isShowing());
		assertEquals("李雷", text(R.id.name));

		// An answer that names no pay version confirms the booking.
		form.httpRequestDidFinish(null, "", "apps123callback({\"isSuccess\":1,\"id\":\"1\"})");
		assertEquals("[预约成功, 确定]", texts(ShadowDialog.getLatestDialog()).toString());
	}

	@Test
	public void s4_sentListShowsTheBookingUnpaidAndContinuePayEndsInPaymentFailed() throws Exception {
		openTab(R.id.homepage21_bar2);
		fillForm("");
		// The first submit fails against the silent address and its dialog is closed; the second
		// reaches the real server and asks to pay.
		AppRun.withServer(activity, AppRun.DOWN, () -> press(submit(), "确定"));
		// Declining payment shows the booking failure and clears the form, yet the booking is
		// still listed below.
		press(submit(), "否");
		Dialog failed = waitForDialog("预约失败");
		press(failed, "确定");
		assertEquals("", text(R.id.name));

		openSentList();
		// Three items are the header, the one booking and the footer; the pay button's text shows
		// that the row's record has been bound.
		AppRun.waitFor(() -> sentList().getAdapter().getCount() == 3 && text(R.id.continue_pay_button).equals("继续支付"));
		List<String> texts = AppRun.texts(sentList());
		// The fields are separated by single backslashes, which take four characters in a Java
		// regex literal.
		assertTrue(texts.get(1), texts.get(1).matches("姓名:李雷\\\\手机:13800000000\\\\预约日期:[^\\\\]+\\\\预约时间:[^\\\\]+\\\\预约门店:悦颜美容珠江新城店\\\\留言:\\\\支付金额:0.01"));
		// From index 3 the texts are the reply status, the pay button and the footer's end-of-list
		// text.
		assertEquals(Arrays.asList("未回复", "继续支付", "没有更多了"), texts.subList(3, 6));

		// "否" made the order without paying it.
		assertSame(failed, ShadowDialog.getLatestDialog());
		// Paying the unpaid order again from the list fails the same way.
		activity.findViewById(R.id.continue_pay_button).performClick();
		Dialog unpaid = waitForDialog("支付失败");
		press(unpaid, "确定");
		assertFalse(unpaid.isShowing());

		// A row without a record, drawn in the recycled view of the unpaid one, offers no payment.
		View paid = row(sentList(), 0);
		store("sms_pay", "k9", false, 0, "姓名:客人");
		// Pulling down reloads the list from the store.
		pull(sentList());
		TextView button = (TextView) sentList().getAdapter().getView(1, paid, sentList()).findViewById(R.id.continue_pay_button);
		assertEquals("", button.getText().toString());
		// The button is emptied and made unclickable rather than keeping the earlier row's pay
		// action.
		assertFalse(button.isClickable());
	}

	/** Stores a message as the app's store keeps sent bookings and the replies to them. */
	private void store(String tab, String key, boolean incoming, int status, String body) {
		// In sentListPages..., status 10 is drawn as replied and 0 as waiting; incoming marks a
		// reply rather than a sent booking.
		MessageRecord record = new MessageRecord();
		record.setmKey(key);
		record.setTabID(tab);
		record.setmType(3);
		record.setIncoming(incoming);
		record.setStatus(status);
		record.setBody(body);
		MessageDatabase.getInstance(activity).putMessage(record);
	}

	@Test
	public void s5_detailShowsFourRowsThenMoreWithPayStatusTheRepliesAndTheZoomImage() {
		openTab(R.id.homepage21_bar1);
		// The picture URL goes in as the comment, so the detail shows it as an image row.
		fillForm(PICTURE);
		press(submit(), "确定");
		// Keyed "1" like the booking, so it shows as that booking's reply in the detail.
		store("sms_free", "1", true, 0, "已为您安排技师");
		openTab(R.id.homepage21_bar1);
		openSentList();
		AppRun.waitFor(() -> text(R.id.continue_pay_button).equals("继续支付"));
		// Adapter position 1 is the first booking, after the header.
		sentList().performItemClick(null, 1, 0);
		AppRun.idle();

		assertTrue(activity.GetCurrentFragment() instanceof SMS_Subscribe_BaseSharedDetailFragment);
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.sms_subscribe_content_show);
		List<String> texts = AppRun.texts(activity.findViewById(R.id.sms_subscribe_image_bg));
		// Before More is tapped, the texts run from the first rows straight to the More button and
		// the reply.
		assertEquals(Arrays.asList("姓名", "李雷", "手机", "13800000000", "预约日期"), texts.subList(0, 5));
		assertEquals(Arrays.asList("更多", "已为您安排技师"), texts.subList(8, 10));
		activity.findViewById(R.id.sms_subscribe_more_content_bt).performClick();
		texts = AppRun.texts(rows);
		assertEquals(Arrays.asList("预约门店", "悦颜美容珠江新城店", "留言", "支付状态", "未支付"), texts.subList(8, 13));
		assertEquals("收起", text(R.id.sms_subscribe_more_content_bt));
		activity.findViewById(R.id.sms_subscribe_more_content_bt).performClick();
		// A second tap collapses the detail back to four field rows.
		assertEquals(4, rows.getChildCount());

		activity.findViewById(R.id.sms_subscribe_more_content_bt).performClick();
		// Row 5 is the comment's image row; child 1 is its ImageView, after the label.
		AppRun.waitFor(() -> ((ImageView) ((ViewGroup) rows.getChildAt(5)).getChildAt(1)).getDrawable() != null);
		rows.getChildAt(5).performClick();
		AppRun.idle();
		AppsFragment zoom = activity.GetCurrentFragment();
		assertTrue(zoom instanceof SMS_Subscribe_BaseSharedDetail_ZoomImageFragment);
		assertEquals(PICTURE, zoom.getArguments().getString("url"));
		// customizeTabId comes from the detail fragment's arguments, here the free tab's id.
		assertEquals("sms_free", zoom.getArguments().getString("customizeTabId"));
		AppRun.waitFor(() -> ((ImageView) activity.findViewById(R.id.smssubscribe_detail_zoom_image_base)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void s6_initShopOffersTheShopsAndTheChosenOneFillsTheForm() {
		SMS_SubscribeLayout1Fragment form = openTab(R.id.homepage21_bar1);
		form.initShop();
		AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// The choice dialog lists all 13 shops at once.
		assertEquals(13, choice.getListView().getAdapter().getCount());
		shadowOf(choice).clickOnItem(3);
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.idle();
		// Item 3 is the fourth shop in the list; choosing it writes that shop into the form.
		assertEquals("悦颜美容北京路店", text(R.id.appointment_shop_content));
	}

	/** Submits the form as it is and closes the message that refuses it. */
	private void refused(String message) {
		activity.findViewById(R.id.submit_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(Arrays.asList(message, "确定"), texts(dialog));
		press(dialog, "确定");
		assertFalse(dialog.isShowing());
		// The submit button stays enabled after each refusal, so the form can be sent again.
		assertTrue(activity.findViewById(R.id.submit_button).isEnabled());
	}

	@Test
	public void eachMissingOrWrongFieldHasItsMessage() {
		openTab(R.id.homepage21_bar1);
		refused("请输入姓名");
		// Longer than the 40-character limit that the message names.
		type(R.id.name, "李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李雷李");
		refused("姓名不能超过40个字符");
		type(R.id.name, "李雷");
		// Ten digits, one short.
		type(R.id.phone_number, "1380000000");
		refused("请输入11位手机号码");
		type(R.id.phone_number, "13800000000");
		refused("请选择预约日期");
		pick(R.id.appointment_date_button);
		refused("请选择预约时间");
		pick(R.id.appointment_time_button);
		refused("请选择预约门店");
	}

	@Test
	public void paymentIsPaidOnlyWhenTheTestSaysSoThenTheBookingSucceeds() {
		openTab(R.id.homepage21_bar2);
		fillForm("");
		// With this call the next payment shows the paid dialog, then the booking confirmation;
		// without it, payment fails as in s2.
		AlipayClient.payNextOrder();
		press(submit(), "是");
		press(waitForDialog("支付成功"), "确定");
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("[预约成功, 确定]", texts(done).toString());
		press(done, "确定");
		assertTrue(activity.GetCurrentFragment() instanceof Home_PageLayout25Fragment);
	}

	private static TextView footer(ListView list) {
		// The footer is the last adapter item; its first child is the text that shows the load
		// state and takes taps.
		return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	/** Taps the list's footer and returns its text afterwards. */
	private static String loadMore(ListView list) {
		footer(list).performClick();
		AppRun.idle();
		return footer(list).getText().toString();
	}

	private static void pull(ListView list) {
		// A down at y 10 and an up at y 200 make a 190-pixel downward drag, which the list takes
		// as a pull to refresh.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	@Test
	public void shopsComeInPagesOfTenWithLoadMoreAndRefresh() throws Exception {
		openTab(R.id.homepage21_bar1);
		ListView list = shopList(-1);
		// Ten shops, plus the header and the footer.
		assertEquals(12, list.getAdapter().getCount());
		// An answer without JSON changes nothing; a failed page leaves the footer ready for the same page.
		((SMS_Subscribe_Shop_ListFragment) activity.GetCurrentFragment()).httpRequestDidFinish(null, "", "");
		// The load against the silent address fails, and the footer returns to its tap-to-load
		// text for the same page.
		AppRun.withServer(activity, AppRun.DOWN, () -> loadMore(list));
		AppRun.waitFor(() -> footer(list).getText().toString().equals("点击加载更多"));
		loadMore(list);
		// The second page adds three shops; item 13 is the last of them.
		AppRun.waitFor(() -> list.getAdapter().getCount() == 15);
		assertEquals("悦颜美容湖滨店", list.getAdapter().getItem(13));
		pull(list);
		// A refresh drops back to the first page of ten.
		AppRun.waitFor(() -> list.getAdapter().getCount() == 12);
	}

	@Test
	public void sentListPagesByTenColoursRepliesAndDeletesOnLongPress() throws Exception {
		// Twelve sent bookings; only k12 has status 10.
		for (int i = 1; i <= 12; i++) {
			store("sms_free", "k" + i, false, i == 12 ? 10 : 0, "姓名:客人" + i);
		}
		openTab(R.id.homepage21_bar1);
		// With the server silent, the list comes from the store alone.
		AppRun.withServer(activity, AppRun.DOWN, this::openSentList);
		SMS_Subscribe_BaseShowSMSSubscribe_Fragment sent = (SMS_Subscribe_BaseShowSMSSubscribe_Fragment) activity.GetCurrentFragment();
		ListView list = sentList();
		// Ten records plus the header and the footer, so the first page holds ten.
		assertEquals(12, list.getAdapter().getCount());
		TextView replied = (TextView) row(list, 0).findViewById(R.id.sms_subscribe_item_bae_iscoming);
		TextView waiting = (TextView) row(list, 1).findViewById(R.id.sms_subscribe_item_bae_iscoming);
		// Colours are compared as ARGB ints: 0xFF2D9C0C for replied and 0xFFFF0000 for waiting,
		// with row 0 being k12.
		assertEquals("已回复 " + 0xFF2D9C0C, replied.getText() + " " + replied.getCurrentTextColor());
		assertEquals("未回复 " + 0xFFFF0000, waiting.getText() + " " + waiting.getCurrentTextColor());

		// The second page holds the last two records, so the footer reports the end.
		assertEquals("没有更多了", loadMore(list));
		assertEquals(14, list.getAdapter().getCount());
		// With the first page of records lost, an answer without JSON and the next page change nothing.
		sent.httpRequestDidFinish(null, "", "");
		// A page-2 answer with an empty pageList.
		sent.httpRequestDidFinish(null, "", "apps123callback({\"current\":2,\"pageList\":[]})");

		// A long press on adapter position 1, the first record, asks to confirm the delete.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 1, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("[确定删除这条预约记录吗？, 是, 否]", texts(confirm).toString());
		press(confirm, "是");
		// Advances the main looper 600 ms so that delayed work after the confirm runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(13, list.getAdapter().getCount());
		// The count of records drops from 12 to 11.
		assertEquals(11, sent.getFormCount());
		// k11 now heads the list.
		assertEquals("姓名:客人11", ((TextView) row(list, 0).findViewById(R.id.sms_subscribe_item_base_content)).getText().toString());
	}
}
