/*
 * Read-only goods row with the sale price and market price as doubles, where a missing key leaves
 * 0.0. It is not Serializable, so it cannot be passed whole in an Intent extra.
 */
package com.android.model;

/**
 * A goods row of a category list (APIgoods/listGoods listGoods).
 */
public class Result_Tab_Proprietary_Platform_Shop_Classification_ListGoods_Model {
	private String goods_id;
	private String goods_name;
	private String goods_imgs;
	private double goods_price;
	private double goods_marke_price;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_imgs() {
		return goods_imgs;
	}

	public double getGoods_price() {
		return goods_price;
	}

	public double getGoods_marke_price() {
		return goods_marke_price;
	}
}
