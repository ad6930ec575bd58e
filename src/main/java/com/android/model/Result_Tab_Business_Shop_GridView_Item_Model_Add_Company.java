/*
 * Mutable record of a promoted shop: its id for opening the shop, its name, and company_ad, the
 * picture path the banner shows. It does not implement Serializable, so it cannot go into an
 * Intent extra as it is.
 */
package com.android.model;

/**
 * One promoted shop of a first-level category (API/companyType add_company), shown as a banner.
 */
public class Result_Tab_Business_Shop_GridView_Item_Model_Add_Company {

	private String company_id;
	private String company_name;
	private String company_ad;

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

	public String getCompany_ad() {
		return company_ad;
	}

	public void setCompany_ad(String company_ad) {
		this.company_ad = company_ad;
	}

}
