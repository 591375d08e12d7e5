package cn.tormerio.shell.lixiaochu1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.ConfigUtils;

/**
 * The launcher: it measures the screen, gives this install its token on the first start and opens
 * the main activity with the extras it was started with.
 */
public class AppsSplashActivity extends Activity {

	public static int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// A token is written only when none is stored, so an install keeps one token across
		// starts.
		if (ConfigUtils.readConfig(this, "tokenFile", "token", null, ConfigUtils.TYPE_STRING) == null) {
			ConfigUtils.writeConfig(this, "tokenFile", "token", UUID.randomUUID().toString());
		}
		// The launch extras go on to the main activity, and this activity finishes so it leaves no
		// entry on the back stack.
		startActivity(new Intent(this, AppsFragmentActivity.class).putExtras(getIntent()));
		finish();
	}
}
