package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.model.Result_Tab_Proprietary_Platform_Right_Model_Add_Goods;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * Banner of a mall category: the banner pictures of its promoted goods, endless (a position is
 * folded onto the list with % size, as the fragment's click does).
 */
public class Proprietary_Platform_GalleryImageAdapter extends
		AdapterBase<Result_Tab_Proprietary_Platform_Right_Model_Add_Goods> {

	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	private Gallery.LayoutParams params;

	public Proprietary_Platform_GalleryImageAdapter(Context pContext,
			Gallery.LayoutParams params) {
		super(pContext);
		this.params = params;
	}

	@Override
	public int getCount() {
		return getList().size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(getContext());
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL
				+ getList().get(position % getList().size()).getGoods_ad(),
				imageView, options);
		return imageView;
	}
}
