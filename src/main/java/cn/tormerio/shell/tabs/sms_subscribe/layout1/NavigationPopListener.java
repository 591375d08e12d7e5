/*
 * One-button dialog handler on the booking form. Its button closes the dialog and pops the
 * fragment off navigation, without clearing input or resetting selections as ClearAndPopListener
 * and DialogPopListener do.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class NavigationPopListener
  implements DialogButtonListener
{
  final SMS_SubscribeLayout1Fragment fragment;
  private final AppsDialog mDialog;

  NavigationPopListener(SMS_SubscribeLayout1Fragment fragment, AppsDialog dialog)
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
