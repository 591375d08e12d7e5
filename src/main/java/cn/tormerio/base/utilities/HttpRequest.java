/*
 * Sends URL-encoded form POSTs on a new thread per call and hands the outcome to the listener on
 * the main looper. send builds the body, requires status 200 and reads the whole answer; any
 * IOException, a non-200 status included, becomes a null result and the fail callback.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form POST sent off the main thread; its answer comes back on the main thread.
 */
public class HttpRequest {

	private final Handler handler;

	public HttpRequest(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void post(final HttpRequestListener listener, final String url, final Map<String, String> params) {
		new Thread(() -> {
			String response;
			try {
				response = send(url, params);
			} catch (IOException e) {
				response = null;
			}
			final String result = response;
			handler.post(() -> {
				if (result == null) {
					listener.httpRequestDidFail(this, url);
				} else {
					listener.httpRequestDidFinish(this, url, result);
				}
			});
		}).start();
	}

	private static String send(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// A null parameter value is sent as an empty string, e.g. a=null becomes "a=".
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Ten seconds to connect and twenty to wait for data; a timeout is an IOException and
			// so a failed request.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(url + ": " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(readAll(in), "UTF-8");
			}
		} finally {
			// Disconnect runs on every path, including the throw from the status check.
			connection.disconnect();
		}
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads until end of stream; BitmapLoader uses it too for image bytes.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
