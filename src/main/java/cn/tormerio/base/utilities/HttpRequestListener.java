package cn.tormerio.base.utilities;

/**
 * Told on the main thread how an HttpRequest ended.
 */
public interface HttpRequestListener {

	/**
	 * Only the URL reaches the listener, never a status or exception.
	 */
	void httpRequestDidFail(HttpRequest request, String url);

	void httpRequestDidFinish(HttpRequest request, String url, String response);
}
