package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * A banner page: it fills itself with a picture loaded from a URL.
 */
public class AppsFitnessImageView extends ImageView implements ImageLoadListener {

	private int[] size;

	public AppsFitnessImageView(Context context) {
		super(context);
		// FIT_XY stretches the picture to the view's bounds whatever its aspect ratio.
		setScaleType(ScaleType.FIT_XY);
	}

	/** size is {width, height}; when both are known the picture is scaled to them. */
	public void startLoadImage(String url, int index, boolean fit, int[] size) {
		// Held for imageLoaded, which reads it when the picture arrives.
		this.size = size;
		BitmapLoader.getInstance().loadUrl(getContext(), url, this);
	}

	@Override
	public void imageLoaded(Object result, String source) {
		Bitmap bitmap = (Bitmap) result;
		// Scaled only when both sides are above zero; {0, 200} keeps the picture's own size. A
		// null result clears the picture.
		if (bitmap != null && size[0] > 0 && size[1] > 0) {
			bitmap = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
		}
		setImageBitmap(bitmap);
	}
}
