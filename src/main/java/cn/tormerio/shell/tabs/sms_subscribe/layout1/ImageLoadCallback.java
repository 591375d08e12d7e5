/*
 * Image-loader callback for AppsSMSSubscribeDetailTextViewImage. The result is cast to Bitmap, so
 * a result of any other type throws ClassCastException; the source argument is ignored.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * Shows the loaded picture in the detail image view.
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
    this.textViewImage.imageView.setImageBitmap((Bitmap)result);
  }
}
