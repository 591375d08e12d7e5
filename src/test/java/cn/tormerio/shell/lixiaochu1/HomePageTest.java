/*
 * Checks the home page that the launcher opens. It covers the grid of tab slots filled from the
 * settings' tab list and the advertisement banner loaded from the server. The banner tests take in
 * its three-second paging, its tap actions by type and its fallbacks on failed or empty answers.
 * It also checks opening a tab named by the launching intent. Tests that need more tabs append
 * entries to the list returned by AppsDataInfo, and tearDown cuts the list back to the length
 * setUp recorded.
 */
package cn.tormerio.shell.lixiaochu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.shell.home_page.base.datail.Home_PageLayoutBaseFragmentDetailImage_Zoom;
import cn.tormerio.shell.home_page.base.datail.Home_PageLayoutBaseFragmentImageDescription;
import cn.tormerio.shell.home_page.layout25.Home_PageLayout25Fragment;
import cn.tormerio.shell.tabs.sms_subscribe.layout1.SMS_SubscribeLayout1Fragment;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	private List<AppsFragmentInfo> tabs;
	/**
	 * The tab list's length before any test adds to it; tearDown trims back to this length.
	 */
	private int settingsTabCount;

	@Before
	public void setUp() {
		AppRun.startServer();
		tabs = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getHomePageTabList();
		settingsTabCount = tabs.size();
	}

	@After
	public void tearDown() {
		// Clearing the subList view removes the added entries from the backing list itself, so
		// later tests reading the same list do not see them.
		tabs.subList(settingsTabCount, tabs.size()).clear();
	}

	/** Adds tabs to the settings up to eleven, with "More" in the ninth slot. */
	private void addTabsUpToEleven(boolean firstNeedsLogin) throws Exception {
		// Appends from the current size up to index 10, eleven tabs in all. Index 8, the ninth
		// slot, is the More tab, whose page shows the titles from index 8 on.
		for (int i = tabs.size(); i < 11; i++) {
			String className = i == 8 ? AppsMoreFragment.class.getName() : SMS_SubscribeLayout1Fragment.class.getName();
			JSONObject json = new JSONObject().put("title", "栏目" + i).put("className", className)
					.put("customizeTabId", "tab" + i).put("sysTabName", i == 8 ? "More" : "Other")
					.put("needLogin", firstNeedsLogin && i == settingsTabCount);
			tabs.add(new AppsFragmentInfo(json, i + 1));
		}
	}

	private static Home_PageLayout25Fragment homePage(AppsFragmentActivity activity) {
		return (Home_PageLayout25Fragment) activity.GetCurrentFragment();
	}

	private static ViewPager banner(AppsFragmentActivity activity) {
		return (ViewPager) activity.findViewById(R.id.homepage21_viewpage);
	}

	private static AppsFragmentActivity startWithBanner() {
		AppsFragmentActivity activity = AppRun.start(null);
		// Waits for at least one page and for the first page's image view to hold a drawable, so
		// each test begins with an advertisement picture loaded.
		AppRun.waitFor(() -> banner(activity).getAdapter().getCount() > 0
				&& ((ImageView) banner(activity).getChildAt(0)).getDrawable() != null);
		return activity;
	}

	@Test
	public void launcherOpensHomePageWithTheSettingsTabs() {
		AppsFragmentActivity activity = AppRun.start(null);

		assertNotNull(ConfigUtils.readConfig(activity, "tokenFile", "token", null, ConfigUtils.TYPE_STRING));
		assertTrue(activity.GetCurrentFragment() instanceof Home_PageLayout25Fragment);
		assertFalse(activity.findViewById(R.id.apps_top_bar).isShown());
		assertTrue(activity.findViewById(R.id.homepage21_logo_img).getBackground() instanceof BitmapDrawable);
		int[] texts = { R.id.homepage21_textView_aboutour1, R.id.homepage21_textView_aboutour2, R.id.homepage21_textView_aboutour3,
				R.id.homepage21_textView_aboutour4, R.id.homepage21_textView_aboutour5 };
		List<String> titles = Arrays.asList("在线预约", "付费预约", "网点查询", "网点地图", "");
		for (int i = 0; i < texts.length; i++) {
			TextView text = (TextView) activity.findViewById(texts[i]);
			assertEquals(titles.get(i), text.getText().toString());
			// Every title, the empty fifth included, uses the opaque colour 0xFF333333.
			assertEquals(0xFF333333, text.getCurrentTextColor());
		}
		assertTrue(activity.findViewById(R.id.homepage21_img_aboutour4).getBackground() instanceof BitmapDrawable);
		// The fifth slot has no tab, so its image gets no bitmap background.
		assertFalse(activity.findViewById(R.id.homepage21_img_aboutour5).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void bannerShowsTheServersAdvertisementsAndAdvancesEveryThreeSeconds() {
		AppsFragmentActivity activity = startWithBanner();
		ViewPager banner = banner(activity);

		// Four advertisements, one without a large image.
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(0, banner.getCurrentItem());
		// Each three-second step moves one page on and wraps after the last: 0 to 1, 1 to 2, then
		// 2 back to 0.
		for (int page : new int[] { 1, 2, 0 }) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(page, banner.getCurrentItem());
		}

		// While a drag is under way the paging stops: six seconds, or two steps, pass and the page
		// stays at 0.
		homePage(activity).onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, banner.getCurrentItem());
	}

	@Test
	public void bannerTapOpensTextImageOrBrowserByType() {
		AppsFragmentActivity activity = startWithBanner();
		Home_PageLayout25Fragment homePage = homePage(activity);

		// The action depends on the advertisement's type. Page 0 opens a text description, page 1
		// a zoomable image and page 2 a browser.
		banner(activity).getChildAt(0).performClick();
		AppRun.idle();
		assertTrue(activity.GetCurrentFragment() instanceof Home_PageLayoutBaseFragmentImageDescription);
		assertTrue(AppRun.texts(activity.getWindow().getDecorView()).contains("新会员首次预约立减十元，欢迎到店体验"));

		activity.onBackPressed();
		AppRun.idle();
		assertSame(homePage, activity.GetCurrentFragment());
		// The test waits until the banner has children again before tapping it through didClick.
		AppRun.waitFor(() -> banner(activity).getChildCount() > 0);
		homePage.didClick(null, 1);
		AppRun.idle();
		assertTrue(activity.GetCurrentFragment() instanceof Home_PageLayoutBaseFragmentDetailImage_Zoom);

		activity.onBackPressed();
		AppRun.idle();
		homePage.didClick(null, 2);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/promo", browser.getDataString());

		// A secure link opens as it is.
		String server = AppsDataInfo.getInstance(activity).getServer();
		// The apps123callback(...) wrapper carries the list, and this one-item list replaces the
		// banner's data, so index 0 is now the https advertisement.
		homePage.httpRequestDidFinish(null, server + "/Apps123/tabs_getAdvertisement.action", "apps123callback([{\"type\": 1, \"largeImage2\": \""
				+ server + "/images/ad3.png\", \"url\": \"https://www.example.com/promo\"}])");
		homePage.didClick(null, 0);
		assertEquals("https://www.example.com/promo", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void failedOrEmptyAnswerShowsTheSkinBanner() {
		AppsFragmentActivity activity = startWithBanner();
		Home_PageLayout25Fragment homePage = homePage(activity);

		// A failed request falls back to a single page with a bitmap background from the skin.
		homePage.httpRequestDidFail(null, "");
		AppRun.idle();
		assertEquals(1, banner(activity).getAdapter().getCount());
		assertTrue(banner(activity).getChildAt(0).getBackground() instanceof BitmapDrawable);

		String advertisementUrl = AppsDataInfo.getInstance(activity).getServer() + "/Apps123/tabs_getAdvertisement.action";
		// An empty array is handled like a failure and leaves one skin page.
		homePage.httpRequestDidFinish(null, advertisementUrl, "apps123callback([])");
		AppRun.idle();
		assertEquals(1, banner(activity).getAdapter().getCount());
		assertTrue(banner(activity).getChildAt(0).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void withOpenCacheAFailedOrEmptyAnswerShowsTheStoredAdvertisements() {
		// Written before the app starts, so the home page sees OpenCache from its first request.
		ConfigUtils.writeConfig(RuntimeEnvironment.getApplication(), "cache.data", "OpenCache", true);
		AppsFragmentActivity activity = startWithBanner();
		Home_PageLayout25Fragment homePage = homePage(activity);

		homePage.httpRequestDidFail(null, "");
		AppRun.idle();
		assertEquals(3, banner(activity).getAdapter().getCount());
		// With OpenCache set, a failure keeps the three stored advertisements as
		// AppsFitnessImageView pages instead of the skin page.
		assertTrue(banner(activity).getChildAt(0) instanceof AppsFitnessImageView);

		String advertisementUrl = AppsDataInfo.getInstance(activity).getServer() + "/Apps123/tabs_getAdvertisement.action";
		// Setting the default image first shows that the three pages after an empty body come back
		// from the stored advertisements.
		homePage.setDefaultImageLogo();
		homePage.httpRequestDidFinish(null, advertisementUrl, "");
		AppRun.idle();
		assertEquals(3, banner(activity).getAdapter().getCount());
	}

	@Test
	public void gridTapOpensTabsButNotEmptySlotsNorTabsNeedingSignIn() throws Exception {
		AppsFragmentActivity activity = AppRun.start(null);
		Home_PageLayout25Fragment homePage = homePage(activity);

		// With only the settings' tabs, slot nine has nothing to open, so the home page stays
		// current.
		activity.findViewById(R.id.homepage21_bar9).performClick();
		AppRun.idle();
		assertSame(homePage, activity.GetCurrentFragment());

		addTabsUpToEleven(true);
		activity.findViewById(R.id.homepage21_bar5).performClick();
		AppRun.idle();
		assertSame(homePage, activity.GetCurrentFragment());
		// The first appended tab needs sign-in, so its tap only toasts and the home page stays
		// current.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.homepage21_bar9).performClick();
		AppRun.idle();
		// Slot nine now holds the More tab, which opens with the top bar shown and lists the
		// titles of indices 8 to 10.
		assertTrue(activity.GetCurrentFragment() instanceof AppsMoreFragment);
		assertTrue(activity.findViewById(R.id.apps_top_bar).isShown());
		List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("栏目8", "栏目9", "栏目10")));
	}

	@Test
	public void intentNamingATabIndexOpensThatTabThroughMoreFromTheNinthOn() throws Exception {
		AppsFragmentActivity activity = AppRun.start(new Intent().putExtra("tabIndex", 1).putExtra("intent", "sms_pay"));
		AppRun.idle();
		// tabIndex 1 opens the tab whose customizeTabId is sms_pay, and its title appears in the
		// top bar.
		assertEquals("sms_pay", activity.GetCurrentFragment().fragmentInfo.getCustomizeTabId());
		assertEquals("付费预约", ((TextView) activity.findViewById(R.id.apps_title)).getText().toString());

		addTabsUpToEleven(false);
		activity = AppRun.start(new Intent().putExtra("tabIndex", 10).putExtra("intent", "tab10"));
		// Tab 10 lies past the More slot. Advancing the main looper by 100 ms also runs tasks
		// posted with a short delay before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(activity.GetCurrentFragment() instanceof SMS_SubscribeLayout1Fragment);
		assertEquals("tab10", activity.GetCurrentFragment().fragmentInfo.getCustomizeTabId());
	}
}
