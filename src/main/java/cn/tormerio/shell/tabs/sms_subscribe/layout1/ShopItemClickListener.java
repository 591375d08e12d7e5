/*
 * Reacts to a tap on a shop row. It reads the shop name and id for that row, stores them in the
 * fragment's static titleText and subtitleText fields, and pops the navigation back one step.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ShopItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SMS_Subscribe_Shop_ListFragment fragment;

	ShopItemClickListener(SMS_Subscribe_Shop_ListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted by one, so row 1 reads index 0. shopNames and shopIds must stay
		// index-aligned, and a tap at position 0 would call get(-1) and throw.
		String shopId = fragment.shopNames.get(position - 1);						
		SMS_Subscribe_Shop_ListFragment.titleText = fragment.shopNames.get(position - 1);
		SMS_Subscribe_Shop_ListFragment.subtitleText = fragment.shopIds.get(position - 1);
		Intent i = new  Intent();			
		i.setAction("selectedShop");
		i.putExtra("shopId", fragment.shopIds.get(position - 1));
		i.putExtra("shop", shopId);					
		fragment.navigationFragment.pop();
	}
}
