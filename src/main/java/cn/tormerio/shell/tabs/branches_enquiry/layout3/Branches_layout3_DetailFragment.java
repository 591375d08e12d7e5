/*
 * Shows one branch's details (picture, name, phone, address, amenity icons and an HTML
 * description) and offers to call the branch or open a route to it. onCreateView reads the cached
 * user coordinates and the branch passed under "mShowBranchesInfors", binds the views, loads
 * skinned icons with bundled fallbacks and then fills them through setBranchContent. A tap on the
 * phone row starts a call, and a tap on the navigation row builds a route link from the cached
 * position to the branch and pushes a NaviMapLinKFragment. The title from the arguments is applied
 * on each onResume.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.navilocation.NaviMapLinKFragment;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.UIUtils;
import cn.tormerio.base.utilities.UtilityHelper;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.lixiaochu1.R;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class Branches_layout3_DetailFragment extends AppsNormalFragment implements View.OnClickListener {
	
	private Context context;
	protected UtilityHelper helper;
	private Resources resources;
	private AppsImageView descriptionImage;
	private TextView titleView;
	private TextView phoneView;
	private TextView addressView;
	private ImageView wifiIcon;
	private ImageView wcIcon;
	private ImageView atmIcon;
	private ImageView parkingIcon;
	private WebView descriptionWebView;
	private BranchesInfors branchInfo;
	private String title;
    
    /**
     * Passed unchanged to each startReSizeLoadImage call for the description picture, and it
     * starts out empty.
     */
    HashMap<String, Object> imageParams = new HashMap<String, Object>();
    
    private RelativeLayout naviLayout;
    
    /**
     * Holds only the cached user coordinates, not a real branch. It stays null when either cached
     * value is the default "0".
     */
    private BranchesInfors userLocation;
    
    @SuppressLint("ValidFragment")
	public Branches_layout3_DetailFragment(AppsRootFragment af, int af_id) {
		super(af, af_id);
	}
    
    /**
     * Needs userLocation from onCreateView, and without it only a toast is shown. The link carries
     * origin and destination as "lat,lng" pairs: for example, origin 31.2/121.4 and branch
     * 31.3/121.5 give "?origin=31.2,121.4&destination=31.3,121.5" after the base address.
     */
    public void NaviButton(BranchesInfors branches) {
		if(userLocation != null){
			StringBuffer buffer = new StringBuffer();
			// 您现在的位置做为起点
			buffer.append("http://t2.navigation.example/map/3.html");
			buffer.append("?origin=").append(userLocation.getLatitude()).append(",").append(userLocation.getLongitude());
			buffer.append("&destination=").append(branches.getLatitude()).append(",").append(branches.getLongitude());
			String link = buffer.toString();
			NaviMapLinKFragment fragment = new NaviMapLinKFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("title", context.getResources().getString(R.string.navi_title));
			bundle.putSerializable("link", link);
			fragment.setArguments(bundle);
			navigationFragment.pushNext(fragment, true);
		}else {
			Toast.makeText(context, context.getResources().getString(R.string.navi_failue), 500).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.branchse_layout3_phone_call:
			// Any exception from starting the call, such as a refused call permission, is caught
			// and ignored, so the tap then does nothing.
			try{
				// Only a non-empty phone number builds the "tel:" URI. ACTION_CALL dials the
				// number directly rather than opening the dialer first.
				if(branchInfo!=null && !TextUtils.isEmpty(branchInfo.getPhone())){
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+branchInfo.getPhone()));
					context.startActivity(intent);
					}
			}catch(Exception e){
				
			}
			break;
		case R.id.branchse_layout3_nava_loacation:
			if(branchInfo != null){
				NaviButton(branchInfo);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //拿到加载进来的view
        View v = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_detail_view, container, false);
        context = getActivity();
        // Both coordinates are read as strings from the "cache.data" config with "0" as the
        // default, so a missing entry and a stored "0" are treated alike.
        String lat = (String)ConfigUtils.readConfig(context, "cache.data", "UserLocationLatitude", "0", ConfigUtils.TYPE_STRING);
		String lng = (String)ConfigUtils.readConfig(context, "cache.data", "UserLocationLongitude", "0", ConfigUtils.TYPE_STRING);
		// Both values must differ from "0". If either one is "0", userLocation stays null and the
		// navigation row only shows a toast.
		if(!lat.equals("0") && !lng.equals("0")){
				userLocation = new BranchesInfors();
			userLocation.setLatitude(lat);
			userLocation.setLongitude(lng);
		}
		// The branch and the title arrive in the arguments bundle, so getArguments() must be set
		// before this view is created.
		branchInfo = (BranchesInfors)getArguments().get("mShowBranchesInfors");
		title  = (String)getArguments().get("title");
        resources = context.getResources();
        helper = new UtilityHelper();
        descriptionImage = (AppsImageView) v.findViewById(R.id.branchse_layout3_description_image);
        // The picture's height is derived from the screen width through UIUtils.fitScreenWidth
        // with this fixed factor, while its width comes from the layout.
        int sh = UIUtils.fitScreenWidth(getActivity(), 2.1333333333f);
		descriptionImage.getLayoutParams().height = sh;
        titleView = (TextView)  v.findViewById(R.id.branchse_layout3_description_title);
        phoneView = (TextView)  v.findViewById(R.id.branchse_layout3_phone);
        addressView = (TextView)  v.findViewById(R.id.branchse_layout3_address);
        wifiIcon = (ImageView) v.findViewById(R.id.branchse_layout3_wifi);
        // Each of the four amenity icons follows the same steps: try the image under the current
        // skin path, and if BitmapLoader returns null, load the copy under assets/projectinfo
        // instead.
        String skinPath = AppsDataInfo.getInstance(context).getSkinPath();
        String skinImagePath = skinPath + "/images/icon-wifi.png";
        String defaultImagePath = "assets/projectinfo/www/css/icon-wifi.png";
        Bitmap bitmapwifi = BitmapLoader.getInstance().getBitmap(context, skinImagePath);
        if (bitmapwifi == null) {// 如果读取失败,装载默认图片
        	bitmapwifi = BitmapLoader.getInstance().getBitmap(context, defaultImagePath);
        }
        wifiIcon.setBackgroundDrawable(new BitmapDrawable(bitmapwifi));
        
        wcIcon = (ImageView) v.findViewById(R.id.branchse_layout3_wc);
        String skinPathwc = AppsDataInfo.getInstance(context).getSkinPath();
        String skinImagePathwc = skinPathwc + "/images/icon-wc.png";
        String defaultImagePathwc = "assets/projectinfo/www/css/icon-wc.png";
        Bitmap bitmapwc = BitmapLoader.getInstance().getBitmap(context, skinImagePathwc);
        if (bitmapwc == null) {// 如果读取失败,装载默认图片
        	bitmapwc = BitmapLoader.getInstance().getBitmap(context, defaultImagePathwc);
        }
        wcIcon.setBackgroundDrawable(new BitmapDrawable(bitmapwc));
        atmIcon = (ImageView) v.findViewById(R.id.branchse_layout3_atm);
        String skinPathatm = AppsDataInfo.getInstance(context).getSkinPath();
        String skinImagePathatm = skinPathatm + "/images/icon-atm.png";
        String defaultImagePathatm = "assets/projectinfo/www/css/icon-atm.png";
        Bitmap bitmapatm = BitmapLoader.getInstance().getBitmap(context, skinImagePathatm);
        if (bitmapatm == null) {// 如果读取失败,装载默认图片
        	bitmapatm = BitmapLoader.getInstance().getBitmap(context, defaultImagePathatm);
        }
        atmIcon.setBackgroundDrawable(new BitmapDrawable(bitmapatm));
        parkingIcon = (ImageView) v.findViewById(R.id.branchse_layout3_p);
        String skinPathp = AppsDataInfo.getInstance(context).getSkinPath();
        String skinImagePathp = skinPathp + "/images/icon-p.png";
        String defaultImagePathp = "assets/projectinfo/www/css/icon-p.png";
        Bitmap bitmapp = BitmapLoader.getInstance().getBitmap(context, skinImagePathp);
        if (bitmapp == null) {// 如果读取失败,装载默认图片
        	bitmapp = BitmapLoader.getInstance().getBitmap(context, defaultImagePathp);
        }
        parkingIcon.setBackgroundDrawable(new BitmapDrawable(bitmapp));

        descriptionWebView = (WebView) v.findViewById(R.id.branchse_layout3_description);
		// The detail background comes only from the bundled asset, with no skin lookup.
		String bgPath1 = "assets/picture/branches_icon_bg.png";
		Bitmap bitmapbg1 = BitmapLoader.getInstance().getBitmap(context, bgPath1);
		v.findViewById(R.id.branches_layout3_detail).setBackgroundDrawable(new BitmapDrawable(bitmapbg1));
		
		v.findViewById(R.id.branchse_layout3_phone_call).setOnClickListener(this);
		naviLayout = (RelativeLayout) v.findViewById(R.id.branchse_layout3_nava_loacation);
		naviLayout.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps the row's space in the layout when navigation is
		// hidden.
		if(AppConfig.hideNavigation){
			naviLayout.setVisibility(View.INVISIBLE);
		}else {
			naviLayout.setVisibility(View.VISIBLE);
		}
		// setBranchContent needs every view above to be bound already, so it runs last.
		if(branchInfo!=null){
			setBranchContent(branchInfo);
		}
		return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again each time this fragment resumes, not just once at creation.
        setTitle(title);
    }
    
  //设置展示内容
    public void setBranchContent(BranchesInfors branchesInfors) {
    	if(branchesInfors!=null){
    	descriptionImage.startReSizeLoadImage(branchesInfors.getPic1(), 0, true, imageParams);
    	titleView.setText(branchesInfors.getBranchName());
    	phoneView.setText(resources.getString(R.string.phone_title) + branchesInfors.getPhone());
    	addressView.setText(resources.getString(R.string.adress_title) + branchesInfors.getAddress());
    	// Each flag drives one icon, VISIBLE when true and GONE when false, so the remaining icons
    	// close up. The ATM icon follows isAllowCreditcard and the parking icon follows
    	// isHaveCarpark.
    	if(branchesInfors.getHaveWifi()){
    		wifiIcon.setVisibility(View.VISIBLE);
    	}else{
    		wifiIcon.setVisibility(View.GONE);
    	}
    	if(branchesInfors.getHaveWC()){
    		wcIcon.setVisibility(View.VISIBLE);
    	}else{
    		wcIcon.setVisibility(View.GONE);
    	}
    	if(branchesInfors.isAllowCreditcard()){
    		atmIcon.setVisibility(View.VISIBLE);
    	}else{
    		atmIcon.setVisibility(View.GONE);
    	}
    	if(branchesInfors.isHaveCarpark()){
    		parkingIcon.setVisibility(View.VISIBLE);
    	}else{
    		parkingIcon.setVisibility(View.GONE);
    	}
    	// The short description is rendered as HTML in UTF-8 with a null base URL, so relative
    	// links or images in it have no base to resolve against.
    	descriptionWebView.loadDataWithBaseURL(null, branchesInfors.getShortDescription(), "text/html", "utf-8", null);
    	}
    }
}
