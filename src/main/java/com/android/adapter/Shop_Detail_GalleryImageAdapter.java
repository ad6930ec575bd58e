/*
 * A detail-screen banner that crops each picture to fill its cell, centred, and takes the path
 * from the item's img field.
 */
package com.android.adapter;

import android.content.Context;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.model.Result_Shop_Detail_Top_ImageView_Model;

/**
 * Picture banner of the detail screens.
 */
public class Shop_Detail_GalleryImageAdapter extends GalleryImageAdapterBase<Result_Shop_Detail_Top_ImageView_Model> {

	public Shop_Detail_GalleryImageAdapter(Context pContext, Gallery.LayoutParams params) {
		super(pContext, params, ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	protected String getImage(Result_Shop_Detail_Top_ImageView_Model item) {
		// Relative path; the base adds the server image prefix.
		return item.getImg();
	}
}
