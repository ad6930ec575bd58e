/*
 * Passes both constructors straight to AdapterBase; the list constructor copies the given list,
 * and null gives an empty adapter.
 */
package com.android.adapter;

import android.content.Context;

import java.util.List;

/**
 * AdapterBase for grids; it adds nothing.
 */
public abstract class AdapterBaseGrdiView<T> extends AdapterBase<T> {

	public AdapterBaseGrdiView(Context pContext) {
		super(pContext);
	}

	public AdapterBaseGrdiView(Context pContext, List<T> pList) {
		super(pContext, pList);
	}
}
