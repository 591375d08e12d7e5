/*
 * Handles the reply to the branch list request for Branches_EnquiryLayout3Fragment and writes
 * straight into that fragment's fields. Both outcomes first dismiss the fragment's loading dialog.
 * A failure shows the no-network empty view. A non-empty reply refills the fragment's infos list
 * from the parsed JSON array, then either shows the content and calls FirstEnterMap or shows the
 * empty-content view.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.RefreshFlags;
import cn.tormerio.base.vo.nh.BranchesInfors;

import java.util.ArrayList;

import org.json.JSONArray;

final class BranchesListCallback
  implements HttpRequestListener
{
  final Branches_EnquiryLayout3Fragment fragment;
  
  BranchesListCallback(Branches_EnquiryLayout3Fragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void httpRequestDidFail(HttpRequest httpRequest, String url)
  {
    this.fragment.onCancelLoadingDialog();
    this.fragment.mContLinear.setVisibility(View.GONE);
    this.fragment.mAppsEmptyView.setVisibility(View.VISIBLE);
    this.fragment.mAppsEmptyView.setNotNetShow();
  }
  
  @Override
  public final void httpRequestDidFinish(HttpRequest httpRequest, String url, String responseString)
  {
    this.fragment.onCancelLoadingDialog();
    // An empty reply only dismisses the dialog, and the content and empty views keep the
    // visibility they already had.
    if ((!TextUtils.isEmpty(responseString)) && (responseString != null)) {
      try
      {
        JSONArray jsonArray = RefreshFlags.subStringToJSONArray(responseString);
        // The list is cleared only once the array has been cut out of the reply. If
        // subStringToJSONArray throws, the earlier entries survive and decide the visibility
        // below.
        this.fragment.infos.clear();
        ArrayList<BranchesInfors> list = BranchesInfors.createFromJSON(jsonArray);
        this.fragment.infos.addAll(list);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // This check is reached even after a parse exception, so an unparsable reply ends on the
      // empty-content view unless infos still holds entries.
      if ((this.fragment.infos != null) && (this.fragment.infos.size() > 0)) {
        this.fragment.mContLinear.setVisibility(View.VISIBLE);
        this.fragment.mAppsEmptyView.setVisibility(View.GONE);
        this.fragment.FirstEnterMap();
      } else {
        this.fragment.mContLinear.setVisibility(View.GONE);
        this.fragment.mAppsEmptyView.setVisibility(View.VISIBLE);
        this.fragment.mAppsEmptyView.setEmptyContentShow();
      }
    }
  }
}
