/*
 * Confirm dialog for deleting one message from the message list. The left button starts the delete
 * animation for the item at position and closes the dialog; the right button only closes it. No
 * other callback acts.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

final class DeleteConfirmListener
  implements DialogButtonListener
{
  final SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment;
  private final int position;
  private final AppsDialog dialog;

  DeleteConfirmListener(SMS_Subscribe_BaseShowSMSSubscribe_Fragment fragment, int position, AppsDialog dialog)
  {
    this.fragment = fragment;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public final void DialogLeftBTOnClick()
  {
    // clickedView is read from the fragment when the button is pressed, not when this listener was
    // built.
    SMS_Subscribe_BaseShowSMSSubscribe_Fragment.startDeleteAnimation(this.fragment, this.position, this.fragment.clickedView);
    this.dialog.DialgCancel();
  }

  @Override
  public final void DialogOneButton()
  {
  }

  @Override
  public final void DialogRigtBTOnClick()
  {
    this.dialog.DialgCancel();
  }

  @Override
  public final void callBack()
  {
  }
}
