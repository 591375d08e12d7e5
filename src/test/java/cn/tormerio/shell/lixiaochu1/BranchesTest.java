/*
 * Drives the branch-enquiry tab under Robolectric. Each test starts the app, optionally with a
 * last known GPS position, and taps a home-page grid slot. It then checks the map's markers, their
 * popups, the detail page, navigation and the region picker. The helpers walk the window's view
 * tree to find texts, the map and its markers. A marker is any view whose class is exactly View,
 * and any other shown child of the map is taken for a popup. open sets the activity field, so the
 * other helpers need it to have run first.
 */
package cn.tormerio.shell.lixiaochu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.navilocation.NaviMapLinKFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.tabs.branches_enquiry.layout3.Branches_EnquiryLayout3Fragment;
import cn.tormerio.shell.tabs.branches_enquiry.layout3.Branches_layout3_DetailFragment;
import cn.tormerio.shell.tabs.branches_enquiry.layout3.DisFragment;

@RunWith(RobolectricTestRunner.class)
public class BranchesTest {

	private AppsFragmentActivity activity;

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@After
	public void tearDown() {
		// selectedDisId is static, so the district that the region-picker test chooses would
		// otherwise stay set and filter the branches of later tests.
		DisFragment.selectedDisId = null;
	}

	/** Starts the app with the platform's last known position (none without one) and taps a grid slot (none for 0). */
	private void open(int bar, double... position) {
		// The position is put on the shadow LocationManager before the app starts; with no
		// position given, the app starts with no last known location.
		if (position.length > 0) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(position[0]);
			location.setLongitude(position[1]);
			shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		}
		activity = AppRun.start(null);
		// Zero skips the tap, for tests that open the tab later themselves, as the empty-range
		// test does once its proxy is set.
		if (bar != 0) {
			activity.findViewById(bar).performClick();
			AppRun.idle();
		}
	}

	/**
	 * Lists the view and all its descendants depth first, each parent before its children, so
	 * index 0 is the view passed in.
	 */
	private static List<View> views(View view) {
		List<View> views = new ArrayList<View>(Arrays.asList(view));
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			views.addAll(views(((ViewGroup) view).getChildAt(i)));
		}
		return views;
	}

	private List<String> texts() {
		return AppRun.texts(activity.getWindow().getDecorView());
	}

	private ViewGroup map() {
		// get() throws NoSuchElementException when no Baidu MapView is in the tree.
		return (ViewGroup) views(activity.getWindow().getDecorView()).stream()
				.filter(v -> v instanceof com.baidu.mapapi.map.MapView).findFirst().get();
	}

	/** Waits for the map's markers (its plain views) to number n and checks that they lie on it. */
	private List<View> markers(int n) {
		// Polls until the map is shown and holds exactly n plain views. The bounds check then
		// fails if any marker was laid out off the map or with zero width.
		AppRun.waitFor(() -> map().isShown() && map().getChildCount() > 0 && markersOf(map()).size() == n);
		for (View marker : markersOf(map())) {
			assertTrue(marker.getLeft() >= 0 && marker.getRight() <= map().getWidth() && marker.getTop() >= 0
					&& marker.getBottom() <= map().getHeight() && marker.getWidth() > 0);
		}
		return markersOf(map());
	}

	private static List<View> markersOf(ViewGroup map) {
		// Only views whose class is exactly View count, so popups and other View subclasses inside
		// the map are left out.
		return views(map).stream().filter(v -> v.getClass() == View.class).collect(Collectors.toList());
	}

	/** Taps the marker, checks its popup's texts and taps the popup. */
	private void tapMarkerAndPopup(int marker, String name, String address) {
		// Expects the two in-range branches of the 23.13, 113.32 position, so only tests opened
		// there can use this.
		markers(2).get(marker).performClick();
		AppRun.idle();
		assertTrue(texts().containsAll(Arrays.asList(name, address)));
		for (int i = 0; i < map().getChildCount(); i++) {
			if (map().getChildAt(i).getClass() != View.class && map().getChildAt(i).isShown()) {
				map().getChildAt(i).performClick();
			}
		}
		AppRun.idle();
		// A popup tap must replace the map with the detail page, titled with the branch name.
		assertTrue(activity.GetCurrentFragment() instanceof Branches_layout3_DetailFragment);
		assertEquals(name, ((TextView) activity.findViewById(R.id.apps_title)).getText().toString());
	}

	private void tapRow(String text) {
		AppRun.waitFor(() -> texts().contains(text));
		// Takes the first shown TextView whose text matches exactly; its parent is cast to
		// ListView, so this works only for rows that are direct children of a list.
		View row = views(activity.getWindow().getDecorView()).stream()
				.filter(v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)).findFirst().get();
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		AppRun.idle();
	}

	@Test
	public void mapShowsTheBranchesWithinTheSearchRangeAsMarkers() {
		open(R.id.homepage21_bar3, 23.13, 113.32);

		// Two of the five branches are within 5 km.
		markers(2);
		assertTrue(activity.GetCurrentFragment() instanceof Branches_EnquiryLayout3Fragment);
		assertTrue(texts().containsAll(Arrays.asList("网点查询", "选择区域")));
		// Branch names show only in popups, so none should be on screen before a marker is tapped.
		assertFalse(texts().contains("青禾茶居天河北店"));
	}

	@Test
	public void withoutBranchesNearbyOrWithoutNetworkTheTabSaysSo() throws Exception {
		// With no position given, no branch is in range, and the tab shows its empty message with
		// the map hidden.
		open(R.id.homepage21_bar3);
		AppRun.waitFor(() -> texts().contains("暂无内容"));
		assertFalse(activity.findViewById(R.id.branches_layout3_map).isShown());
		assertTrue(texts().contains("选择区域"));

		activity.onBackPressed();
		AppRun.idle();
		AppRun.withServer(activity, AppRun.DOWN, () -> {
			activity.findViewById(R.id.homepage21_bar3).performClick();
			AppRun.waitFor(() -> texts().contains("网络连接失败，请稍后再试"));
			assertFalse(activity.findViewById(R.id.branches_layout3_map).isShown());
		});
	}

	@Test
	public void anEmptySearchRangeAnswerStillLoadsEveryBranch() throws Exception {
		open(0, 23.13, 113.32);
		String server = AppsDataInfo.getInstance(activity).getServer();
		// A server that answers the range request with an empty body and passes the rest on.
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange -> {
			byte[] body = new byte[0];
			if (!exchange.getRequestURI().getPath().endsWith("tabs_getBranchSearchRange.action")) {
				// Every other request is forwarded with the same path and query. setDoOutput(true)
				// makes HttpURLConnection send it as a POST carrying the copied body.
				HttpURLConnection connection = (HttpURLConnection) new URL(server + exchange.getRequestURI()).openConnection();
				connection.setDoOutput(true);
				connection.getOutputStream().write(exchange.getRequestBody().readAllBytes());
				body = connection.getInputStream().readAllBytes();
			}
			// A length of -1 tells HttpServer that no body follows; this is how the range request
			// gets its empty answer.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		proxy.start();
		try {
			// The port is known only after binding to port 0, so the server address is built from
			// getAddress().
			AppRun.withServer(activity, "http://127.0.0.1:" + proxy.getAddress().getPort(), () -> {
				activity.findViewById(R.id.homepage21_bar3).performClick();
				// With no range to filter by, all five branches become markers, against two for
				// the 5 km range.
				markers(5);
			});
		} finally {
			proxy.stop(0);
		}
	}

	@Test
	public void markerTapShowsItsPopupWhoseTapOpensTheDetail() {
		open(R.id.homepage21_bar3, 23.13, 113.32);
		tapMarkerAndPopup(0, "青禾茶居天河北店", "广州市天河区天河北路一百二十三号");
	}

	@Test
	public void googleMapVariantShowsInfoWindowsThatOpenTheDetail() {
		open(R.id.homepage21_bar4, 23.13, 113.32);
		assertTrue(map() instanceof com.google.android.gms.maps.MapView);
		tapMarkerAndPopup(1, "青禾茶居体育西店", "广州市天河区体育西路四十五号");
	}

	@Test
	public void detailShowsTheBranchAndCallsOrNavigatesFromTheStoredPosition() {
		open(R.id.homepage21_bar3, 23.13, 113.32);
		tapMarkerAndPopup(0, "青禾茶居天河北店", "广州市天河区天河北路一百二十三号");

		AppsImageView picture = (AppsImageView) activity.findViewById(R.id.branchse_layout3_description_image);
		// The picture arrives after the page opens, so the test waits for its drawable before
		// checking texts and icons.
		AppRun.waitFor(() -> picture.getDrawable() != null);
		assertTrue(texts().containsAll(Arrays.asList("青禾茶居天河北店", "电话：020-12345678", "地址：广州市天河区天河北路一百二十三号")));
		int[] icons = { R.id.branchse_layout3_wifi, R.id.branchse_layout3_wc, R.id.branchse_layout3_atm, R.id.branchse_layout3_p };
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = (ImageView) activity.findViewById(icons[i]);
			// i < 3 holds for i = 0, 1 and 2, so the first three icons must be shown and
			// R.id.branchse_layout3_p hidden; all four still get a bitmap background.
			assertEquals(i < 3, icon.isShown());
			assertTrue(icon.getBackground() instanceof BitmapDrawable);
		}
		WebView description = (WebView) activity.findViewById(R.id.branchse_layout3_description);
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("靠近地铁站"));

		activity.findViewById(R.id.branchse_layout3_phone_call).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-12345678", call.getDataString());

		activity.findViewById(R.id.branchse_layout3_nava_loacation).performClick();
		AppRun.idle();
		NaviMapLinKFragment route = (NaviMapLinKFragment) activity.GetCurrentFragment();
		// The route's origin is the position stored at start, 23.13,113.32, and its destination is
		// the branch's point. get(1) is the first child of the fragment's root view, taken to be
		// its WebView.
		assertEquals("http://t2.navigation.example/map/3.html?origin=23.13,113.32&destination=23.135,113.325",
				shadowOf((WebView) views(route.getView()).get(1)).getLastLoadedUrl());
		assertTrue(texts().contains("路线导航"));

		// With no stored position the navigation only says so.
		activity.onBackPressed();
		// Two back presses leave the route page and then the detail page, returning to the map.
		activity.onBackPressed();
		AppRun.idle();
		// A stored latitude of "0" counts as no position, so the navigation button toasts and
		// stays on the detail page.
		ConfigUtils.writeConfig(activity, "cache.data", "UserLocationLatitude", "0");
		tapMarkerAndPopup(0, "青禾茶居天河北店", "广州市天河区天河北路一百二十三号");
		activity.findViewById(R.id.branchse_layout3_nava_loacation).performClick();
		AppRun.idle();
		assertTrue(activity.GetCurrentFragment() instanceof Branches_layout3_DetailFragment);
		assertEquals("暂未获取到您的位置，无法导航", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void regionPickerFiltersTheBranchesByTheChosenDistrict() {
		open(R.id.homepage21_bar3, 23.13, 113.32);
		markers(2);

		activity.findViewById(R.id.branches_layout3_region).performClick();
		AppRun.waitFor(() -> texts().contains("广东省"));
		tapRow("浙江省");
		assertTrue(texts().contains("杭州市"));
		tapRow("杭州市");
		assertTrue(texts().contains("上城区"));
		tapRow("西湖区");

		// The one branch of the district, far from the user, centred on the map.
		assertTrue(activity.GetCurrentFragment() instanceof Branches_EnquiryLayout3Fragment);
		View marker = markers(1).get(0);
		// Markers stand bottom-centre on their point, and the map centres on the chosen branch.
		// MapView.onLayout therefore places the point at (width / 2, height / 2), with the
		// marker's bottom edge at half the map's height.
		assertEquals(map().getWidth() / 2, (marker.getLeft() + marker.getRight()) / 2);
		assertEquals(map().getHeight() / 2, marker.getBottom());
	}
}
