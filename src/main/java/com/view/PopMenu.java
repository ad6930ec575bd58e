package com.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A drop-down list of names. Item clicks give plain 0-based positions into the names in the order
 * they were added; a touch outside closes it.
 */
public class PopMenu {

	private final ArrayList<String> itemList = new ArrayList<String>();

	private final ArrayAdapter<String> adapter;

	private final ListView listView;

	private final PopupWindow popupWindow;

	public PopMenu(Context context) {
		adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, itemList);
		listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setBackgroundColor(Color.WHITE);

		popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background is what lets a touch outside dismiss the window.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void addItems(String[] items) {
		for (String item : items) {
			itemList.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	public void deleteItems() {
		itemList.clear();
		adapter.notifyDataSetChanged();
	}

	public void showAsDropDown(View anchor) {
		popupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
