package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShopSelectReceiver extends BroadcastReceiver
{
  final SMS_SubscribeLayout1Fragment fragment;

  ShopSelectReceiver(SMS_SubscribeLayout1Fragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  /**
   * The broadcast must carry "shop" and "shopId" extras; a missing "shop" throws on toString. The
   * shop id is kept in selectedShop.
   */
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.fragment.shopText.setText(intent.getExtras().get("shop").toString());
    this.fragment.selectedShop = ((String)intent.getExtras().get("shopId"));
  }
}
