/*
 * Shows one booking field as a label beside a picture loaded from the field's URL, at most 300
 * pixels high and kept in proportion. SetContentTitle sets the label, keeps the URL and starts the
 * load through BitmapLoader with a callback that gets this row. A tap pushes the zoom page onto
 * the navigation of the activity's current fragment, with the URL, the title from setTitle and
 * that fragment's customizeTabId argument.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.BitmapLoader;

/**
 * A detail row with a label and the picture at the value's URL; a tap opens the picture on the
 * zoom page.
 */
public class AppsSMSSubscribeDetailTextViewImage extends AppsSMSSubscribeBaseView implements View.OnClickListener {

	final ImageView imageView;
	private String title;
	private String url;

	public AppsSMSSubscribeDetailTextViewImage(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		imageView.setMaxHeight(300);
		addView(imageView);
		// The listener sits on the whole row, so a tap on the label opens the zoom page too.
		setOnClickListener(this);
	}

	/** The title of the zoom page. */
	public void setTitle(String title) {
		this.title = title;
	}

	public void SetContentTitle(String title, String url) {
		titleView.setText(title);
		this.url = url;
		BitmapLoader.getInstance().loadUrl(getContext(), url, new ImageLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		// The context must be an AppsFragmentContainerActivity whose current fragment has
		// arguments; otherwise the cast or getArguments fails.
		AppsFragment detail = ((AppsFragmentContainerActivity) getContext()).GetCurrentFragment();
		Bundle extras = new Bundle();
		extras.putString("url", url);
		extras.putString("title", title);
		extras.putString("customizeTabId", detail.getArguments().getString("customizeTabId"));
		SMS_Subscribe_BaseSharedDetail_ZoomImageFragment zoom = new SMS_Subscribe_BaseSharedDetail_ZoomImageFragment(detail.navigationFragment, 0);
		zoom.setArguments(extras);
		detail.navigationFragment.pushNext(zoom, true);
	}
}
