package cn.tormerio.base.vo;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.HttpRequest;

/**
 * The project's settings, read from assets/projectinfo/projectinfo.json: the server, the skin, the
 * home page's look and the tabs. Tab 0 is the home page; the others are its grid's tabs.
 */
public class AppsDataInfo {

	private static AppsDataInfo instance;
	private final Context context;
	private final JSONObject settings;
	private final AppsFragmentInfo homePageInfo;
	private final ArrayList<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();

	private AppsDataInfo(Context context) {
		this.context = context;
		settings = readSettings(context);
		JSONArray tabs = settings.optJSONArray("tabs");
		// The settings need a non-empty "tabs" array. Tab 0 becomes homePageInfo; tabs 1 to n-1
		// fill homePageTabs, one place lower.
		homePageInfo = new AppsFragmentInfo(tabs.optJSONObject(0), 0);
		for (int i = 1; i < tabs.length(); i++) {
			homePageTabs.add(new AppsFragmentInfo(tabs.optJSONObject(i), i));
		}
	}

	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, not the caller's, so this lasting object holds no
			// activity.
			instance = new AppsDataInfo(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Reads the file again on every call; AppsProjectInfo uses it without this singleton.
	 */
	static JSONObject readSettings(Context context) {
		// Read whole as UTF-8; the stream is closed on every path.
		try (InputStream in = context.getAssets().open("projectinfo/projectinfo.json")) {
			return new JSONObject(new String(HttpRequest.readAll(in), "UTF-8"));
		} catch (Exception e) {
			// A missing or unreadable settings file stops the app here instead of leaving settings
			// null.
			throw new IllegalStateException("projectinfo/projectinfo.json", e);
		}
	}

	private Bitmap bitmap(String path) {
		// A null path gives null without asking the loader.
		return path == null ? null : BitmapLoader.getInstance().getBitmap(context, path);
	}

	public String getServer() {
		return settings.optString("server");
	}

	public String getSkinPath() {
		return settings.optString("skinPath");
	}

	public String getLoadingPageCustomizeTabID() {
		return settings.optString("loadingPageCustomizeTabID");
	}

	/** The icon area's picture, or null for the app's own. */
	public Bitmap getHomepageMenuBackground() {
		return bitmap(settings.optString("homepageMenuBackground", null));
	}

	public Bitmap getHomepageBackground() {
		return bitmap(getSkinPath() + "/images/bg.png");
	}

	/** The top bar's picture under assets/projectinfo/www/homepage/navBar/, or null or "default" for the skin's. */
	public String getNavigationBarBackground() {
		return settings.optString("navigationBarBackground", null);
	}

	public Bitmap getHomepageLayoutLogo() {
		return bitmap(settings.optString("homepageLayoutLogo", null));
	}

	/** For each home page tab, its icon file names under assets/projectinfo/www/images/icon/. */
	public List<List<String>> getHomePageTabIconsList() {
		List<List<String>> icons = new ArrayList<List<String>>();
		for (AppsFragmentInfo info : getHomePageTabList()) {
			icons.add(info.getIcons());
		}
		return icons;
	}

	public String getHomePageTextColor() {
		return settings.optString("homePageTextColor", null);
	}

	public boolean isHomePageTextHidden() {
		return settings.optBoolean("homePageTextHidden");
	}

	public List<AppsFragmentInfo> getHomePageTabList() {
		// The live list, not a copy; changes show to every caller.
		return homePageTabs;
	}

	public AppsFragmentInfo getFragmentInfo(int index) {
		// Index 2 gives homePageTabs.get(1); an index past the last tab throws
		// IndexOutOfBoundsException.
		return index == 0 ? homePageInfo : homePageTabs.get(index - 1);
	}
}
