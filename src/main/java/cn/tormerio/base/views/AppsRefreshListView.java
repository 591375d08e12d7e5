/*
 * Adds a header row to a ListView that starts a refresh when the user drags down from the top, and
 * a footer row that asks for the next page when tapped. Both actions go to the
 * RefreshListViewListener and set busy. While busy is set, neither can start again until the
 * caller calls stopRefresh or stopLoadMore. setIsLastPage changes the footer's text and stops taps
 * from loading. Item click positions are shifted past the header row.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.shell.lixiaochu1.R;

/**
 * A list with a header row that a pull from the top turns into a refresh, and a footer that loads
 * the next page when tapped.
 */
public class AppsRefreshListView extends ListView implements View.OnClickListener {

	/**
	 * The least downward drag, in touch pixels between press and release, that counts as a pull to
	 * refresh.
	 */
	private static final int PULL_DISTANCE = 60;
	private final TextView headerView;
	private final TextView footerView;
	private RefreshListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean isLastPage;
	private boolean busy;
	/**
	 * -1 means no pull is being tracked, because the press was not made while the first row was
	 * showing.
	 */
	private float downY = -1;

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = row(context, R.string.list_pull_refresh);
		footerView = row(context, R.string.list_load_more);
		footerView.setOnClickListener(this);
		// The holder LinearLayout built in row is added, not the TextView itself. The false
		// argument keeps these rows from taking item clicks.
		addHeaderView((View) headerView.getParent(), null, false);
		addFooterView((View) footerView.getParent(), null, false);
	}

	/** A row's text, in a holder that shrinks to nothing when the text is hidden. */
	private static TextView row(Context context, int text) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 20, 0, 20);
		row.setText(text);
		new LinearLayout(context).addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		return row;
	}

	public void setRefreshListViewListener(RefreshListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setIsLastPage(boolean lastPage) {
		isLastPage = lastPage;
		footerView.setText(lastPage ? R.string.list_last_page : R.string.list_load_more);
	}

	public void stopRefresh() {
		busy = false;
		headerView.setText(R.string.list_pull_refresh);
	}

	public void stopLoadMore() {
		busy = false;
		if (!isLastPage) {
			footerView.setText(R.string.list_load_more);
		}
	}

	/** Items get the positions of the data, without the header row; long clicks go to an ItemLongClickListener. */
	public void setOnItemClickListener(final ItemClickListener itemClickListener) {
		super.setOnItemClickListener((parent, view, position, id) ->
				itemClickListener.onItemClick(parent, view, position - getHeaderViewsCount(), id));
		if (itemClickListener instanceof ItemLongClickListener) {
			setOnItemLongClickListener((parent, view, position, id) ->
					((ItemLongClickListener) itemClickListener).onItemLongClick(parent, view, position - getHeaderViewsCount(), id));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A pull is tracked only if the list's top row, the header, is showing when the
				// finger goes down.
				downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				// Example: a press at y=100 and a release at y=170 is a 70-pixel drag. That is
				// above 60, so a refresh starts if nothing else is running.
				if (downY >= 0 && event.getY() - downY > PULL_DISTANCE && pullRefreshEnable && !busy && listener != null) {
					busy = true;
					headerView.setText(R.string.list_refreshing);
					listener.onRefresh();
				}
				downY = -1;
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		if (pullLoadEnable && !isLastPage && !busy && listener != null) {
			busy = true;
			footerView.setText(R.string.list_loading);
			listener.onLoadMore();
		}
	}
}
