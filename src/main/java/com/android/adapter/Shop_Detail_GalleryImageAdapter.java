package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.model.Result_Shop_Detail_Top_ImageView_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * Picture banner of the detail screens. It is endless: positions wrap around the list.
 */
public class Shop_Detail_GalleryImageAdapter extends AdapterBase<Result_Shop_Detail_Top_ImageView_Model> {

	private Gallery.LayoutParams params;
	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public Shop_Detail_GalleryImageAdapter(Context pContext, Gallery.LayoutParams params) {
		super(pContext);
		this.params = params;
	}

	@Override
	public int getCount() {
		return getList().size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Result_Shop_Detail_Top_ImageView_Model getItem(int position) {
		return getList().get(position % getList().size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageview = (ImageView) convertView;
		if (imageview == null) {
			imageview = new ImageView(getContext());
			imageview.setLayoutParams(params);
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + getItem(position).getImg(), imageview, options);
		return imageview;
	}

}
