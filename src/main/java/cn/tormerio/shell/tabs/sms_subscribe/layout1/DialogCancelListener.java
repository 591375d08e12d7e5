/*
 * One-button dialog handler on the booking form. Its button closes the dialog through
 * AppsDialog.DialgCancel and does nothing else; the stored fragment is not read by any callback.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class DialogCancelListener
  implements DialogButtonListener
{
  final SMS_SubscribeLayout1Fragment fragment;
  private final AppsDialog dialog;

  DialogCancelListener(SMS_SubscribeLayout1Fragment fragment, AppsDialog dialog)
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
    this.dialog.DialgCancel();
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
