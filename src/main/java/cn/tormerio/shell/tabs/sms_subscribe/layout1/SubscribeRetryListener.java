/*
 * Each branch cancels the dialog first and then calls getOrderPayInfo. The declining paths also
 * call resetSelections before the reload and clearInput after it. DialogOneButton does nothing.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * Pay-now dialog. Left ("否") and callBack reset the selections and clear the input; right ("是")
 * only reloads the order-pay info.
 */
final class SubscribeRetryListener
  implements DialogButtonListener
{
  final SMS_SubscribeLayout1Fragment fragment;
  private final AppsDialog dialog;

  SubscribeRetryListener(SMS_SubscribeLayout1Fragment fragment, AppsDialog dialog)
  {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
    this.dialog.cancel();
    SMS_SubscribeLayout1Fragment.resetSelections(this.fragment);
    this.fragment.getOrderPayInfo();
    // The failure dialog is created before clearInput and shown after it.
    AppsDialog failDialog = this.fragment.createAppsDialogViewOne("预约失败");
    this.fragment.clearInput();
    failDialog.show();
  }

  @Override
  public final void DialogOneButton()
  {
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
    this.dialog.cancel();
    this.fragment.getOrderPayInfo();
  }

  @Override
  public final void callBack()
  {
    // callBack repeats the left-button steps but shows no failure dialog.
    this.dialog.cancel();
    SMS_SubscribeLayout1Fragment.resetSelections(this.fragment);
    this.fragment.getOrderPayInfo();
    this.fragment.clearInput();
  }
}
