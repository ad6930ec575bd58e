/*
 * Pairs a list of goods with a list of types in one result object. The two lists are independent
 * of each other, each one is null until it is set, and both are stored and returned by reference
 * rather than copied.
 */
package com.android.model;

import java.util.List;

public class Result_Tab_Proprietary_Platform_Shop_Classification_Model {
	private List<Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model> listGoods;
	private List<Result_Tab_Proprietary_Platform_Shop_Classification_ListType_Model> listType;
	public List<Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model> getListGoods() {
		return listGoods;
	}
	public void setListGoods(
			List<Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model> listGoods) {
		this.listGoods = listGoods;
	}
	public List<Result_Tab_Proprietary_Platform_Shop_Classification_ListType_Model> getListType() {
		return listType;
	}
	public void setListType(
			List<Result_Tab_Proprietary_Platform_Shop_Classification_ListType_Model> listType) {
		this.listType = listType;
	}
	
}
