/*
 * Holds one info-type entry, with its id, parent id, name and icon, plus the list of smaller types
 * under it. The fields are plain and reached only through getter/setter pairs, with no logic. The
 * child list is null until it is set, and it is stored and returned by reference.
 */
package com.android.model;

import java.util.List;

public class Result_User_Center_FangChan_FaBu_Model {
	private String info_type_id;//id
	private String info_type_pid;//父ID
	private String info_type_name;//名称
	private String info_type_ico;//图标
	/**
	 * Each child record carries its own info_type_pid, but nothing here checks that it matches the
	 * info_type_id of this entry.
	 */
	private List<Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model> small_infp_type;
	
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
	public List<Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model> getSmall_infp_type() {
		return small_infp_type;
	}
	public void setSmall_infp_type(
			List<Result_User_Center_FangChan_FaBu_Small_Infp_Type_Model> small_infp_type) {
		this.small_infp_type = small_infp_type;
	}
	
}
