/*
 * Builds its view in code: an ImageView that starts with the picture fitted inside it and takes a
 * ZoomTouchListener for dragging and pinching. The picture's URL comes from the fragment's
 * arguments. The BitmapLoader calls imageLoaded with the result, which is then set on the view.
 */
package cn.tormerio.shell.home_page.base.datail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.ImageLoadListener;
import cn.tormerio.base.views.ZoomTouchListener;

/**
 * The large image of a banner advertisement (its URL is "mHomaPageArrays"), to move and zoom.
 */
public class Home_PageLayoutBaseFragmentDetailImage_Zoom extends AppsNormalFragment implements ImageLoadListener {

	private ImageView imageView;

	public Home_PageLayoutBaseFragmentDetailImage_Zoom(AppsRootFragment root, int index) {
		super(root, index);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnTouchListener(new ZoomTouchListener());
		// The arguments must be set before the view is created, because this line reads them
		// without a null check.
		BitmapLoader.getInstance().loadUrl(getActivity(), getArguments().getString("mHomaPageArrays"), this);
		return imageView;
	}

	@Override
	public void imageLoaded(Object result, String source) {
		imageView.setImageBitmap((Bitmap) result);
	}
}
