/*
 * One-button dialog handler that ends a booking. The button closes the dialog, resets the
 * fragment's selections, clears the input, requests the order-pay info again and then pops the
 * fragment from navigation.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class DialogPopListener
  implements DialogButtonListener
{
  final SMS_SubscribeLayout1Fragment fragment;
  private final AppsDialog dialog;

  DialogPopListener(SMS_SubscribeLayout1Fragment fragment, AppsDialog dialog)
  {
    this.fragment = fragment;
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
    SMS_SubscribeLayout1Fragment.resetSelections(this.fragment);
    this.fragment.clearInput();
    this.fragment.getOrderPayInfo();
    // The pop comes last, so the reset, clear and reload calls all run before the screen is left.
    this.fragment.navigationFragment.pop();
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
