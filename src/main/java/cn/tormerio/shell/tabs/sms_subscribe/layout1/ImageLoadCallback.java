package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * Holds the detail image view, but imageLoaded does nothing with the result.
 */
final class ImageLoadCallback implements ImageLoadListener
{
  final AppsSMSSubscribeDetailTextViewImage textViewImage;

  ImageLoadCallback(AppsSMSSubscribeDetailTextViewImage textViewImage)
  {
    this.textViewImage = textViewImage;
  }

  @Override
  public final void imageLoaded(Object result, String source)
  {
  }
}
