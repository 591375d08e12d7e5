package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * Last step of a successful payment: clears the form and leaves the screen. The fragment is
 * reached through the two enclosing handlers.
 */
final class BookingCompleteListener
  implements DialogButtonListener
{
  final BookingSuccessListener handler;
  private final AppsDialog dialog;

  BookingCompleteListener(BookingSuccessListener handler, AppsDialog dialog)
  {
    this.handler = handler;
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
    this.handler.handler.fragment.clearInput();
    this.handler.handler.fragment.navigationFragment.pop();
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
