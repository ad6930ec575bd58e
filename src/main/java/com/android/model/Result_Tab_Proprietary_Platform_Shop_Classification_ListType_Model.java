package com.android.model;

/**
 * A second-level goods type offered in the category drop-down (APIgoods/listGoods listType).
 */
public class Result_Tab_Proprietary_Platform_Shop_Classification_ListType_Model {
	private String goods_type_id;
	private String goods_type_name;

	public String getGoods_type_id() {
		return goods_type_id;
	}

	public String getGoods_type_name() {
		return goods_type_name;
	}
}
