/*
 * Mutable second-level category with an id, a name and the shops under it. Each shop has the same
 * cell type that the category list rows use.
 */
package com.android.model;

import java.util.List;

/**
 * A second-level category with its shops (API/companyType small_company_type).
 */
public class Result_Tab_Business_Shop_GridView_Item_Model_Type {

	private String company_type_id;
	private String company_type_name;
	/**
	 * Named company but holds a list. It stays null when the source has no such key, because
	 * nothing initialises it.
	 */
	private List<Result_Tab_Business_Shop_GridView_Item_Model_Type_Type> company;

	public String getCompany_type_id() {
		return company_type_id;
	}

	public void setCompany_type_id(String company_type_id) {
		this.company_type_id = company_type_id;
	}

	public String getCompany_type_name() {
		return company_type_name;
	}

	public void setCompany_type_name(String company_type_name) {
		this.company_type_name = company_type_name;
	}

	public List<Result_Tab_Business_Shop_GridView_Item_Model_Type_Type> getCompany() {
		return company;
	}

	public void setCompany(List<Result_Tab_Business_Shop_GridView_Item_Model_Type_Type> company) {
		this.company = company;
	}

}
