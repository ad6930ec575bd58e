/*
 * Describes one classification type: its id, parent id, name and icon, a list of sub-type records
 * and a list of listing entries. Together with Result_Tab_Classification_Information_Model, which
 * lists these types, it forms a tree that runs from types down to sub-types and entries. Accessors
 * store and return values as given, so both lists are null until set and are shared with the
 * caller rather than copied.
 */
package com.android.model;

import java.util.List;

public class Result_Tab_Classification_Information_Type_Model {

    private String info_type_id;
    private String info_type_pid;
    private String info_type_name;
    private String info_type_ico;
    private List<Result_Tab_Classification_Information_Small_Infp_Type_Model> small_infp_type;

    public List<Result_Tab_Classification_Information_Listinfo_Model> getListinfo() {
        return listinfo;
    }

    public void setListinfo(List<Result_Tab_Classification_Information_Listinfo_Model> listinfo) {
        this.listinfo = listinfo;
    }

    private List<Result_Tab_Classification_Information_Listinfo_Model> listinfo;

    public String getInfo_type_id() {
        return info_type_id;
    }

    public void setInfo_type_id(String info_type_id) {
        this.info_type_id = info_type_id;
    }

    public String getInfo_type_pid() {
        return info_type_pid;
    }

    public void setInfo_type_pid(String info_type_pid) {
        this.info_type_pid = info_type_pid;
    }

    public String getInfo_type_name() {
        return info_type_name;
    }

    public void setInfo_type_name(String info_type_name) {
        this.info_type_name = info_type_name;
    }

    public String getInfo_type_ico() {
        return info_type_ico;
    }

    public void setInfo_type_ico(String info_type_ico) {
        this.info_type_ico = info_type_ico;
    }

    /**
     * Returns the live sub-type list, or null if it was never set, so iterating needs a null
     * check.
     */
    public List<Result_Tab_Classification_Information_Small_Infp_Type_Model> getSmall_infp_type() {
        return small_infp_type;
    }

    public void setSmall_infp_type(List<Result_Tab_Classification_Information_Small_Infp_Type_Model> small_infp_type) {
        this.small_infp_type = small_infp_type;
    }

}
