package cn.tormerio.base.utilities;

/**
 * Told on the main thread when an image has loaded: result is the Bitmap, or null when it could
 * not be loaded; source is its URL.
 */
public interface ImageLoadListener {

	/**
	 * result is typed Object, so receivers cast it to Bitmap after a null check.
	 */
	void imageLoaded(Object result, String source);
}
