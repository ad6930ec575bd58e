/*
 * Binds each shop in the list to a grid cell. The name goes into a TextView, and the shared
 * ImageLoader loads the logo asynchronously from the server image URL joined with the item's icon
 * path. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Tab_Business_Shop_Top_GridView_Item_Model;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

/**
 * 首页推荐商家 grid: logo and name of each shop.
 */
public class Tab_Business_Shop_Top_GridviewAdapter extends AdapterBase<Result_Tab_Business_Shop_Top_GridView_Item_Model> {

	private ImageLoader imageLoade = ImageLoader.getInstance();
	/**
	 * One options object serves every cell. The placeholder shows while loading, for an empty path
	 * and on failure, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, at the cost of
	 * alpha.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showImageOnFail(R.drawable.empty_photo)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public Tab_Business_Shop_Top_GridviewAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view already carries its holder in its tag, so findViewById runs only when a
		// cell is first inflated.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_business_shop_gridview, parent, false);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(getList().get(position).getCompany_name());
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + getList().get(position).getCompany_ico(),
				holder.imageview, options);
		return convertView;
	}

	class ViewHolder {
		private ImageView imageview;
		private TextView tv_name;
	}

}
