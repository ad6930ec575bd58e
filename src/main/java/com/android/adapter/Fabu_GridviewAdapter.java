/*
 * Inherits all behaviour of the detail-page grid adapter and adds only a constructor.
 */
package com.android.adapter;

import android.content.Context;

/**
 * 发布页已选的房屋配置 / 福利待遇（同详情页的标签）
 */
public class Fabu_GridviewAdapter extends
		Tab_Classification_Information_Detail_GridviewAdapter {

	public Fabu_GridviewAdapter(Context pContext) {
		super(pContext);
	}
}
