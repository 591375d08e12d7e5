/*
 * Button handler for a one-button dialog on the message-list fragment: its single button cancels
 * the dialog and does nothing else. The fragment field is stored, but no callback here reads it.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class CancelOnlyListener
  implements DialogButtonListener
{
  final SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment;
  private final AppsDialog dialog;

  CancelOnlyListener(SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment, AppsDialog dialog)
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
