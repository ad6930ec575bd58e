/*
 * Serializable, read-only goods cell with an id, a name, an image path and a double price. Only
 * reflection-based parsing fills it, and a missing price reads as 0.0.
 */
package com.android.model;

import java.io.Serializable;

/**
 * A goods cell in the grid of a mall category.
 */
public class Result_Tab_Proprietary_Platform_Right_ListView_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String goods_name;
	private String goods_imgs;
	private double goods_price;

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
}
