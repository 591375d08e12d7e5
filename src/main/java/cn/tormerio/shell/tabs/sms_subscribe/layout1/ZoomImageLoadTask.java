/*
 * Loads a full-size picture off the UI thread and fits it to the screen width for the zoom-image
 * fragment. onPreExecute shows the fragment's loading dialog. doInBackground passes its first
 * parameter as a URL to loadBitmap, which decodes a cached file named after the URL's last segment
 * or downloads the URL. onPostExecute closes the dialog, stores the bitmap in the fragment and
 * sets a centring matrix on imageView.
 */
package cn.tormerio.shell.tabs.sms_subscribe.layout1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.shell.lixiaochu1.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ZoomImageLoadTask extends AsyncTask
{
  final SMS_Subscribe_BaseSharedDetail_ZoomImageFragment fragment;
  ImageView imageView;

  public ZoomImageLoadTask(SMS_Subscribe_BaseSharedDetail_ZoomImageFragment fragment, ImageView imageView)
  {
    super();
    this.fragment = fragment;
    this.imageView = imageView;
  }

  /**
   * Returns null for a null URL, a non-200 response, a failed decode, or any exception, which is
   * printed and swallowed.
   */
  private static Bitmap loadBitmap(String... urls)
  {
      Bitmap bitmap = null;
      try
      {
          String url = urls[0];
          if (url != null)
          {
              BitmapFactory.Options options = new BitmapFactory.Options();
              options.inJustDecodeBounds = false;
              options.inPreferredConfig = Bitmap.Config.ARGB_8888;
              options.inPurgeable = true;
              options.inInputShareable = true;
              options.inSampleSize = 1;
              String fileName = null;
              // With an empty URL, fileName stays null, and new File(dir, null) throws
              // NullPointerException, which the catch turns into a null result.
              if (url.length() != 0)
                  fileName = url.substring(1 + url.lastIndexOf("/"));
              File dir = new File(SMS_Subscribe_BaseSharedDetail_ZoomImageFragment.PHOTO_DIR);
              if (!dir.exists())
                  dir.mkdir();
              File file = new File(dir, fileName);
              // The cached file is tried first: a URL ending in "/photo.jpg" looks for photo.jpg
              // inside PHOTO_DIR.
              if (file.exists())
              {
                  FileInputStream stream = new FileInputStream(file.getPath());
                  bitmap = BitmapFactory.decodeStream(stream, null, options);//图片文件
                  stream.close();
              }
              else
              {
                  DefaultHttpClient client = new DefaultHttpClient();
                  try
                  {
                      HttpResponse response = client.execute(new HttpGet(urls[0]));
                      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                      {
                          HttpEntity entity = response.getEntity();
                          InputStream content = entity.getContent();
                          bitmap = BitmapFactory.decodeStream(content, null, options);//图片流
                          content.close();
                      }
                  }
                  finally
                  {
                      // Shutting down in finally releases the client's connections whether or not
                      // the request succeeded.
                      client.getConnectionManager().shutdown();
                  }
              }
          }
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
      return bitmap;
  }

  @Override
  protected final Object doInBackground(Object... params)
  {
    return loadBitmap((String)params[0]);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
      Bitmap bitmap = (Bitmap)result;
      // The loading dialog is closed before the null check, so it also closes when loading failed.
      this.fragment.onCancelLoadingDialog();
      //把原图居中缩放显示
      if (bitmap != null){
          this.fragment.bitmap = bitmap;
          int paddingLeft = 0;
          int paddingRigth = 0;
          float bitmapWidth =bitmap.getWidth();
          float screenWidth =this.fragment.screenWidth;
          // scale fits the bitmap to the screen width. For example, a 540-pixel-wide bitmap on a
          // 1080-pixel screen gives 2.0, so a height of 400 becomes 800.
          float scale = screenWidth / bitmapWidth;
          this.imageView.setImageBitmap(bitmap);
          Matrix matrix = new Matrix();
          matrix.set(this.imageView.getImageMatrix());
          int bitmapHeight =(int) (scale * bitmap.getHeight());
          // The scale pivots on (0,0), because both padding values are still 0 at this point.
          matrix.postScale(scale, scale, paddingLeft, paddingRigth);
          // The offset centres the image vertically: a view 1600 high holding an 800-high image
          // shifts it down (1600 - 800) / 2 = 400. An image taller than the view gives a negative
          // shift.
          paddingRigth = (this.imageView.getHeight() - bitmapHeight) / 2;
          matrix.postTranslate(0.0F, paddingRigth);
          this.imageView.setImageMatrix(matrix);
      }
      super.onPostExecute(bitmap);
  }

  @Override
  protected final void onPreExecute()
  {
    // When loadingDialog is null, no progress is shown, yet onPostExecute still calls
    // onCancelLoadingDialog.
    if (this.fragment.loadingDialog != null)
      this.fragment.loadingDialog.show(AppUtils.getString(this.fragment.context, R.string.str_loading));
    super.onPreExecute();
  }
}
