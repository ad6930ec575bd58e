/*
 * Describes one sub-type with an id, parent id, name, icon and link, all Strings that start null
 * behind plain accessors. It implements Serializable with version 1L, but
 * Result_Tab_Classification_Information_Type_Model, which lists these entries, does not. An entry
 * can therefore be serialized on its own, while the type record holding it cannot.
 */
package com.android.model;

import java.io.Serializable;

public class Result_Tab_Classification_Information_Small_Infp_Type_Model implements Serializable {

	private static final long serialVersionUID = 1L;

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

    public String getType_link() {
        return type_link;
    }

    public void setType_link(String type_link) {
        this.type_link = type_link;
    }

    private String info_type_id;
    private String info_type_pid;
    private String info_type_name;
    private String info_type_ico;
    private String type_link;

}
