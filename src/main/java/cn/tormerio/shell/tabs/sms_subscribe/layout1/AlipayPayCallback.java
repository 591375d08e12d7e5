/*
 * Receives the result of an Alipay payment for the booking form and answers each outcome with a
 * one-button dialog built on the fragment's context. On failure the button only closes the dialog,
 * through PayFailDismissListener. On success it hands off to BookingSuccessListener, which opens
 * the booking-success dialog whose button then clears the form and leaves the screen.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.base.alipay.AlipayResult;
import cn.tormerio.shell.base.alipay.AlipayResultListener;
import cn.tormerio.shell.lixiaochu1.R;

final class AlipayPayCallback
  implements AlipayResultListener
{
  final SMS_SubscribeLayout1Fragment fragment;

  AlipayPayCallback(SMS_SubscribeLayout1Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void alipayClientDidPayFail(AlipayResult result, String message)
  {
    AppsDialog dialog = new AppsDialog(this.fragment.context, 1);
    dialog.show();
    dialog.setDialogMessage("支付失败");
    dialog.setDialogSumitButText(R.string.str_fixed);
    dialog.setDialogBtClickinterfaceListen(new PayFailDismissListener(this, dialog));
  }

  @Override
  public final void alipayClientDidPaySuccess(AlipayResult result, String message)
  {
    AppsDialog dialog = new AppsDialog(this.fragment.context, 1);
    dialog.show();
    dialog.setDialogMessage("支付成功");
    dialog.setDialogSumitButText(R.string.str_fixed);
    dialog.setDialogBtClickinterfaceListen(new BookingSuccessListener(this, dialog));
  }
}
