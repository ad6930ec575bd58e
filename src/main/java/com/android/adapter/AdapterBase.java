package com.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own ArrayList. Lists handed in are copied, so callers that clear or edit the
 * list they passed keep their data apart from the adapter's. getList gives the live list.
 */
public abstract class AdapterBase<T> extends BaseAdapter {

	private final Context mContext;

	private final LayoutInflater mInflater;

	private final ArrayList<T> mList = new ArrayList<T>();

	public AdapterBase(Context pContext) {
		mContext = pContext;
		mInflater = LayoutInflater.from(pContext);
	}

	public AdapterBase(Context pContext, List<T> pList) {
		this(pContext);
		if (pList != null) {
			mList.addAll(pList);
		}
	}

	public Context getContext() {
		return mContext;
	}

	public LayoutInflater getLayoutInflater() {
		return mInflater;
	}

	public List<T> getList() {
		return mList;
	}

	/**
	 * Replaces the content; null leaves the adapter empty.
	 */
	public void setList(List<T> pList) {
		mList.clear();
		if (pList != null) {
			mList.addAll(pList);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends; null adds nothing.
	 */
	public void addList(List<T> pList) {
		if (pList != null) {
			mList.addAll(pList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
