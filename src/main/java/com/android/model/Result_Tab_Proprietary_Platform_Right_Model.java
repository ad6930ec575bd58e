package com.android.model;

import java.util.List;

/**
 * One goods type of the mall (APIgoods/goodsType): its goods for the grid and its banner goods.
 */
public class Result_Tab_Proprietary_Platform_Right_Model {
	private String goods_type_id;
	private String goods_type_name;
	private List<Result_Tab_Proprietary_Platform_Right_ListView_Model> listgoods;
	private List<Result_Tab_Proprietary_Platform_Right_Model_Add_Goods> add_goods;

	public String getGoods_type_id() {
		return goods_type_id;
	}

	public String getGoods_type_name() {
		return goods_type_name;
	}

	public List<Result_Tab_Proprietary_Platform_Right_ListView_Model> getListgoods() {
		return listgoods;
	}

	public List<Result_Tab_Proprietary_Platform_Right_Model_Add_Goods> getAdd_goods() {
		return add_goods;
	}
}
