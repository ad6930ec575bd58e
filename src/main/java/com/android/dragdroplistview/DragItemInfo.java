package com.android.dragdroplistview;

import android.widget.ImageView;

/**
 * This class is used to save items drag data.
 *
 */
public class DragItemInfo {
	
	public ImageView dragImgView;
	
	/**
	 * Untyped payload. Any reader must cast it back to the type that was stored.
	 */
	public Object obj;
}
