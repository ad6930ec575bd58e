package com.android.model;

import java.io.Serializable;

/**
 * One banner picture of a detail screen ({"img": path} in company_imgs_new, goods_imgs_new,
 * info_imgs_new).
 */
public class Result_Shop_Detail_Top_ImageView_Model implements Serializable {

	private static final long serialVersionUID = 1L;
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
