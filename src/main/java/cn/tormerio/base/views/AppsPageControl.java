/*
 * Draws one dot per page in a centred row, with the current page's dot white and the rest grey.
 * Both setters store their value and invalidate, so onDraw repaints with the new state.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner's page dots: one per page, the current one white.
 */
public class AppsPageControl extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageSize;
	private int currentPage;

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Dots scale with the view's height: the radius is a quarter of it, and centres are four
		// radii apart. For a view 20 high and 100 wide with 3 pages, the radius is 5 and the step
		// is 20. The first centre is at (100 - 40) / 2 = 30, then 50 and 70.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * (pageSize - 1)) / 2;
		for (int i = 0; i < pageSize; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
