package cn.tormerio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.tormerio.base.utilities.RefreshFlags;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.nh.HomaPageAdvertisement;

/**
 * The server's answers kept by URL and tab, so that the home page can show them when the server
 * cannot be reached.
 */
public class CacheDatabase {

	private static final CacheDatabase manager = new CacheDatabase();

	public static CacheDatabase defaultManager() {
		return manager;
	}

	private static SQLiteOpenHelper open(Context context) {
		// Every call makes a new helper. Each use opens and closes the database file.
		return new SQLiteOpenHelper(context, "cache.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, tabId TEXT, response TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** Stores an answer and keeps only the newest keep answers for the same URL and tab. */
	public void saveAndClear(Context context, String url, String customizeTabId, String response, int keep) {
		try (SQLiteOpenHelper helper = open(context)) {
			SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("url", url);
			values.put("tabId", customizeTabId);
			values.put("response", response);
			db.insert("cache", null, values);
			// The subquery keeps the keep highest _ids for this URL and tab. With keep 3 and ids
			// 4, 7, 9, 12, only 4 goes. keep 0 deletes everything, the new answer too. A negative
			// keep is no limit in SQLite, so nothing is deleted.
			db.execSQL("DELETE FROM cache WHERE url = ? AND tabId = ? AND _id NOT IN (SELECT _id FROM cache WHERE url = ? AND tabId = ? ORDER BY _id DESC LIMIT ?)",
					new Object[] { url, customizeTabId, url, customizeTabId, keep });
		}
	}

	/**
	 * The home page pictures of the newest stored answer: the picture list of a home page answer,
	 * or the large images of an advertisement answer. Null when nothing is stored.
	 */
	public HomePageinfor ReadHomePageinforCache(Context context, String url, String customizeTabId) {
		String response = null;
		try (SQLiteOpenHelper helper = open(context); Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT response FROM cache WHERE url = ? AND tabId = ? ORDER BY _id DESC LIMIT 1",
				new String[] { String.valueOf(url), String.valueOf(customizeTabId) })) {
			if (cursor.moveToFirst()) {
				response = cursor.getString(0);
			}
		}
		if (response == null) {
			return null;
		}
		try {
			// Any answer is tried as an advertisement array first. If that parse fails anywhere,
			// it is read as a home page object.
			JSONArray advertisements = RefreshFlags.subStringToJSONArray(response);
			HomePageinfor info = new HomePageinfor();
			for (HomaPageAdvertisement advertisement : HomaPageAdvertisement.createFromJSON(advertisements)) {
				if (advertisement.getLargeImage2().length() > 0) {
					info.getPicArry().add(advertisement.getLargeImage2());
				}
			}
			return info;
		} catch (Exception notAdvertisements) {
			JSONObject json = RefreshFlags.subStringToJSONObject(response);
			// Also null when the answer holds no JSON object at all.
			return json == null ? null : RefreshFlags.jsonParseHomePage(json);
		}
	}
}
