package com.android.model;

/**
 * A cart line (APIgoods/listcart). A line counts in the total while is_check is set, which it is
 * from the start, as the select-all mark.
 */
public class Result_Tab_User_Center_ShopTrolley_Model {
	private String goods_id;
	private String goods_name;
	private String goods_imgs;
	private double goods_price;
	private double goods_marke_price;
	private int goods_number;
	private boolean is_check = true;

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

	public int getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(int goods_number) {
		this.goods_number = goods_number;
	}

	public boolean isIs_check() {
		return is_check;
	}

	public void setIs_check(boolean is_check) {
		this.is_check = is_check;
	}
}
