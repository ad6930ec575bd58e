/*
 * Pairs a product id with its list-order value so the two can be carried together, both as strings
 * behind direct accessors.
 */
package com.android.model;

import java.io.Serializable;

public class Result_Product_Manager_Model implements Serializable{
	/**
	 *商家产品管理   实体类
	 *属性里的listorder产品数据名次  
	 */
	private static final long serialVersionUID = 1L;
	private String company_pro_id;				//商家产品id
	/**
	 * Kept as text, so ordering must parse it, because "10" sorts before "9" as a string.
	 */
	private String company_pro_listorder;			//商家产品数据名次     
	
	public String getCompany_pro_id() {
		return company_pro_id;
	}
	public void setCompany_pro_id(String company_pro_id) {
		this.company_pro_id = company_pro_id;
	}
	public String getCompany_pro_listorder() {
		return company_pro_listorder;
	}
	public void setCompany_pro_listorder(String company_pro_listorder) {
		this.company_pro_listorder = company_pro_listorder;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
