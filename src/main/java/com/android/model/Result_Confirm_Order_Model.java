/*
 * Mutable, Serializable goods line carrying an id, name, image path, sale price, market price and
 * quantity. The setters let a screen build lines itself, and the order model reuses this type for
 * its goods list.
 */
package com.android.model;

import java.io.Serializable;

/**
 * A goods line handed to the confirm screen (and listed in an order detail).
 */
public class Result_Confirm_Order_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String goods_name;
	private String goods_imgs;
	/**
	 * Prices are doubles, so a line total such as 19.9 × 3 gives 59.699999999999996 unless it is
	 * rounded for display.
	 */
	private double goods_price;
	private double goods_marke_price;
	/**
	 * Quantity is a plain int, and no lower bound is enforced here.
	 */
	private int goods_number;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_imgs() {
		return goods_imgs;
	}

	public void setGoods_imgs(String goods_imgs) {
		this.goods_imgs = goods_imgs;
	}

	public double getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(double goods_price) {
		this.goods_price = goods_price;
	}

	public double getGoods_marke_price() {
		return goods_marke_price;
	}

	public void setGoods_marke_price(double goods_marke_price) {
		this.goods_marke_price = goods_marke_price;
	}

	public int getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(int goods_number) {
		this.goods_number = goods_number;
	}
}
