/*
 * One-button dialog handler on the booking form: the button closes the dialog, clears the form
 * input and pops the fragment off the navigation stack.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class ClearAndPopListener
  implements DialogButtonListener
{
  final SMS_SubscribeLayout1Fragment fragment;
  private final AppsDialog mDialog;

  ClearAndPopListener(SMS_SubscribeLayout1Fragment fragment, AppsDialog dialog)
  {
    this.fragment = fragment;
    this.mDialog = dialog;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
  }

  @Override
  public final void DialogOneButton()
  {
    this.mDialog.cancel();
    // Input is cleared before the pop, while this fragment is still the current one.
    this.fragment.clearInput();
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
