/*
 * Describes one business-shop category: its id, name and icon, a list of sub-type records and a
 * list of add-company records. Accessors store and return values as given, so both lists are null
 * until set and are shared with the caller rather than copied. Unlike the shop detail and store
 * status models, it does not implement Serializable.
 */
package com.android.model;

import java.util.List;

public class Result_Tab_Business_Shop_GridView_Item_Model {

    private List<Result_Tab_Business_Shop_GridView_Item_Model_Type> small_company_type;
    private String company_type_id;
    private String company_type_name;
    private String company_type_ico;

    public List<Result_Tab_Business_Shop_GridView_Item_Model_Add_Company> getAdd_company() {
        return add_company;
    }

    public void setAdd_company(List<Result_Tab_Business_Shop_GridView_Item_Model_Add_Company> add_company) {
        this.add_company = add_company;
    }

    private List<Result_Tab_Business_Shop_GridView_Item_Model_Add_Company> add_company;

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

    public String getCompany_type_ico() {
        return company_type_ico;
    }

    public void setCompany_type_ico(String company_type_ico) {
        this.company_type_ico = company_type_ico;
    }

    public List<Result_Tab_Business_Shop_GridView_Item_Model_Type> getSmall_company_type() {
        return small_company_type;
    }

    /**
     * Stores the list reference directly, so changing the passed list afterwards changes what
     * getSmall_company_type returns.
     */
    public void setSmall_company_type(
            List<Result_Tab_Business_Shop_GridView_Item_Model_Type> small_company_type) {
        this.small_company_type = small_company_type;
    }

}
