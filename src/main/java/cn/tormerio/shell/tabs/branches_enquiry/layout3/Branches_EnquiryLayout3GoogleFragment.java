package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.tormerio.base.vo.nh.BranchesInfors;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The branches tab on the Google map: the same branches as markers with their name and address in
 * an info window, whose tap opens the branch's detail.
 */
public class Branches_EnquiryLayout3GoogleFragment extends Branches_EnquiryLayout3Fragment implements GoogleMap.OnInfoWindowClickListener {

	LayoutInflater inflater;
	GoogleMap googleMap;
	/** The markers in the order of infos. */
	private final ArrayList<Marker> markers = new ArrayList<Marker>();

	@Override
	void initMap(ViewGroup mapLayout) {
		inflater = LayoutInflater.from(getActivity());
		MapView googleMapView = new MapView(getActivity(), null);
		mapLayout.addView(googleMapView);
		// The info window adapter and click listener are set on the map; Baidu's overlay and popup
		// are not created here.
		googleMap = googleMapView.getMap();
		googleMap.setInfoWindowAdapter(new BranchesInfoWindowAdapter(this));
		googleMap.setOnInfoWindowClickListener(this);
	}

	/**
	 * One marker per branch; the camera takes the smaller of the zooms that fit the branches'
	 * east-west and north-south spreads (half as wide again), or street zoom for one branch.
	 */
	@Override
	void FirstEnterMap() {
		// The map and the marker list are cleared together, so markers keeps the order of infos.
		googleMap.clear();
		markers.clear();
		for (BranchesInfors info : infos) {
			LatLng latLng = new LatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
			markers.add(googleMap.addMarker(new MarkerOptions().position(latLng).title(info.getBranchName()).snippet(info.getAddress())));
		}
		double[] bounds = bounds();
		LatLng center = new LatLng((bounds[0] + bounds[1]) / 2, (bounds[2] + bounds[3]) / 2);
		// The two zooms go to CenterZoomRunnable on mContLinear's queue, not applied at once.
		mContLinear.post(new CenterZoomRunnable(this, center, zoomToFit(bounds[3] - bounds[2]), zoomToFit(bounds[1] - bounds[0])));
	}

	private float zoomToFit(double span) {
		// A 0.1 degree span gives log2(360 / 0.15) = log2(2400), about 11.2; a single branch
		// always gets 15.
		return infos.size() == 1 ? 15 : (float) (Math.log(360 / (span * 1.5)) / Math.log(2));
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// markers is filled in the same loop as infos, so a marker's index is its branch's index.
		mShowBranchesInfors = infos.get(markers.indexOf(marker));
		openDetail();
	}
}
