/*
 * Six string fields behind direct accessors. It is Serializable, so it can travel inside the
 * company_pro list of Result_Manage_Shop_Model when that model is serialized.
 */
package com.android.model;

import java.io.Serializable;

public class Result_Manage_Shop_Company_Pro_Model implements Serializable{
	/**
	 * 　商家资质照片列表数据实体类
	 */
	private static final long serialVersionUID = 1L;
	private String company_pro_id;
	private String company_pro_imgsrc;
	private String company_pro_title;
	private String company_pro_content;
	private String company_pro_remarks;
	/**
	 * The order value is text, and compared as strings "10" sorts before "9". Sorting by it
	 * therefore needs a numeric parse first.
	 */
	private String company_pro_listorder;
	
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
	public String getCompany_pro_listorder() {
		return company_pro_listorder;
	}
	public void setCompany_pro_listorder(String company_pro_listorder) {
		this.company_pro_listorder = company_pro_listorder;
	}
	
	
	
	
}
