package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A Gallery that moves one picture per fling.
 */
public class Gallery_Custom extends Gallery {

	public Gallery_Custom(Context context) {
		super(context);
	}

	public Gallery_Custom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling to the left shows the next picture.
		int keyCode = velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT
				: KeyEvent.KEYCODE_DPAD_LEFT;
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return true;
	}
}
