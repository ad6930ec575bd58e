/*
 * Multi-select list of Result_Text_Model names. Each row's checkbox image shows the item's
 * is_select flag, and a tap on either the row layout or the checkbox flips that flag on the model
 * itself and redraws the list. The choice is held in the models, so the caller reads the selected
 * items from the list. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.Result_Text_Model;
import com.android.youmeihui.R;

import java.util.List;

public class UC_FangChan_ListAdapter extends AdapterBase<Result_Text_Model> {
	private int selectedPosition = 0;

	public UC_FangChan_ListAdapter(Context pContext) {
		super(pContext);
	}

	public UC_FangChan_ListAdapter(Context pContext,
			List<Result_Text_Model> pList) {
		super(pContext, pList);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder _Holder;
		if (convertView == null) {
			_Holder = new ViewHolder();
			convertView = getLayoutInflater().inflate(
					R.layout.item_uc_setting_time_type_listview, parent, false);
			_Holder.listselect = (ImageView) convertView
					.findViewById(R.id.listselect);
			_Holder.r_select = (RelativeLayout) convertView
					.findViewById(R.id.r_select);
			_Holder.tv_Time = (TextView) convertView.findViewById(R.id.tv_Time);
			convertView.setTag(_Holder);
		} else {
			_Holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the background, so a recycled row never keeps the previous item's
		// check state.
		if (getList().get(position).isIs_select()) {
			_Holder.listselect.setBackgroundResource(R.drawable.check_box_select);
		} else {
			_Holder.listselect.setBackgroundResource(R.drawable.check_box_unselect);
		}
		// The row layout and the checkbox each get a listener bound to this row's position, so a
		// tap on either reaches the same toggle.
		_Holder.r_select.setOnClickListener(new MyImageView_Listener(position));
		_Holder.listselect.setOnClickListener(new MyImageView_Listener(position));
		_Holder.tv_Time.setText(getList().get(position).getName());

		return convertView;
	}

	private class MyImageView_Listener implements View.OnClickListener {
		int mPosition;

		public MyImageView_Listener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {

			// Flips the flag on the shared model, then notifyDataSetChanged re-runs getView so the
			// checkbox image follows. Tapping twice leaves the item as it was.
			Result_Text_Model model = getList().get(mPosition);
			if (model.isIs_select()) {
				model.setIs_select(false);
			} else {
				model.setIs_select(true);
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * Caches the checkbox, row layout and name views per row.
	 */
	private class ViewHolder {
		private ImageView listselect;
		private RelativeLayout r_select;
		private TextView tv_Time;
	}
}
