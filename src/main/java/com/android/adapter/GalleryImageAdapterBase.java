/*
 * Base for endless picture banners: a subclass names the picture of an item, and getView shows it
 * in an ImageView sized and scaled as given to the constructor. getCount reports Integer.MAX_VALUE
 * for any non-empty list so the gallery can scroll on, and getItem folds each position back into
 * the list.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * A picture banner. It is endless: positions wrap around the list (position % size).
 */
public abstract class GalleryImageAdapterBase<T> extends AdapterBase<T> {

	private Gallery.LayoutParams params;
	private ImageView.ScaleType scaleType;
	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public GalleryImageAdapterBase(Context pContext, Gallery.LayoutParams params,
			ImageView.ScaleType scaleType) {
		super(pContext);
		this.params = params;
		this.scaleType = scaleType;
	}

	/**
	 * The item's picture, relative to UtilNet.SERVER_IMAGE_URL.
	 */
	protected abstract String getImage(T item);

	@Override
	public int getCount() {
		// getItem needs a list size above zero for its modulo; an empty list reports 0 here.
		return getList().size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public T getItem(int position) {
		// Position 7 on a list of 3 gives 7 % 3 = 1, the second item.
		return getList().get(position % getList().size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageview = (ImageView) convertView;
		// Layout params and scale type are set only on new views; a recycled ImageView keeps them.
		if (imageview == null) {
			imageview = new ImageView(getContext());
			imageview.setLayoutParams(params);
			imageview.setScaleType(scaleType);
		}
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + getImage(getItem(position)), imageview, options);
		return imageview;
	}
}
