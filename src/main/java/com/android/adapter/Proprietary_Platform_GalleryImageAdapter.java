/*
 * A banner of promoted goods that stretches each picture to fill its cell and reads the picture
 * path from the goods' ad field.
 */
package com.android.adapter;

import android.content.Context;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.model.Result_Tab_Proprietary_Platform_Right_Model_Add_Goods;

/**
 * Banner of a mall category: the banner pictures of its promoted goods.
 */
public class Proprietary_Platform_GalleryImageAdapter extends GalleryImageAdapterBase<Result_Tab_Proprietary_Platform_Right_Model_Add_Goods> {

	public Proprietary_Platform_GalleryImageAdapter(Context pContext, Gallery.LayoutParams params) {
		super(pContext, params, ImageView.ScaleType.FIT_XY);
	}

	@Override
	protected String getImage(Result_Tab_Proprietary_Platform_Right_Model_Add_Goods item) {
		// The path is relative; the base adds the server image prefix.
		return item.getGoods_ad();
	}
}
