package com.android.model;

import java.io.Serializable;

/**
 * A promoted goods shown in the banner of a mall category; goods_ad is the banner picture.
 */
public class Result_Tab_Proprietary_Platform_Right_Model_Add_Goods implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goods_id;
	private String goods_name;
	private String goods_ad;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_ad() {
		return goods_ad;
	}
}
