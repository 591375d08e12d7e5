/*
 * Replays each gesture on a saved matrix. Whenever a finger goes down or up, the current matrix is
 * copied to startMatrix. Each move rebuilds matrix from that copy, translating for one finger or
 * scaling about the two fingers' midpoint. On the first press the view switches to the MATRIX
 * scale type so that the matrix takes effect.
 */
package cn.tormerio.base.views;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves an ImageView's picture with one finger and scales it with two.
 */
public class ZoomTouchListener implements View.OnTouchListener {

	private final Matrix matrix = new Matrix();
	private final Matrix startMatrix = new Matrix();
	private float startX, startY, startSpacing;
	private boolean zooming;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView imageView = (ImageView) view;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				matrix.set(imageView.getImageMatrix());
				imageView.setScaleType(ImageView.ScaleType.MATRIX);
				startMatrix.set(matrix);
				startX = event.getX();
				startY = event.getY();
				zooming = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				startSpacing = spacing(event);
				startMatrix.set(matrix);
				// Fingers less than 10 pixels apart are not treated as a zoom, which keeps the
				// scale's divisor away from zero.
				zooming = startSpacing > 10f;
				break;
			case MotionEvent.ACTION_MOVE:
				matrix.set(startMatrix);
				if (zooming) {
					float scale = spacing(event) / startSpacing;
					matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				} else {
					matrix.postTranslate(event.getX() - startX, event.getY() - startY);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				zooming = false;
				startMatrix.set(matrix);
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				startX = event.getX(remaining);
				startY = event.getY(remaining);
				break;
		}
		imageView.setImageMatrix(matrix);
		return true;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
