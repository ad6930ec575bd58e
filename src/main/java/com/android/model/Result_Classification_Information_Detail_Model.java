/*
 * Holds one listing's detail in one object: job fields, home fields, contact, add and edit times,
 * hit count, type and sharing text, all as strings, plus three lists. Every accessor is a direct
 * get or set of one field, with no parsing, copying or checks. A value therefore reads back
 * exactly as it was stored, and stays null until its setter runs. The three list getters hand out
 * the stored list itself, so a caller that edits the returned list edits this model's state.
 */
package com.android.model;

import java.util.List;

/**
 * Does not implement Serializable, unlike several models in this package, so it cannot be written
 * with Java serialization as it stands. Adding the interface would also need the list element
 * types to be serializable.
 */
public class Result_Classification_Information_Detail_Model {
	/**
	 * Kept as text like every other scalar here; nothing in this class checks that it holds
	 * digits.
	 */
	private String info_job_number;
	private String info_id;
	private String user_id;
	private String info_type_id;
	private String info_title;
	/**
	 * The price is a string, so any arithmetic or ordering needs a parse by the caller. Compared
	 * as text, "1000" sorts before "900".
	 */
	private String info_home_price;
	private String info_home_address;
	private String info_home_explain;
	private String info_job_position;
	private String info_job_salary;
	private String info_job_requirement;
	private String info_job_companyname;
	private String info_job_companyintro;
	private String info_contact;
	private String info_tel;
	/**
	 * Add and edit times are opaque strings; this class neither formats, parses nor compares them.
	 */
	private String info_addtime;
	private String info_edittime;
	private String info_status;
	/**
	 * The hit count is text, so raising it means parsing, adding and storing a new string through
	 * setInfo_hits.
	 */
	private String info_hits;
	private String city_id;
	private String info_type_pid;
	private String info_type_name;
	/**
	 * The four share fields are set one by one, so a partly filled model can have a title but no
	 * url. Each share getter may return null.
	 */
	private String share_title;
	private String share_url;
	private String share_img;
	private String share_content;
	/**
	 * Only the list forms are kept for images and the two text lists, with no plain-string
	 * counterparts beside them.
	 */
	private List<Result_Shop_Detail_Top_ImageView_Model> info_imgs_new;
	private List<Result_Text_Model> info_job_weal_new;		//工作福利列表
	private List<Result_Text_Model> info_home_config_new;			//房屋设备列表

	
	public String getInfo_job_number() {
		return info_job_number;
	}
	public void setInfo_job_number(String info_job_number) {
		this.info_job_number = info_job_number;
	}
	/**
	 * Returns the stored list, not a copy, and null if the setter was never called, so check for
	 * null before iterating.
	 */
	public List<Result_Text_Model> getInfo_job_weal_new() {
		return info_job_weal_new;
	}
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show
	 * through the getter too.
	 */
	public void setInfo_job_weal_new(List<Result_Text_Model> info_job_weal_new) {
		this.info_job_weal_new = info_job_weal_new;
	}
	public List<Result_Text_Model> getInfo_home_config_new() {
		return info_home_config_new;
	}
	public void setInfo_home_config_new(List<Result_Text_Model> info_home_config_new) {
		this.info_home_config_new = info_home_config_new;
	}
	public String getShare_title() {
		return share_title;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public String getShare_img() {
		return share_img;
	}
	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}
	public String getShare_content() {
		return share_content;
	}
	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
	public String getInfo_id() {
		return info_id;
	}
	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getInfo_type_id() {
		return info_type_id;
	}
	public void setInfo_type_id(String info_type_id) {
		this.info_type_id = info_type_id;
	}
	public String getInfo_title() {
		return info_title;
	}
	public void setInfo_title(String info_title) {
		this.info_title = info_title;
	}
	public String getInfo_home_price() {
		return info_home_price;
	}
	public void setInfo_home_price(String info_home_price) {
		this.info_home_price = info_home_price;
	}
	public String getInfo_home_address() {
		return info_home_address;
	}
	public void setInfo_home_address(String info_home_address) {
		this.info_home_address = info_home_address;
	}
	public String getInfo_home_explain() {
		return info_home_explain;
	}
	public void setInfo_home_explain(String info_home_explain) {
		this.info_home_explain = info_home_explain;
	}
	public String getInfo_job_position() {
		return info_job_position;
	}
	public void setInfo_job_position(String info_job_position) {
		this.info_job_position = info_job_position;
	}
	public String getInfo_job_salary() {
		return info_job_salary;
	}
	public void setInfo_job_salary(String info_job_salary) {
		this.info_job_salary = info_job_salary;
	}
	public String getInfo_job_requirement() {
		return info_job_requirement;
	}
	public void setInfo_job_requirement(String info_job_requirement) {
		this.info_job_requirement = info_job_requirement;
	}
	public String getInfo_job_companyname() {
		return info_job_companyname;
	}
	public void setInfo_job_companyname(String info_job_companyname) {
		this.info_job_companyname = info_job_companyname;
	}
	public String getInfo_job_companyintro() {
		return info_job_companyintro;
	}
	public void setInfo_job_companyintro(String info_job_companyintro) {
		this.info_job_companyintro = info_job_companyintro;
	}
	public String getInfo_contact() {
		return info_contact;
	}
	public void setInfo_contact(String info_contact) {
		this.info_contact = info_contact;
	}
	public String getInfo_tel() {
		return info_tel;
	}
	public void setInfo_tel(String info_tel) {
		this.info_tel = info_tel;
	}
	public String getInfo_addtime() {
		return info_addtime;
	}
	public void setInfo_addtime(String info_addtime) {
		this.info_addtime = info_addtime;
	}
	public String getInfo_edittime() {
		return info_edittime;
	}
	public void setInfo_edittime(String info_edittime) {
		this.info_edittime = info_edittime;
	}
	public String getInfo_status() {
		return info_status;
	}
	public void setInfo_status(String info_status) {
		this.info_status = info_status;
	}
	public String getInfo_hits() {
		return info_hits;
	}
	public void setInfo_hits(String info_hits) {
		this.info_hits = info_hits;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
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
	public List<Result_Shop_Detail_Top_ImageView_Model> getInfo_imgs_new() {
		return info_imgs_new;
	}
	/**
	 * Same rule as the other lists: the reference is stored and returned as is, and null is
	 * accepted.
	 */
	public void setInfo_imgs_new(
			List<Result_Shop_Detail_Top_ImageView_Model> info_imgs_new) {
		this.info_imgs_new = info_imgs_new;
	}

}
