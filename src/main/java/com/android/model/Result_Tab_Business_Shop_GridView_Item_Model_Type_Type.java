/*
 * Mutable shop cell with an id, a name and an icon path. Both the category model and the
 * category-list model hold lists of this type, so a change here reaches both.
 */
package com.android.model;

/**
 * One shop in a category grid (API/companyType company, API/listCompany list_company).
 */
public class Result_Tab_Business_Shop_GridView_Item_Model_Type_Type {

	private String company_id;
	private String company_name;
	private String company_ico;

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_ico() {
		return company_ico;
	}

	public void setCompany_ico(String company_ico) {
		this.company_ico = company_ico;
	}

}
