package cn.tormerio.shell.lixiaochu1;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.stub.Apps123Server;

/** Runs the app as a user starts it: the server stand-in, then the launcher activity. */
final class AppRun {

	/** A server address where nothing answers. */
	static final String DOWN = "http://127.0.0.1:1";

	static void startServer() {
		// The stub listens on the port of the configured server address. reset clears what earlier
		// tests left.
		Apps123Server.ensureStarted(Uri.parse(AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getServer()).getPort());
		Apps123Server.reset();
	}

	/** Starts the launcher with the given extras and returns the main activity it opens. */
	static AppsFragmentActivity start(Intent extras) {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), AppsSplashActivity.class);
		if (extras != null) {
			launch.putExtras(extras);
		}
		// setup takes the splash through creation; the intent it started becomes the main
		// activity's launch intent.
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class, launch).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		AppsFragmentActivity activity = Robolectric.buildActivity(AppsFragmentActivity.class, next).setup().get();
		idle();
		return activity;
	}

	/** Points the app at another server while the steps run. */
	static void withServer(Context context, String url, Runnable steps) throws Exception {
		Field field = AppsDataInfo.class.getDeclaredField("settings");
		field.setAccessible(true);
		JSONObject settings = (JSONObject) field.get(AppsDataInfo.getInstance(context));
		String server = settings.getString("server");
		// settings is private and reached by reflection. The finally block puts the old address
		// back even when the steps throw.
		settings.put("server", url);
		try {
			steps.run();
		} finally {
			settings.put("server", server);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread until the condition holds (answers and pictures arrive from other threads). */
	static void waitFor(BooleanSupplier condition) {
		// This polls for at most 15 seconds, every 20 ms, idling the main looper before each
		// check.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The texts of the shown text views (buttons too), in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Hidden views and empty texts are left out, so the list holds only what a user sees.
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
