/*
 * Button handler for the payment-failed dialog opened by AlipayPayCallback. Its single button
 * cancels the dialog and leaves the form and its input as they were; payCallback is stored but not
 * read.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class PayFailDismissListener
  implements DialogButtonListener
{
  final AlipayPayCallback payCallback;
  private final AppsDialog dialog;

  PayFailDismissListener(AlipayPayCallback payCallback, AppsDialog dialog)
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
