/*
 * Stretches a picture fetched by the shared BitmapLoader over the view's whole area.
 * startReSizeLoadImage hands the URL to the loader, and the loader's imageLoaded callback puts the
 * result into the view.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.HashMap;

import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * An image view that fills its own size with a picture loaded from a URL.
 */
public class AppsImageView extends ImageView implements ImageLoadListener {

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FIT_XY fills the view's bounds exactly and does not keep the picture's proportions.
		setScaleType(ScaleType.FIT_XY);
	}

	public void startReSizeLoadImage(String url, int index, boolean fit, HashMap<String, Object> params) {
		BitmapLoader.getInstance().loadUrl(getContext(), url, this);
	}

	@Override
	public void imageLoaded(Object result, String source) {
		setImageBitmap((Bitmap) result);
	}
}
