/*
 * Holds one small info type as plain String fields with getter/setter pairs. It has the same id,
 * parent id, name and icon fields as its parent entry, plus a link value. Each unset field reads
 * as null.
 */
package com.android.model;

public class Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model {
	private String info_type_id;
	private String info_type_pid;
	private String info_type_name;//名称
	private String info_type_ico;//图标
	/**
	 * The link is stored and returned as given, with no parsing or format check.
	 */
	private String addinfo_link;//类型链路
	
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
	public String getAddinfo_link() {
		return addinfo_link;
	}
	public void setAddinfo_link(String addinfo_link) {
		this.addinfo_link = addinfo_link;
	}
	
	
}
