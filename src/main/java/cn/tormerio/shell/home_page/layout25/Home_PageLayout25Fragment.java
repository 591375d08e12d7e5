/*
 * Builds a home page with a swipeable banner at the top and a grid of nine tab buttons below it,
 * each button opening one configured tab. onCreate derives the server URLs and the cache flag.
 * onCreateView creates the banner list and its adapter, runs initView, then loads banner data; the
 * HTTP callbacks tell the two requests apart by URL and rebuild the banner pages. A failed or
 * empty load falls back to cached data or to a single skin banner image. One handler message code
 * runs the auto-switch timer: it is posted three seconds after pages are built and cancelled on
 * drag, tab click and destroy.
 */
package cn.tormerio.shell.home_page.layout25;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.TabSelector;
import cn.tormerio.base.AppsShowImageViewListener;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.RefreshFlags;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.nh.HomaPageAdvertisement;
import cn.tormerio.shell.home_page.base.datail.Home_PageLayoutBaseFragmentDetailImage_Zoom;
import cn.tormerio.shell.home_page.base.datail.Home_PageLayoutBaseFragmentImageDescription;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模板25，9个点Tab图标
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout25Fragment extends AppsRootFragment implements OnPageChangeListener, View.OnClickListener, Animation.AnimationListener, TabSelector, AppsShowImageViewListener, HttpRequestListener {

	/**
	 * The single message code used for every auto-switch post and removal, so
	 * removeMessages(messageWhat) cancels all pending switches at once.
	 */
	private final int messageWhat = 1;
	private View rootView;

	private Context context;

	private LinearLayout iconLayout;// 图标菜单区的布局
	private TextView tabText1, tabText2, tabText3, tabText4, tabText5, tabText6, tabText7, tabText8, tabText9;// 图标下方的TEXT
	ViewPager viewPager;
	private ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5, tabIcon6, tabIcon7, tabIcon8, tabIcon9;

	private AppsPageControl pageControl;// 页标
	/**
	 * Static, so it is shared by all instances; onCreate sets it to the display width, and it
	 * serves as the banner image width and the base for the icon area height.
	 */
	private static int screenWidth; // 屏幕宽度

	private String serverUrl;// 求取服务器URL
	private String advertisementUrl;// 求取广告URL
	HttpRequest advertisementRequest;
	/**
	 * Null until an advertisement response is parsed, and getAdvertisement uses that null to
	 * choose between sending a request and rebuilding from memory. After filtering it holds only
	 * entries with a non-empty large image, so its index i matches banner page i, which didClick
	 * relies on.
	 */
	private ArrayList<HomaPageAdvertisement> advertisements;// 广告数组
	/**
	 * Passed to the page control and the pager when the advertisement banner is rebuilt;
	 * DealCacheView resets it to 0 after using it.
	 */
	private int currentPage = 0;// 起始页
	protected LoadingDialog loadingDialog;// 加载对话框

	private HashMap<String, Object> requestParams = new HashMap<String, Object>();

	private AppsShowHomePageAdapter imageAdapter;
	/**
	 * The adapter in onCreateView is given this same list, so clearing and refilling it changes
	 * what the pager shows; each rebuild calls notifyDataSetChanged after clearing and setCount
	 * after refilling.
	 */
	ArrayList<AppsFitnessImageView> imageViews; //广告图片
	ArrayList<String> bannerUrls = new ArrayList<String>();

	/**
	 * Set to true each time initView registers the pre-draw listener on the pager.
	 */
	boolean firstDrawPending = true;

	/**
	 * Both constructors set this to true, so onCreateView takes the advertisement branch; its
	 * home-page branches run only when it is false.
	 */
	private boolean useAdvertisements;

	private RelativeLayout backgroundLayout;
	private RelativeLayout topLayout;
	/**
	 * Passed with screenWidth as the target size in every startLoadImage call; it starts at 0.
	 */
	int imageHeight = 0;

	/**
	 * Set only when select pushes a tab whose sysTabName is "More"; sendDirect casts it to
	 * AppsMoreFragment, so it must hold such a fragment before sendDirect forwards to it.
	 */
	AppsRootFragment moreFragment;

	// 自动轮播广告图片
	final Handler autoSwitchHandler = new AutoSwitchHandler(this);

	public Home_PageLayout25Fragment(AppsFragmentActivity activity, int index) {
		super(activity, index);
		useAdvertisements = true;// 默认使用广告
	}

	public Home_PageLayout25Fragment() {
		useAdvertisements = true;
	}

	/**
	 * Parsed home-page data, or data read from the cache; setDefaultImageLogo replaces the banner
	 * only while this has no pictures.
	 */
	private HomePageinfor homePageInfo;
	private String customizeTabId;
	/**
	 * Read from the "OpenCache" config entry in onCreate, defaulting to false; when false, nothing
	 * is read from or saved to the cache.
	 */
	protected Boolean cacheEnabled = false;
	private String homePageUrl;
	/**
	 * The picture URLs behind the current home-page banner, copied from homePageInfo before the
	 * pages are built; rebuilds from advertisements clear it.
	 */
	private ArrayList<String> cachedImageUrls = new ArrayList<String>(); //首页缓存数据
	HttpRequest homePageRequest;

	/**
	 * Rebuilds the banner from cached data. When caching is off, homePageInfo keeps its current
	 * value instead of being read. With no pictures it shows the default banner and stops.
	 * Otherwise it builds one page per URL, up to eight, and schedules the first auto-switch three
	 * seconds later. The cache key follows useAdvertisements, so with the default setting the
	 * entry stored under the advertisement URL is read here as home-page data.
	 */
	public void DealCacheView() {
		if (cacheEnabled) {
			homePageInfo = ReadCacheData();
		}
		if (homePageInfo == null || homePageInfo.getPicArry() == null || homePageInfo.getPicArry().size() <= 0) {
			setDefaultImageLogo();
			return;
		}

		if (homePageInfo != null && homePageInfo.getPicArry() != null && homePageInfo.getPicArry().size() > 0) {
			cachedImageUrls.clear();
			cachedImageUrls.addAll(homePageInfo.getPicArry());

			if (cachedImageUrls != null && cachedImageUrls.size() > 0) {
				imageViews.clear();
				imageAdapter.notifyDataSetChanged();

				// Caps the banner at eight pages: 11 cached URLs give 8 pages, 3 give 3.
				int size = cachedImageUrls.size() < 8 ? cachedImageUrls.size() : 8;

				for (int i = 0; i < size; i++) {
					AppsFitnessImageView appsFitnessImageView = new AppsFitnessImageView(context);
					appsFitnessImageView.startLoadImage(cachedImageUrls.get(i), i, true, new int[] { screenWidth, imageHeight });
					imageViews.add(appsFitnessImageView);
				}
				imageAdapter.setCount(imageViews);

				if (imageViews != null && imageViews.size() > 0) {
					pageControl.setPageSize(imageViews.size());
					// The page control is set to the old currentPage before the reset on the next
					// line, so the dots can show a page other than 0 while the pager starts fresh.
					pageControl.setCurrentPage(currentPage);
					currentPage = 0;
					autoSwitchHandler.sendEmptyMessageDelayed(messageWhat, 3000);
				}
			}
		}
	}

	/**
	 * Returns null when caching is off; otherwise returns whatever the cache manager holds for the
	 * selected URL and this fragment's customizeTabId.
	 */
	public HomePageinfor ReadCacheData() {
		HomePageinfor homePageInfor = null;
		if (cacheEnabled) {
			homePageInfor = CacheDatabase.defaultManager().ReadHomePageinforCache(context, useAdvertisements ? advertisementUrl : homePageUrl, customizeTabId);
		}
		return homePageInfor;
	}

	@Override
	public void didClick(View view, int index) {
		// index is the banner position reported by the adapter. Type 1 opens a URL, type 2 shows
		// the text description, type 3 shows the zoomable large image, and any other type does
		// nothing. With no advertisements loaded, a click has no effect.
		if (advertisements != null && advertisements.size() > 0) {
			switch (advertisements.get(index).getType()) {
				case 2: {// 添加文字描述
					Bundle bundle = new Bundle();
					bundle.putString("mHomaPageArrays", advertisements.get(index).getText());
					Home_PageLayoutBaseFragmentImageDescription fragmentImageDescription = new Home_PageLayoutBaseFragmentImageDescription();
					fragmentImageDescription.setArguments(bundle);
					push(fragmentImageDescription, true);
				}
					break;
				case 3: { // 查看大图
					Bundle bundle = new Bundle();
					bundle.putString("mHomaPageArrays", advertisements.get(index).getLargeImage2());
					Home_PageLayoutBaseFragmentDetailImage_Zoom detailImage_ZoomFragment = new Home_PageLayoutBaseFragmentDetailImage_Zoom(this, 0);
					detailImage_ZoomFragment.setArguments(bundle);
					push(detailImage_ZoomFragment, true);
				}
					break;
				case 1: { // 打开地址
					if (advertisements.size() > 0) {
						String url = advertisements.get(index).getUrl();
						if (!CommonUtils.stringIsEmpty(url) && !url.startsWith("https://")) {
							url = "http://" + url.replaceAll("http://", "");
						}
						// 调用第三方浏览器打开url地址
						if (!CommonUtils.stringIsEmpty(url)) {
							// Hands the URL to whichever installed app handles ACTION_VIEW for it,
							// usually a browser.
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri uri = Uri.parse(url);
							intent.setData(uri);
							context.startActivity(intent);
						}
					}
				}
					break;
			}
		}

	}

    /**
     * @Description: 如果配置了启动广告请求启动广告信息。
     * @return: void
     */

	public void getAdvertisement() {
		// Three paths. With no advertisements yet, it posts a request and the banner is built
		// later in httpRequestDidFinish. With a non-empty list already held, it filters and
		// rebuilds the pages from memory with no request. An empty list shows the default banner.
		// If filtering leaves no entries, the pager is not changed.
		if (advertisements == null) {
			if (advertisementRequest == null) {
				advertisementRequest = new HttpRequest(getActivity());
			}
			Map<String, String> params = new HashMap<String, String>();
			// The tab id sent here comes from the loading-page setting, not from fragmentInfo;
			// customizeTabId is used only as the cache key.
			params.put("customizetabId", getCustomizetabId());
			params.put("jsoncallback", "apps123callback");
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
			}
			// The response comes back to this fragment's httpRequestDidFinish or
			// httpRequestDidFail, which compare the URL with advertisementUrl.
			advertisementRequest.post(this, advertisementUrl, params);
		} else if (advertisements != null && advertisements.size() > 0) {
			// Filters in place and keeps the original order: entries without a large image are
			// dropped, so page positions and list indexes stay aligned.
			ArrayList<HomaPageAdvertisement> tempArray = new ArrayList<HomaPageAdvertisement>();
			tempArray.addAll(advertisements);
			advertisements.clear();
			for (int i = 0; i < tempArray.size(); i++) {
				if (!TextUtils.isEmpty(tempArray.get(i).getLargeImage2())) {
					advertisements.add(tempArray.get(i));
				}
			}

			if (advertisements != null && advertisements.size() > 0) {

				cachedImageUrls.clear();
				imageViews.clear();
				imageAdapter.notifyDataSetChanged();

				for (int i = 0; i < advertisements.size(); i++) {
					AppsFitnessImageView appsFitnessImageView = new AppsFitnessImageView(context);
					appsFitnessImageView.startLoadImage(advertisements.get(i).getLargeImage2(), i, true, new int[] { screenWidth, imageHeight });
					imageViews.add(appsFitnessImageView);
				}
				imageAdapter.setCount(imageViews);

				if (imageViews != null && imageViews.size() > 0) {
					pageControl.setPageSize(imageViews.size());
					pageControl.setCurrentPage(currentPage);
					// Unlike the home-page paths, this also moves the pager itself to currentPage,
					// not just the dots.
					viewPager.setCurrentItem(currentPage);
					autoSwitchHandler.sendEmptyMessageDelayed(messageWhat, 3000);
				}
			}
		} else {
			setDefaultImageLogo();
		}
	}

    /**
     * @Description: 获取标签的id。
     * @return: String 标签的id。
     */

	public String getCustomizetabId() {
		// Reads the id fresh from AppsDataInfo on each call, so both requests send the current
		// value.
		return AppsDataInfo.getInstance(context).getLoadingPageCustomizeTabID();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		if (cacheEnabled) {
			DealCacheView();
		}
		else {
			setDefaultImageLogo();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(response)) {
			if (cacheEnabled) {
				DealCacheView();
			}
		} else if (url.equals(homePageUrl)) {
			// If the response cannot be turned into a JSON object, nothing further happens, and
			// neither the cache nor the banner changes.
			JSONObject json = RefreshFlags.subStringToJSONObject(response);
			if (json != null) {
				if (cacheEnabled) {
					// The raw response is saved before parsing, so the cache holds exactly what
					// ReadCacheData and jsonParseHomePage would see later.
					CacheDatabase.defaultManager().saveAndClear(context, homePageUrl, customizeTabId, response, 1);
				}

				homePageInfo = RefreshFlags.jsonParseHomePage(json);

				if (homePageInfo != null && homePageInfo.getPicArry() != null && homePageInfo.getPicArry().size() > 0) {

					cachedImageUrls.clear();
					cachedImageUrls.addAll(homePageInfo.getPicArry());

					if (cachedImageUrls != null && cachedImageUrls.size() > 0) {
						imageViews.clear();
						imageAdapter.notifyDataSetChanged();

						// The same eight-page cap as DealCacheView: 12 pictures give 8 pages.
						int size = cachedImageUrls.size() < 8 ? cachedImageUrls.size() : 8;

						for (int i = 0; i < size; i++) {
							AppsFitnessImageView appsFitnessImageView = new AppsFitnessImageView(context);
							appsFitnessImageView.startLoadImage(cachedImageUrls.get(i), i, true, new int[] { screenWidth, imageHeight });
							imageViews.add(appsFitnessImageView);
						}
						imageAdapter.setCount(imageViews);

						if (imageViews != null && imageViews.size() > 0) {
							pageControl.setPageSize(imageViews.size());
							// The home-page path always starts the dots at page 0 and does not
							// move the pager.
							pageControl.setCurrentPage(0);
							autoSwitchHandler.sendEmptyMessageDelayed(messageWhat, 3000);
						}
					}
				}
				else {
					setDefaultImageLogo();
				}
			}
		} else if (url.equals(advertisementUrl)) {
			// Any exception while parsing or building the pages is routed to httpRequestDidFail,
			// which falls back to the cache or to the default banner.
			try {
				JSONArray json = RefreshFlags.subStringToJSONArray(response);
				if (cacheEnabled) {
					// The response is cached before createFromJSON runs, so a response that fails
					// to parse is still stored.
					CacheDatabase.defaultManager().saveAndClear(context, advertisementUrl, customizeTabId, response, 1);
				}
				advertisements = HomaPageAdvertisement.createFromJSON(json);
				if (advertisements != null && advertisements.size() > 0) {
					ArrayList<HomaPageAdvertisement> tempArray = new ArrayList<HomaPageAdvertisement>();
					tempArray.addAll(advertisements);
					advertisements.clear();
					for (int i = 0; i < tempArray.size(); i++) {
						if (!TextUtils.isEmpty(tempArray.get(i).getLargeImage2())) {
							advertisements.add(tempArray.get(i));
						}
					}

					if (advertisements != null && advertisements.size() > 0) {
						cachedImageUrls.clear();
						imageViews.clear();
						imageAdapter.notifyDataSetChanged();

						for (int i = 0; i < advertisements.size(); i++) {
							AppsFitnessImageView appsFitnessImageView = new AppsFitnessImageView(context);
							appsFitnessImageView.startLoadImage(advertisements.get(i).getLargeImage2(), i, true, new int[] { screenWidth, imageHeight });
							imageViews.add(appsFitnessImageView);
						}
						imageAdapter.setCount(imageViews);

						if (imageViews != null && imageViews.size() > 0) {
							pageControl.setPageSize(imageViews.size());
							pageControl.setCurrentPage(currentPage);
							viewPager.setCurrentItem(currentPage);
							autoSwitchHandler.sendEmptyMessageDelayed(messageWhat, 3000);
						}
					}

				}
				else {
					// A null or empty advertisement list shows the default banner.
					setDefaultImageLogo();
				}
			} catch (Exception e) {
				e.printStackTrace();
				httpRequestDidFail(request, url);
			}

		}

	}

    /**
     * @Description: 请求首页数据。
     * @return: void
     */

	public void initData() {
		// homePageUrl is rebuilt and stored on every call before the post, because
		// httpRequestDidFinish compares the callback URL with this stored value.
		if (homePageRequest == null) {
			homePageRequest = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", getCustomizetabId());
		params.put("jsoncallback", "apps123callback");
		StringBuffer buffer = new StringBuffer();
		buffer.append(serverUrl).append("/Apps123/tabs_getHomePage.action");
		homePageUrl = buffer.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
		}
		homePageRequest.post(this, homePageUrl, params);
	}

	/**
	 * @param view
	 * @Description: 初始化控件，并赋值。
	 * @return: void
	 */
	@SuppressWarnings("deprecation")
	public void initView(View view) {
		iconLayout = (LinearLayout) view.findViewById(R.id.homepage21_icon_relative);
		// Sets the icon area height from the width ratio: a 720-pixel screen gives 720 / 1.122807
		// ≈ 641.25, truncated to 641.
		int iconLayoutHeight = (int) (screenWidth / 1.122807F);
		iconLayout.getLayoutParams().height = iconLayoutHeight;
		iconLayout.getLayoutParams().width = screenWidth;
		// Uses the configured menu background when there is one, and otherwise the bundled menu
		// drawable.
		Bitmap homePageMenuBg = AppsDataInfo.getInstance(context).getHomepageMenuBackground();
		if (homePageMenuBg != null) {
			iconLayout.setBackgroundDrawable(new BitmapDrawable(homePageMenuBg));
		}
		else {
			iconLayout.setBackgroundResource(R.drawable.menu);
		}

		backgroundLayout = (RelativeLayout) view.findViewById(R.id.homepage21_bg);
		// The skin's bg.png only serves as a check: when it loads, the background set is the
		// bitmap from getHomepageBackground, not bg.png.
		String skinImage = AppsDataInfo.getInstance(context).getSkinPath() + "/images/bg.png";
		Bitmap skinBitmap = BitmapLoader.getInstance().getBitmap(context, skinImage);
		if (skinBitmap != null) {
			backgroundLayout.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
		}

		topLayout = (RelativeLayout) view.findViewById(R.id.homepage21_top);// 首页自定义导航管理
		String navBarImage = AppsDataInfo.getInstance(context).getNavigationBarBackground();
		// A missing or "default" setting uses the skin's nav-blue-bg.png; any other value is a
		// file name under the assets navBar folder. If the bitmap does not load, the layout keeps
		// its XML background.
		if (navBarImage == null || navBarImage.equals("default")) {
			navBarImage = AppsDataInfo.getInstance(context).getSkinPath() + "/images/nav-blue-bg.png";
			Bitmap navBarBitmap = BitmapLoader.getInstance().getBitmap(context, navBarImage);
			if (navBarBitmap != null) {
				topLayout.setBackgroundDrawable(new BitmapDrawable(navBarBitmap));
			}
		}
		else {
			navBarImage = "assets/projectinfo/www/homepage/navBar/" + navBarImage;
			Bitmap navBarBitmap = BitmapLoader.getInstance().getBitmap(context, navBarImage);
			if (navBarBitmap != null) {
				topLayout.setBackgroundDrawable(new BitmapDrawable(navBarBitmap));
			}
		}

		ImageView logoImageView = (ImageView) view.findViewById(R.id.homepage21_logo_img);
		Bitmap logoBitmap = AppsDataInfo.getInstance(context).getHomepageLayoutLogo();// 获取首页显示的logo
		if (logoBitmap != null) {
			logoImageView.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
		}

		viewPager = (ViewPager) view.findViewById(R.id.homepage21_viewpage);
		// The adapter is shared with the load paths, and this fragment is the page listener, so
		// onPageSelected keeps the dots in step with swipes.
		viewPager.setAdapter(imageAdapter);
		viewPager.setOnPageChangeListener(this);

		firstDrawPending = true;

		pageControl = (AppsPageControl) view.findViewById(R.id.homepage21_pagecontrol);
		ViewTreeObserver vto = viewPager.getViewTreeObserver();
		firstDrawPending = true;
		// firstDrawPending is set to true just before the listener is registered on the pager's
		// tree observer, so the listener starts from that state.
		vto.addOnPreDrawListener(new PreDrawListener(this));

		tabIcon1 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour1);
		// Icon n uses the first entry of the nth icon list and is set only when that list exists
		// and is non-empty; otherwise the layout's own image stays. The same check repeats for
		// each of the nine icons with indexes 0 to 8.
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 0 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(0).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(0).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon1.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}

		tabIcon2 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour2);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 1 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(1).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(1).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon2.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}

		tabIcon3 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour3);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 2 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(2).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(2).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon3.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		tabIcon4 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour4);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 3 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(3).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(3).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon4.setBackgroundDrawable(new BitmapDrawable(bitmap));

		}
		tabIcon5 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour5);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 4 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(4).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(4).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon5.setBackgroundDrawable(new BitmapDrawable(bitmap));

		}
		tabIcon6 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour6);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 5 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(5).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(5).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon6.setBackgroundDrawable(new BitmapDrawable(bitmap));

		}
		tabIcon7 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour7);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 6 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(6).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(6).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon7.setBackgroundDrawable(new BitmapDrawable(bitmap));

		}
		tabIcon8 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour8);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 7 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(7).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(7).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon8.setBackgroundDrawable(new BitmapDrawable(bitmap));

		}
		tabIcon9 = (ImageView) view.findViewById(R.id.homepage21_img_aboutour9);
		if (AppsDataInfo.getInstance(context).getHomePageTabIconsList() != null && AppsDataInfo.getInstance(context).getHomePageTabIconsList().size() > 8 && AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(8).size() > 0) {
			String iconUrl = AppsDataInfo.getInstance(context).getHomePageTabIconsList().get(8).get(0);
			String imageName = "assets/projectinfo/www/images/icon/" + iconUrl;
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, imageName);
			tabIcon9.setBackgroundDrawable(new BitmapDrawable(bitmap));

		}

		// One colour string is parsed for all nine labels; a value Color.parseColor rejects is
		// ignored per label, which keeps its default colour.
		String textColor = CommonUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
		tabText1 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour1);
		try {
			tabText1.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText2 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour2);
		try {
			tabText2.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText3 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour3);
		try {
			tabText3.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText4 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour4);
		try {
			tabText4.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText5 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour5);
		try {
			tabText5.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText6 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour6);
		try {
			tabText6.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText7 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour7);
		try {
			tabText7.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText8 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour8);
		try {
			tabText8.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
		tabText9 = (TextView) view.findViewById(R.id.homepage21_textView_aboutour9);
		try {
			tabText9.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}

		// Title n goes to label n only when the tab list has more than n entries, so with 5 tabs
		// labels 6 to 9 keep their layout text; tabs past the ninth get no label here.
		if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {// 判断首页文字是否显示，对首页文字赋值
			List<AppsFragmentInfo> fragmentInfos = AppsDataInfo.getInstance(getActivity()).getHomePageTabList();
			if (fragmentInfos.size() > 0)
				tabText1.setText(fragmentInfos.get(0).getTitle());
			if (fragmentInfos.size() > 1)
				tabText2.setText(fragmentInfos.get(1).getTitle());
			if (fragmentInfos.size() > 2)
				tabText3.setText(fragmentInfos.get(2).getTitle());
			if (fragmentInfos.size() > 3)
				tabText4.setText(fragmentInfos.get(3).getTitle());
			if (fragmentInfos.size() > 4)
				tabText5.setText(fragmentInfos.get(4).getTitle());
			if (fragmentInfos.size() > 5)
				tabText6.setText(fragmentInfos.get(5).getTitle());
			if (fragmentInfos.size() > 6)
				tabText7.setText(fragmentInfos.get(6).getTitle());
			if (fragmentInfos.size() > 7)
				tabText8.setText(fragmentInfos.get(7).getTitle());
			if (fragmentInfos.size() > 8)
				tabText9.setText(fragmentInfos.get(8).getTitle());

		}

		// All nine buttons go to onClick, which maps button n to select(n - 1).
		view.findViewById(R.id.homepage21_bar1).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar2).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar3).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar4).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar5).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar6).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar7).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar8).setOnClickListener(this);
		view.findViewById(R.id.homepage21_bar9).setOnClickListener(this);

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (topLayout.getVisibility() == View.GONE)
			topLayout.setVisibility(View.VISIBLE);
		else
			topLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * @Description: 关闭加载对话框。
	 * @return: void
	 */
	public void onCancelLoadingDialog() {
		// Does nothing when no dialog is set; both show calls check for null in the same way.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onClick(View v) {
		// Pending switches are cancelled before navigating and are not posted again here; a later
		// settle in onPageScrollStateChanged restarts them.
		autoSwitchHandler.removeMessages(messageWhat);// 如果用户点击，加载View，则不遍历循环循环器。
		switch (v.getId()) {
			case R.id.homepage21_bar1: {
				select(0);
			}
				break;
			case R.id.homepage21_bar2: {
				select(1);
			}
				break;
			case R.id.homepage21_bar3: {
				select(2);
			}
				break;
			case R.id.homepage21_bar4: {
				select(3);
			}
				break;
			case R.id.homepage21_bar5: {
				select(4);
			}
				break;
			case R.id.homepage21_bar6: {
				select(5);
			}
				break;
			case R.id.homepage21_bar7: {
				select(6);
			}
				break;
			case R.id.homepage21_bar8: {
				select(7);
			}
				break;
			case R.id.homepage21_bar9: {
				select(8);
			}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which relies on context, screenWidth and the URLs set
		// here. The deprecated getWidth gives the default display's width in pixels.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();// 获取服务器地址
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(serverUrl).append("/Apps123/tabs_getAdvertisement.action");
		advertisementUrl = urlBuffer.toString();
		// The config read returns an Object, cast to Boolean; false is the value used when the
		// entry is absent.
		this.cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, ConfigUtils.TYPE_BOOLEAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters: imageViews and imageAdapter must exist before initView attaches the
		// adapter to the pager, and before any load path clears or fills the list.
		showNavigationBar(false);
		rootView = inflater.inflate(R.layout.fragment_home_page_layout25, container, false);
		imageViews = new ArrayList<AppsFitnessImageView>();
		imageAdapter = new AppsShowHomePageAdapter(context, imageViews);
		// customizeTabId comes from the inherited fragmentInfo and keys every cache read and
		// write.
		customizeTabId = fragmentInfo.getCustomizeTabId();
		imageAdapter.setAppsShowImageViewListener(this);
		initView(rootView);
		if (useAdvertisements) {
			getAdvertisement();// 获取广告信息
		}
		else if (homePageInfo == null) {
			initData();
		}
		else {
			// This branch rebuilds from an already held homePageInfo without a request, with the
			// same eight-page cap and a dot reset to page 0.
			if (homePageInfo == null || homePageInfo.getPicArry() == null || homePageInfo.getPicArry().size() <= 0) {
				setDefaultImageLogo();
				return rootView;
			}

			if (homePageInfo != null && homePageInfo.getPicArry() != null && homePageInfo.getPicArry().size() > 0) {
				cachedImageUrls.clear();
				cachedImageUrls.addAll(homePageInfo.getPicArry());

				imageViews.clear();
				imageAdapter.notifyDataSetChanged();

				if (cachedImageUrls != null && cachedImageUrls.size() > 0) {
					int size = cachedImageUrls.size() < 8 ? cachedImageUrls.size() : 8;
					for (int i = 0; i < size; i++) {
						AppsFitnessImageView appsFitnessImageView = new AppsFitnessImageView(context);
						appsFitnessImageView.startLoadImage(cachedImageUrls.get(i), i, true, new int[] { screenWidth, imageHeight });
						imageViews.add(appsFitnessImageView);
					}
					imageAdapter.setCount(imageViews);

					if (imageViews != null && imageViews.size() > 0) {
						pageControl.setPageSize(imageViews.size());
						pageControl.setCurrentPage(0);
						autoSwitchHandler.sendEmptyMessageDelayed(messageWhat, 3000);
					}
				}
			}
		}
		return rootView;

	}

	@Override
	public void onDestroy() {
		// Removes queued switches so no timer message runs after the fragment is destroyed.
		autoSwitchHandler.removeMessages(messageWhat);
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		// The navigation bar is hidden again when the view is torn down, as it is in onCreateView
		// and onResume.
		showNavigationBar(false);
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// When a swipe finishes settling, the three-second auto-switch timer restarts. While the user
		// drags, the timer stays cancelled so the pager does not jump under their finger.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			autoSwitchHandler.removeMessages(messageWhat);
			autoSwitchHandler.sendEmptyMessageDelayed(messageWhat, 3000);
		}
		else if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 如果是滑动移除遍历
			autoSwitchHandler.removeMessages(messageWhat);
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		pageControl.setCurrentPage(position);
	}

	@Override
	public void onResume() {
		// The title is cleared before super.onResume and the bar is hidden after it, so the hide
		// comes last.
		setTitle("");
		super.onResume();
		showNavigationBar(false);
	}

	@Override
	public void select(int position) {
		// Positions past the end of the inherited fragmentList are ignored. The tab opens only
		// when LogOutJumpToMember returns false for it; the bundle carries the tab's class name,
		// ids, titles and index to pushNext.
		if (position <= fragmentList.size() - 1) {
			AppsFragmentInfo fragmentInfo = fragmentList.get(position);
			if (fragmentInfo == null || !RefreshFlags.LogOutJumpToMember(getActivity(), fragmentInfo)) {// 如果没有登录并且菜单为需要登录则先去登录
				Bundle bundle = new Bundle();
				bundle.putString("fragment", fragmentInfo.getClassName());
				bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
				bundle.putString("sysTabName", fragmentInfo.getSysTabName());
				bundle.putString("homePage", fragmentInfo.getHomePage());
				bundle.putString("title", fragmentInfo.getTitle());
				bundle.putInt("index", fragmentInfo.getIndex());
				// Only a "More" tab's pushed fragment is kept, for sendDirect to forward to later.
				if (fragmentInfo.getSysTabName().equals("More"))
					moreFragment = (AppsRootFragment) super.pushNext(fragmentInfo.getClassName(), true, bundle);
				else
					super.pushNext(fragmentInfo.getClassName(), true, bundle);
			}
		}
	}

	@Override
	public void sendDirect(String intent, int tabIndex, boolean isSelected) {
		// Tabs past the ninth are taken to be reached through slot 8 whenever there are more than
		// nine tabs. Unselected: only such indexes are forwarded to moreFragment. Selected: with
		// 12 tabs and tabIndex 10, select(8) runs and DelayedSelectRunnable follows; with 9 tabs
		// and tabIndex 8, select(8) runs alone; an index at or past the tab count does nothing.
		if (!isSelected) {
			if (tabIndex >= 8 && fragmentList.size() > 9)
				((AppsMoreFragment) moreFragment).sendDirect(intent, isSelected);
		}
		else {
			if (fragmentList.size() > tabIndex) {
				if (tabIndex >= 8 && fragmentList.size() > 9) {
					select(8);
					// The follow-up is posted on a new Handler 50 ms later, so it runs after
					// select(8) has returned and the push has been started.
					new Handler().postDelayed(new DelayedSelectRunnable(this, intent, isSelected), 50);
				}
				else {
					select(tabIndex);
				}
			}
		}
	}

	public void setDefaultImageLogo() {
		// Acts only while homePageInfo has no pictures. It clears the pager and adds one page with
		// the skin's banner.png; if that bitmap does not load, the pager stays empty. The dot
		// count is not updated and no auto-switch is scheduled here.
		if (homePageInfo == null || homePageInfo.getPicArry() == null || homePageInfo.getPicArry().size() <= 0) {
			imageViews.clear();
			imageAdapter.notifyDataSetChanged();

			String bannerImage = AppsDataInfo.getInstance(context).getSkinPath() + "/images/banner.png";
			Bitmap bannerBitmap = BitmapLoader.getInstance().getBitmap(context, bannerImage);
			if (bannerBitmap != null) {
				AppsFitnessImageView appsFitnessImageView = new AppsFitnessImageView(context);
				appsFitnessImageView.setBackgroundDrawable(new BitmapDrawable(bannerBitmap));
				imageViews.add(appsFitnessImageView);
				imageAdapter.setCount(imageViews);
			}
		}

	}
}
