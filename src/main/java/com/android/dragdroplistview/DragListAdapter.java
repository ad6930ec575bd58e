/*
 * Holds the product list and renders each row, loading images through the shared ImageLoader and
 * recycling rows through a ViewHolder. On a drop, DragListView calls move, which reorders the very
 * list setList received and then triggers a rebind. A delete click stores the row's position and
 * product id in fields of the hosting Activity_Tab_User_Center_Product_Management and then calls
 * its getData_Detele(true).
 */
package com.android.dragdroplistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Manage_Shop_Company_Pro_Model;
import com.android.youmeihui.Activity_Tab_User_Center_Product_Management;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the product list: image, title, remarks, a delete control and the drag handle
 * (R.id.drag_handle) that DragListView lifts the row by. It shows the given list itself (the
 * model's product list), so a drag reorders what the edit screen reads by position.
 */
public class DragListAdapter extends BaseAdapter {

	private ImageLoader imageLoade = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private Activity_Tab_User_Center_Product_Management activity;
	private LayoutInflater inflater;
	/**
	 * The list starts empty, so getCount returns 0 before setList is called. setList keeps the
	 * caller's list itself, so changes made on either side are seen by both.
	 */
	private List<Result_Manage_Shop_Company_Pro_Model> list = new ArrayList<Result_Manage_Shop_Company_Pro_Model>();

	public DragListAdapter(Context pContext) {
		inflater = LayoutInflater.from(pContext);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Building the adapter with any other Context makes this cast throw ClassCastException.
		activity = (Activity_Tab_User_Center_Product_Management) pContext;
	}

	public void setList(List<Result_Manage_Shop_Company_Pro_Model> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public List<Result_Manage_Shop_Company_Pro_Model> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes when move reorders the list.
		return position;
	}

	/**
	 * Moves the item at from to to, as a drop of the dragged row does.
	 */
	public void move(int from, int to) {
		// remove shifts later items left before add inserts, so to counts in the list without the
		// moved item. Example: in [A,B,C,D], move(0,2) removes A to give [B,C,D], then inserts it
		// at index 2 to give [B,C,A,D].
		list.add(to, list.remove(from));
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_product_management, parent, false);
			holder = new ViewHolder();
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_remarks = (TextView) convertView.findViewById(R.id.tv_remarks);
			holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Result_Manage_Shop_Company_Pro_Model item = list.get(position);
		imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL + item.getCompany_pro_imgsrc(), holder.iv_pic, options);
		holder.tv_title.setText(item.getCompany_pro_title());
		holder.tv_remarks.setText(item.getCompany_pro_remarks());
		// The listener is rebuilt on each bind, so after a move and notifyDataSetChanged each
		// delete control carries the position its row now shows.
		holder.tv_delete.setOnClickListener(new MyTextView_Delete_Listener(position));
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_pic;
		private TextView tv_title;
		private TextView tv_remarks;
		private TextView tv_delete;
	}

	private class MyTextView_Delete_Listener implements View.OnClickListener {
		int mPosition;

		public MyTextView_Delete_Listener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			// Both fields are set before getData_Detele runs, so that call can read them.
			activity.delete_position = mPosition;
			activity.delete_infoid = list.get(mPosition).getCompany_pro_id();
			activity.getData_Detele(true);
		}
	}
}
