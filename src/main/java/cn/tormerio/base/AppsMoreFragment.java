package cn.tormerio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * The "More" tab in the ninth home page slot: it lists the tabs that come after it.
 */
public class AppsMoreFragment extends AppsRootFragment implements AdapterView.OnItemClickListener {

	/** The tabs after this one's slot (the ninth) of the home page. */
	private List<AppsFragmentInfo> listedTabs() {
		// A view of fragmentList, valid only once attached. Throws with fewer than nine tabs and
		// is empty with exactly nine.
		return fragmentList.subList(9, fragmentList.size());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ArrayList<String> titles = new ArrayList<String>();
		for (AppsFragmentInfo info : listedTabs()) {
			titles.add(info.getTitle());
		}
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position follows the order the titles were added in onCreateView.
		open(listedTabs().get(position));
	}

	/** Opens, when isSelected, the listed tab whose customizeTabId is intent. */
	public void sendDirect(String intent, boolean isSelected) {
		if (isSelected) {
			for (AppsFragmentInfo info : listedTabs()) {
				// Every match is opened, so tabs sharing a customizeTabId push one page each.
				if (info.getCustomizeTabId().equals(intent)) {
					open(info);
				}
			}
		}
	}

	private void open(AppsFragmentInfo info) {
		Bundle bundle = new Bundle();
		bundle.putString("title", info.getTitle());
		// pushNext reads "index" to find the tab's settings; without it, tab 0 is used.
		bundle.putInt("index", info.getIndex());
		pushNext(info.getClassName(), true, bundle);
	}
}
