package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogButtonListener;

/**
 * Last step of a successful payment: clears the form and leaves the screen. The fragment is
 * reached through the success listener and its payment callback.
 */
final class BookingCompleteListener
  implements DialogButtonListener
{
  final BookingSuccessListener successListener;
  private final AppsDialog dialog;

  BookingCompleteListener(BookingSuccessListener successListener, AppsDialog dialog)
  {
    this.successListener = successListener;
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
    this.successListener.payCallback.fragment.clearInput();
    this.successListener.payCallback.fragment.navigationFragment.pop();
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
