/*
 * Shows each QQ service number of the shop as a text row in the dialog_sub layout, after a QQ
 * service label.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.Result_Text_Model;
import com.android.youmeihui.R;

/**
 * The shop's QQ service numbers, one row each.
 */
public class Activity_QQ_ListAdapter extends AdapterBase<Result_Text_Model> {

	public Activity_QQ_ListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is stored, so the text view is looked up on every call.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.dialog_sub, parent, false);
		}
		TextView alpha = (TextView) convertView.findViewById(R.id.alpha);
		alpha.setText("QQ客服：" + getList().get(position).getText());
		return convertView;
	}
}
