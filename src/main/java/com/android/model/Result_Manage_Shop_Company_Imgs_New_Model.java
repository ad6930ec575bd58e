/*
 * Serializable holder of a single image path, read and written through its one property.
 */
package com.android.model;

import java.io.Serializable;

/**
 * 商家图片
 */
public class Result_Manage_Shop_Company_Imgs_New_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String img;

	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
}
