/*
 * Holds one product entry as seven strings behind direct accessors. It has the same fields as
 * Result_Manage_Shop_Company_Pro_Model plus company_id. No conversion between the two exists here,
 * so code moving data across must copy each field by hand.
 */
package com.android.model;

import java.io.Serializable;

public class Result_Shop_Detail_Company_Pro_Model implements Serializable {
	/**
	 * Fixed at 1, so old serialized copies still load after fields are added, and the new fields
	 * then read as null.
	 */
	private static final long serialVersionUID = 1L;
	private String company_pro_id; // 商品ID
	private String company_pro_imgsrc; // 商品缩略图
	private String company_pro_title; // 商品名称
	private String company_pro_content; // 商品详细内容
	/**
	 * Held as a string, so nothing here checks that it is a number, and any arithmetic needs a
	 * parse by the caller.
	 */
	private String company_pro_remarks; // 商品价格
	private String company_id;
	/**
	 * The order value is kept as text, so compare it as a number after parsing, since "10" sorts
	 * before "9" as a string.
	 */
	private String company_pro_listorder; // 商品顺序

	public String getCompany_pro_id() {
		return company_pro_id;
	}

	public void setCompany_pro_id(String company_pro_id) {
		this.company_pro_id = company_pro_id;
	}

	public String getCompany_pro_imgsrc() {
		return company_pro_imgsrc;
	}

	public void setCompany_pro_imgsrc(String company_pro_imgsrc) {
		this.company_pro_imgsrc = company_pro_imgsrc;
	}

	public String getCompany_pro_title() {
		return company_pro_title;
	}

	public void setCompany_pro_title(String company_pro_title) {
		this.company_pro_title = company_pro_title;
	}

	public String getCompany_pro_content() {
		return company_pro_content;
	}

	public void setCompany_pro_content(String company_pro_content) {
		this.company_pro_content = company_pro_content;
	}

	public String getCompany_pro_remarks() {
		return company_pro_remarks;
	}

	public void setCompany_pro_remarks(String company_pro_remarks) {
		this.company_pro_remarks = company_pro_remarks;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_pro_listorder() {
		return company_pro_listorder;
	}

	public void setCompany_pro_listorder(String company_pro_listorder) {
		this.company_pro_listorder = company_pro_listorder;
	}

}
