/*
 * A banner of promoted shops that stretches each picture to fill its cell and reads the path from
 * the shop's ad field.
 */
package com.android.adapter;

import android.content.Context;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.model.Result_Tab_Business_Shop_GridView_Item_Model_Add_Company;

/**
 * Banner of the promoted shops of a category.
 */
public class Tab_Business_Shop_GalleryImageAdapter extends GalleryImageAdapterBase<Result_Tab_Business_Shop_GridView_Item_Model_Add_Company> {

	public Tab_Business_Shop_GalleryImageAdapter(Context pContext, Gallery.LayoutParams params) {
		super(pContext, params, ImageView.ScaleType.FIT_XY);
	}

	@Override
	protected String getImage(Result_Tab_Business_Shop_GridView_Item_Model_Add_Company item) {
		// Relative to the server image prefix, which the base adds.
		return item.getCompany_ad();
	}
}
