/*
 * One-button dialog handler on the booking form. Its button closes the dialog with cancel(); it
 * neither clears input nor navigates, and the fragment field is only stored.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class DialogDismissListener
  implements DialogButtonListener
{
  final SMS_SubscribeLayout1Fragment fragment;
  private final AppsDialog mDialog;

  DialogDismissListener(SMS_SubscribeLayout1Fragment fragment, AppsDialog dialog)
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
