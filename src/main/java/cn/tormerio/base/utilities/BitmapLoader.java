package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads pictures: from the app's assets ("assets/..." paths) or files, and from URLs off the main
 * thread.
 */
public class BitmapLoader {

	private static final BitmapLoader instance = new BitmapLoader();

	public static BitmapLoader getInstance() {
		return instance;
	}

	/** The picture at path, or null when there is none. */
	public Bitmap getBitmap(Context context, String path) {
		// A null path throws. A path without the "assets/" prefix is read as a file.
		if (path.startsWith("assets/")) {
			// The prefix is stripped because AssetManager paths are relative to the assets folder.
			try (InputStream in = context.getAssets().open(path.substring("assets/".length()))) {
				return BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				return null;
			}
		}
		return BitmapFactory.decodeFile(path);
	}

	public void loadUrl(Context context, final String url, final ImageLoadListener listener) {
		// Posting through the main looper means the listener runs on the main thread, failures
		// included.
		final Handler handler = new Handler(context.getMainLooper());
		// One new thread per call, with no limit on how many run at once.
		new Thread(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(url).openStream()) {
				byte[] bytes = HttpRequest.readAll(in);
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			} catch (IOException e) {
				bitmap = null;
			}
			final Bitmap result = bitmap;
			handler.post(() -> listener.imageLoaded(result, url));
		}).start();
	}
}
