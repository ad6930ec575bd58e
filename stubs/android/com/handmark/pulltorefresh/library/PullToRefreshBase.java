// Stands for the pull-to-refresh library's base view: here a ListView that loads more when scrolled to its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with one empty, unselectable header row, so rows start at position 1 in every mode.
 * In PULL_UP_TO_REFRESH it calls onPullUpToRefresh once the list is scrolled to its last row,
 * then waits for onRefreshComplete before it calls again. There is no pull-down.
 */
public abstract class PullToRefreshBase<T extends View> extends ListView {

	public enum Mode {
		DISABLED, PULL_UP_TO_REFRESH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private Mode mode = Mode.DISABLED;

	private OnRefreshListener2<T> listener;

	/**
	 * A pull-up was reported and onRefreshComplete has not been called since.
	 */
	private boolean refreshing = false;

	/**
	 * The last row was visible at the previous scroll report.
	 */
	private boolean atEnd = false;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderView(new View(context), null, false);
		// Pull-up fires on onScroll newly showing the last row of a scrolled list, or on IDLE at the last row.
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				boolean end = firstVisibleItem > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount;
				if (end && !atEnd) {
					pullUp();
				}
				atEnd = end;
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE
						&& getLastVisiblePosition() == getCount() - 1) {
					pullUp();
				}
			}
		});
	}

	private void pullUp() {
		if (mode == Mode.PULL_UP_TO_REFRESH && listener != null && !refreshing) {
			refreshing = true;
			listener.onPullUpToRefresh(this);
		}
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/**
	 * Lets the next pull-up through; harmless when nothing is refreshing.
	 */
	public void onRefreshComplete() {
		refreshing = false;
	}
}
