/*
 * Mutable pair of a category name and the shops listed under it. The shop list uses the same shop
 * cell type that the category grid model holds.
 */
package com.android.model;

import java.util.List;

/**
 * One row of the category list (API/listCompany): a second-level category and its shops.
 */
public class Result_Business_Shop_Tabulation_Item_Mode {

	private String company_type_name;
	/**
	 * Nothing sets a default here, so this stays null when the source has no list_company key.
	 */
	private List<Result_Tab_Business_Shop_GridView_Item_Model_Type_Type> list_company;

	public String getCompany_type_name() {
		return company_type_name;
	}

	public void setCompany_type_name(String company_type_name) {
		this.company_type_name = company_type_name;
	}

	public List<Result_Tab_Business_Shop_GridView_Item_Model_Type_Type> getList_company() {
		return list_company;
	}

	public void setList_company(List<Result_Tab_Business_Shop_GridView_Item_Model_Type_Type> list_company) {
		this.list_company = list_company;
	}

}
