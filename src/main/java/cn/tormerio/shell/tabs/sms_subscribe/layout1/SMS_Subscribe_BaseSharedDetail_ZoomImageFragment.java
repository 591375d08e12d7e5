package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.ZoomTouchListener;
import cn.tormerio.shell.lixiaochu1.R;

/**
 * The annotation is there because of the constructor that takes arguments; recreation by the
 * platform goes through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class SMS_Subscribe_BaseSharedDetail_ZoomImageFragment extends AppsNormalFragment implements LoadingDialogListener {
	int screenWidth;
	private String imageUrl;
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory()+"/photosShow";
	Context context;
	private String customizeTabId;
	Bitmap bitmap;
	protected LoadingDialog loadingDialog;
	private ImageView zoomImageView;

	public SMS_Subscribe_BaseSharedDetail_ZoomImageFragment() {
		super();
	}
	public SMS_Subscribe_BaseSharedDetail_ZoomImageFragment(AppsRootFragment rootFragment, int index) {
		super(rootFragment, index);
	}
	
	public void initViewShow(){
		// The load happens on every call; onCreateView calls it once the view and URL are set.
		new ZoomImageLoadTask(this, zoomImageView).execute(imageUrl);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sms_subscribe_layout1_shareddetail_zoomimagefragment, container, false);
		context=getActivity();
		WindowManager manager =getActivity().getWindowManager();
		Display display = manager.getDefaultDisplay();
		screenWidth = display.getWidth();
		zoomImageView = (ImageView) view.findViewById(R.id.smssubscribe_detail_zoom_image_base);
		// The URL has to be set before initViewShow is called below; otherwise the task receives
		// null.
		imageUrl=getArguments().getString("url");
		customizeTabId=getArguments().getString("customizeTabId");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		zoomImageView.setOnTouchListener(new ZoomTouchListener());
		initViewShow();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onResume() {
		super.onResume();
		setTitle((String)getArguments().get("title"));
	}


	
}
