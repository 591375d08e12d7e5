/*
 * Stores messages in a SQLite file through one helper per application context; onCreate makes the
 * message table on the first open, and putMessage copies every field of a MessageRecord into a new
 * row of it.
 */
package cn.tormerio.apn.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local message store: the table message, one row per MessageRecord.
 */
public class MessageDatabase extends SQLiteOpenHelper {

	private static MessageDatabase instance;
	private final Context context;

	private MessageDatabase(Context context) {
		super(context, "message.db", null, 1);
		this.context = context;
	}

	/** The one store of the running application. */
	public static synchronized MessageDatabase getInstance(Context context) {
		// A new helper is made only when none exists or the application context differs from the
		// one the kept helper was built with, so activities calling with their own context share
		// one instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new MessageDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table message (_id integer primary key autoincrement, sendDate integer, receivedDate integer,"
				+ " status integer, isIncoming integer, body text, mKey text, tabID text, mType integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void putMessage(MessageRecord record) {
		ContentValues values = new ContentValues();
		values.put("sendDate", record.sendDate);
		values.put("receivedDate", record.receivedDate);
		values.put("status", record.status);
		// SQLite has no boolean column, so incoming is stored as 1 or 0.
		values.put("isIncoming", record.incoming ? 1 : 0);
		values.put("body", record.body);
		values.put("mKey", record.mKey);
		values.put("tabID", record.tabID);
		values.put("mType", record.mType);
		getWritableDatabase().insert("message", null, values);
	}
}
