package cn.tormerio.shell.lixiaochu1;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.tormerio.base.AppsFragmentActivity;

/**
 * The start run (see README): the server stand-in, then the app from its launcher until the home
 * page shows its banner; prints the texts on the screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		AppRun.startServer();
		AppsFragmentActivity activity = AppRun.start(null);
		ViewPager banner = (ViewPager) activity.findViewById(R.id.homepage21_viewpage);
		AppRun.waitFor(() -> banner.getAdapter().getCount() > 0);
		View screen = activity.getWindow().getDecorView();
		System.out.println("Texts on the screen: " + AppRun.texts(screen));
		System.out.println("Banner pages: " + banner.getAdapter().getCount());
		// The bitmap matches the decor view's size. Real pixels come from the NATIVE graphics mode
		// set on the class.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory; FileOutputStream creates no folders, so
		// target must already exist.
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + file.getAbsolutePath());
	}
}
