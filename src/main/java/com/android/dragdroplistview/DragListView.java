/*
 * A touch that goes down on a row's drag handle is intercepted and starts a drag. From then on,
 * onTouchEvent moves a floating snapshot of the row and tracks the target position. When the
 * finger lifts or the gesture is cancelled, the snapshot is removed and the adapter's move gets
 * the start and last target positions. A non-null dragItem marks a drag in progress, and the
 * adapter must be a DragListAdapter.
 */
package com.android.dragdroplistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.youmeihui.R;

/**
 * A list whose rows are reordered by dragging their handle (R.id.drag_handle): a snapshot of the
 * row follows the finger, the list scrolls near its edges, and the drop moves the item in the
 * DragListAdapter.
 */
public class DragListView extends ListView {

	private DragItemInfo dragItem;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	private int startPosition;
	private int dragPosition;
	private int dragPointY;
	private int offsetY;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int position = pointToPosition(x, y);
			if (position != INVALID_POSITION) {
				View row = getChildAt(position - getFirstVisiblePosition());
				View handle = row.findViewById(R.id.drag_handle);
				// x is made relative to the row before it is compared with handle.getLeft and
				// getRight, which are measured from the handle's parent. The test therefore
				// matches the handle's span when that parent is the row.
				if (handle != null && x - row.getLeft() >= handle.getLeft() && x - row.getLeft() < handle.getRight()) {
					startPosition = position;
					dragPosition = position;
					// dragPointY is the finger's offset inside the row and offsetY is the list's
					// offset on screen. Together they keep the snapshot's top level with the
					// row's. Example: a touch at y=130 in a row whose top is 100, with rawY 330,
					// gives dragPointY 30 and offsetY 200, so the window y is 130-30+200=300.
					dragPointY = y - row.getTop();
					offsetY = (int) ev.getRawY() - y;
					startDrag(row, position, y);
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragItem == null) {
			return super.onTouchEvent(ev);
		}
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			onDrag(y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onDrag(y);
			stopDrag();
			((DragListAdapter) getAdapter()).move(startPosition, dragPosition);
			break;
		}
		return true;
	}

	private void startDrag(View row, int position, int y) {
		Bitmap bm = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(bm));
		dragItem = new DragItemInfo();
		dragItem.obj = getAdapter().getItem(position);
		dragItem.dragImgView = new ImageView(getContext());
		dragItem.dragImgView.setImageBitmap(bm);
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = 0;
		windowParams.y = y - dragPointY + offsetY;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowManager.addView(dragItem.dragImgView, windowParams);
	}

	private void onDrag(int y) {
		windowParams.y = y - dragPointY + offsetY;
		windowManager.updateViewLayout(dragItem.dragImgView, windowParams);
		int position = pointToPosition(0, y);
		if (position != INVALID_POSITION) {
			dragPosition = position;
		} else if (y < 0) {
			dragPosition = getFirstVisiblePosition();
		} else if (y >= getHeight() || y >= getChildAt(getChildCount() - 1).getBottom()) {
			dragPosition = getLastVisiblePosition();
		}
		// near the top or bottom third the list scrolls on
		if (y < getHeight() / 3) {
			// Each move event in the top or bottom third scrolls by a twentieth of the list's
			// height. Example: a 600 px list scrolls 30 px up when y is below 200 and 30 px down
			// when y is above 400.
			smoothScrollBy(-getHeight() / 20, 0);
		} else if (y > getHeight() * 2 / 3) {
			smoothScrollBy(getHeight() / 20, 0);
		}
	}

	private void stopDrag() {
		windowManager.removeView(dragItem.dragImgView);
		dragItem = null;
	}
}
