/*
 * Shows each option of the confirm screen as one text row in the dialog_sub layout, with the fee
 * added when it is positive.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_Confirm_Order_Configure_Content_Model;
import com.android.youmeihui.R;

/**
 * Payment or delivery options of the confirm screen; a delivery with a fee shows it.
 */
public class Activity_Confirm_Order_Distribution_ListAdapter extends
		AdapterBase<Result_Confirm_Order_Configure_Content_Model> {

	public Activity_Confirm_Order_Distribution_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept, so the text view is looked up on every call; a recycled row just gets
		// its text replaced.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.dialog_sub, parent, false);
		}
		TextView alpha = (TextView) convertView.findViewById(R.id.alpha);
		Result_Confirm_Order_Configure_Content_Model model = getList().get(position);
		// A money of zero or below shows the content alone; above zero the amount follows in
		// full-width brackets after a ￥ sign.
		if (model.getMoney() > 0) {
			alpha.setText(model.getContent() + "（￥" + model.getMoney() + "）");
		} else {
			alpha.setText(model.getContent());
		}
		return convertView;
	}
}
