package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.UIUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.shell.lixiaochu1.R;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The branches tab: the branches of the district chosen in the region picker, else those near the
 * user, from the server as markers on the Baidu map. A marker's popup opens the branch's detail.
 */
public class Branches_EnquiryLayout3Fragment extends AppsRootFragment implements LoadingDialogListener, View.OnClickListener {

	View mContLinear;
	AppsEmptyView mAppsEmptyView;
	ArrayList<BranchesInfors> infos = new ArrayList<BranchesInfors>();
	boolean isGetsearchRange;
	int searchType;
	double searchRange;
	BranchesInfors mShowBranchesInfors;
	int selectposition;
	View popView;
	Drawable marker;
	MapView mapView;
	MapController mMapController;
	private BranchesOverlay overlay;
	private LoadingDialog loadingDialog;
	private HttpRequest requester;
	private String serverUrl;
	private View view;
	/** The district of the branches last asked for, or null for those near the user. */
	private String disId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept, so the map and its markers are still there when the pages pushed from
		// here are popped; it leaves the frame that the fragment manager wrapped it in before.
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
		} else {
			view = inflater.inflate(R.layout.fragment_tabs_branches_enquiry_layout3_view, container, false);
			mContLinear = view.findViewById(R.id.branches_layout3_map);
			mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.branches_layout3_emptyview);
			view.findViewById(R.id.branches_layout3_region).setOnClickListener(this);
			initMap((ViewGroup) mContLinear);
			loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
			requester = new HttpRequest(getActivity());
			serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
			saveUserLocation();
			// This is sent only when the view is first built; a reused view keeps the branches it
			// already shows.
			post(new SearchRangeCallback(this), "tabs_getBranchSearchRange", params());
		}
		return view;
	}

	/** The Baidu map, its branch overlay and the popup, hidden until a marker is tapped. */
	void initMap(ViewGroup mapLayout) {
		mapView = new MapView(getActivity(), null);
		mapLayout.addView(mapView);
		mMapController = mapView.getController();
		marker = getResources().getDrawable(R.drawable.branches_marker);
		overlay = new BranchesOverlay(this, marker, mapView);
		popView = LayoutInflater.from(getActivity()).inflate(R.layout.base_branches_enquiry_may_google_layout1, null);
		popView.setVisibility(View.GONE);
		popView.setOnClickListener(this);
		// The popup is added at 0,0 and stays hidden until a marker is tapped.
		mapView.addView(popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, new GeoPoint(0, 0), 0, 0, 81));
	}

	/** Keeps the platform's last known position, where the branch detail's navigation starts. */
	private void saveUserLocation() {
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried first and the network provider second. When both give null nothing is
		// written, so a position stored earlier stays.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			ConfigUtils.writeConfig(getActivity(), "cache.data", "UserLocationLatitude", location.getLatitude());
			ConfigUtils.writeConfig(getActivity(), "cache.data", "UserLocationLongitude", location.getLongitude());
		}
	}

	private Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		// The server wraps its JSON in this name, as in apps123callback({...}).
		params.put("jsoncallback", "apps123callback");
		return params;
	}

	/** Sends a request to the server's action while the loading dialog shows. */
	private void post(HttpRequestListener callback, String action, Map<String, String> params) {
		loadingDialog.show(UIUtils.getString(getActivity(), R.string.str_loading));
		// For example, serverUrl + "/Apps123/tabs_getBranchInfoList.action".
		requester.post(callback, serverUrl + "/Apps123/" + action + ".action", params);
	}

	/**
	 * Asks for the branches of the district chosen in the region picker, else, when searchType is
	 * 1, for those within searchRange kilometres of the user's stored position.
	 */
	void InFirstdata() {
		Map<String, String> params = params();
		// The district of this request is kept so that onResume can tell a newly chosen one from
		// the one already shown.
		disId = DisFragment.selectedDisId;
		// With no district and a searchType other than 1, neither a district nor a position is
		// sent.
		if (disId != null) {
			params.put("disId", disId);
		} else if (searchType == 1) {
			// Without a stored position, both coordinates are sent as "0".
			params.put("latitude", (String) ConfigUtils.readConfig(getActivity(), "cache.data", "UserLocationLatitude", "0", ConfigUtils.TYPE_STRING));
			params.put("longitude", (String) ConfigUtils.readConfig(getActivity(), "cache.data", "UserLocationLongitude", "0", ConfigUtils.TYPE_STRING));
			params.put("searchRange", String.valueOf(searchRange));
		}
		post(new BranchesListCallback(this), "tabs_getBranchInfoList", params);
	}

	/** The branches' southern, northern, western and eastern edges, in degrees. */
	double[] bounds() {
		// The bounds start inverted so the first branch sets all four edges. With no branches they
		// stay {90, -90, 180, -180}.
		double[] bounds = { 90, -90, 180, -180 };
		for (BranchesInfors info : infos) {
			// A coordinate that is not a number throws NumberFormatException here.
			double latitude = Double.parseDouble(info.getLatitude());
			double longitude = Double.parseDouble(info.getLongitude());
			bounds[0] = Math.min(bounds[0], latitude);
			bounds[1] = Math.max(bounds[1], latitude);
			bounds[2] = Math.min(bounds[2], longitude);
			bounds[3] = Math.max(bounds[3], longitude);
		}
		return bounds;
	}

	/**
	 * One marker per branch. One branch is centred at street zoom; several are centred with a span
	 * half as wide again as theirs, so that all show.
	 */
	void FirstEnterMap() {
		// The popup is hidden because the marker it points at is about to be removed.
		popView.setVisibility(View.GONE);
		overlay.items.clear();
		for (BranchesInfors info : infos) {
			// GeoPoint takes micro-degrees: 23.12 becomes 23120000.
			overlay.items.add(new OverlayItem(new GeoPoint((int) (Double.parseDouble(info.getLatitude()) * 1E6),
					(int) (Double.parseDouble(info.getLongitude()) * 1E6))));
		}
		overlay.populate();
		double[] bounds = bounds();
		// The sum times 5E5 is the midpoint in micro-degrees: (23.10 + 23.14) * 5E5 = 23120000.
		GeoPoint center = new GeoPoint((int) ((bounds[0] + bounds[1]) * 5E5), (int) ((bounds[2] + bounds[3]) * 5E5));
		if (infos.size() == 1) {
			mapView.post(new ZoomCenterRunnable(this, 15, center));
		} else {
			// 1.5E6 per degree is 1.5 times the spread in micro-degrees; a 0.02 degree spread
			// gives 30000.
			mapView.post(new CenterSpanRunnable(this, center, (int) ((bounds[3] - bounds[2]) * 1.5E6), (int) ((bounds[1] - bounds[0]) * 1.5E6)));
		}
	}

	/** Opens the detail of mShowBranchesInfors. */
	void openDetail() {
		// mShowBranchesInfors must be set before this is called; its branch name becomes the
		// title.
		Branches_layout3_DetailFragment detail = new Branches_layout3_DetailFragment(this, 0);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mShowBranchesInfors", mShowBranchesInfors);
		bundle.putString("title", mShowBranchesInfors.getBranchName());
		detail.setArguments(bundle);
		pushNext(detail, true);
	}

	@Override
	public void onClick(View v) {
		// Only popView and the region button register this listener here, so any other click is
		// the region button and opens the region picker.
		if (v == popView) {
			openDetail();
		} else {
			ProFragment proFragment = new ProFragment(this, 0);
			Bundle bundle = new Bundle();
			bundle.putSerializable("fragmentInfo", fragmentInfo);
			proFragment.setArguments(bundle);
			pushNext(proFragment, true);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		// This only dismisses the dialog; nothing here stops the request, and its answer still
		// arrives.
		loadingDialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A district chosen in the region picker since the last load reloads the branches.
		if (isGetsearchRange && DisFragment.selectedDisId != null && !DisFragment.selectedDisId.equals(disId)) {
			InFirstdata();
		}
	}
}
