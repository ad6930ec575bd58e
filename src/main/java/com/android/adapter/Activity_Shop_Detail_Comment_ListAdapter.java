/*
 * Shows a shop's comments, one row each with the writer's name, the add time and the text. getView
 * inflates item_shop_detail_comment for new rows, keeps the three text views in a ViewHolder tag,
 * and on every call sets all three from the comment at that position.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_Shop_Detail_Company_Comment_Model;
import com.android.youmeihui.R;

/**
 * Comments of a shop: who wrote it, when, and the text.
 */
public class Activity_Shop_Detail_Comment_ListAdapter extends AdapterBase<Result_Shop_Detail_Company_Comment_Model> {

	public Activity_Shop_Detail_Comment_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_shop_detail_comment, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Result_Shop_Detail_Company_Comment_Model model = getList().get(position);
		holder.tv_name.setText(model.getUser_name());
		// The add time is shown as the model gives it, without trimming.
		holder.tv_time.setText(model.getComment_addtime());
		holder.tv_content.setText(model.getComment_content());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_name, tv_time, tv_content;
	}

}
