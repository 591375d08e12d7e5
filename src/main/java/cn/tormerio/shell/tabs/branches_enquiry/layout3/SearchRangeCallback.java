/*
 * Receives the search settings for Branches_EnquiryLayout3Fragment and then lets that fragment
 * load its first data. Success and failure both set isGetsearchRange and call InFirstdata, so the
 * load goes ahead either way. Only a successful parse overwrites searchType and searchRange.
 */
package cn.tormerio.shell.tabs.branches_enquiry.layout3;

import android.text.TextUtils;
import android.util.Log;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.RefreshFlags;

import org.json.JSONObject;

final class SearchRangeCallback
  implements HttpRequestListener
{
  final Branches_EnquiryLayout3Fragment fragment;
  
  SearchRangeCallback(Branches_EnquiryLayout3Fragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void httpRequestDidFail(HttpRequest httpRequest, String url)
  {
    // Marked as fetched even on failure, so the fragment carries on with the values it already
    // had.
    this.fragment.isGetsearchRange = true;
    this.fragment.InFirstdata();
  }
  
  @Override
  public final void httpRequestDidFinish(HttpRequest httpRequest, String url, String responseString)
  {
    this.fragment.isGetsearchRange = true;
    if (!TextUtils.isEmpty(responseString))
    {
      try
      {
        JSONObject jsonObject = RefreshFlags.subStringToJSONObject(responseString);
        // If searchType parses but reading searchRange throws, searchType keeps its new value
        // while searchRange stays unchanged.
        this.fragment.searchType = jsonObject.getInt("searchType");
        this.fragment.searchRange = jsonObject.getDouble("searchRange");
        Log.i("gdc", "searchType" + this.fragment.searchType);
        Log.i("gdc", "searchRange" + String.valueOf(this.fragment.searchRange));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // An empty response, like a failed one, loads with whatever searchType and searchRange held.
    this.fragment.InFirstdata();
  }
}
