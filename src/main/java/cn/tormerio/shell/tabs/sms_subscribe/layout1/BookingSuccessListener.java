/*
 * Second step after a successful payment: the single button on the payment-success dialog closes
 * it and opens a booking-success dialog that cannot be dismissed by touching outside it. That
 * dialog's button goes to BookingCompleteListener. Only DialogOneButton acts; the other callbacks
 * do nothing.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;
import cn.tormerio.shell.lixiaochu1.R;

final class BookingSuccessListener
  implements DialogButtonListener
{
  final AlipayPayCallback payCallback;
  private final AppsDialog dialog;

  BookingSuccessListener(AlipayPayCallback payCallback, AppsDialog dialog)
  {
    this.payCallback = payCallback;
    this.dialog = dialog;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
  }

  @Override
  public final void DialogOneButton()
  {
    this.dialog.cancel();
    // The fragment is reached through payCallback, so it stays referenced along the whole dialog
    // chain.
    AppsDialog successDialog = new AppsDialog(this.payCallback.fragment.context, 1);
    successDialog.setCanceledOnTouchOutside(false);
    successDialog.show();
    successDialog.setDialogMessage("预约成功");
    successDialog.setDialogSumitButText(R.string.sure);
    successDialog.setDialogBtClickinterfaceListen(new BookingCompleteListener(this, successDialog));
    successDialog.show();
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
  }

  @Override
  public final void callBack()
  {
  }
}
