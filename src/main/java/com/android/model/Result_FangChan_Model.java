/*
 * Holds one listing row as string fields plus three lists, each field behind a direct getter and
 * setter with no parsing or checks. Several values exist in two forms side by side: info_imgs with
 * info_imgs_new, info_job_weal with info_job_weal_new, and info_home_config with
 * info_home_config_new. Nothing links a pair, so setting the string leaves the list untouched and
 * the reverse. A caller that fills only one form will read null from the other. List getters
 * return the stored list itself, not a copy.
 */
package com.android.model;

import java.util.List;

/**
 * Not Serializable, so it cannot be passed around through Java serialization without adding the
 * interface.
 */
public class Result_FangChan_Model {
	private String info_id;
	private String user_id;
	private String info_type_id;
	private String info_title;
	private String info_home_price;
	private String info_home_address;					//房屋位置
	private String info_home_explain;
	/**
	 * This is the plain-string form; the list form is info_home_config_new, and the two are never
	 * synchronised here.
	 */
	private String info_home_config;					//房屋设备
	/**
	 * This string form is separate from both info_imgs_new and info_imgs_one, and none of the
	 * three is derived from another in this class.
	 */
	private String info_imgs;							
	private String info_job_position;
	private String info_job_salary;
	private String info_job_requirement;
	private String info_job_companyname;
	private String info_job_companyintro;
	private String info_job_weal;						//工作福利
	private String info_contact;
	private String info_tel;
	private String info_addtime;
	private String info_edittime;
	private String info_status;		
	/**
	 * The hit count is held as text, and nothing here guards it against non-numeric values.
	 */
	private String info_hits;
	private String city_id;
	/**
	 * Named type_name here, while the detail model names the same kind of value info_type_name, so
	 * code copying between the two must map the names by hand.
	 */
	private String type_name;
	/**
	 * Held alongside info_home_price and info_home_address as separate fields; the class does not
	 * choose between them, so readers must know which one was filled.
	 */
	private String info_money;
	private String info_address;
	private String info_type_pid;
	private String info_imgs_one;
	/**
	 * Stored as text, with no check that it is well formed.
	 */
	private String info_link;
	private List<Result_Shop_Detail_Top_ImageView_Model> info_imgs_new;		//图片列表
	
	/**
	 * The list form of info_job_weal; setting either one leaves the other as it was.
	 */
	private List<Result_Text_Model> info_job_weal_new;		//工作福利列表
	
	private List<Result_Text_Model> info_home_config_new;			//房屋设备列表
	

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
	public String getInfo_home_config() {
		return info_home_config;
	}
	public void setInfo_home_config(String info_home_config) {
		this.info_home_config = info_home_config;
	}
	public String getInfo_imgs() {
		return info_imgs;
	}
	public void setInfo_imgs(String info_imgs) {
		this.info_imgs = info_imgs;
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
	public String getInfo_job_weal() {
		return info_job_weal;
	}
	public void setInfo_job_weal(String info_job_weal) {
		this.info_job_weal = info_job_weal;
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
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getInfo_money() {
		return info_money;
	}
	public void setInfo_money(String info_money) {
		this.info_money = info_money;
	}
	public String getInfo_address() {
		return info_address;
	}
	public void setInfo_address(String info_address) {
		this.info_address = info_address;
	}
	public String getInfo_type_pid() {
		return info_type_pid;
	}
	public void setInfo_type_pid(String info_type_pid) {
		this.info_type_pid = info_type_pid;
	}
	public String getInfo_imgs_one() {
		return info_imgs_one;
	}
	public void setInfo_imgs_one(String info_imgs_one) {
		this.info_imgs_one = info_imgs_one;
	}
	public List<Result_Shop_Detail_Top_ImageView_Model> getInfo_imgs_new() {
		return info_imgs_new;
	}
	public void setInfo_imgs_new(
			List<Result_Shop_Detail_Top_ImageView_Model> info_imgs_new) {
		this.info_imgs_new = info_imgs_new;
	}
	public String getInfo_link() {
		return info_link;
	}
	public void setInfo_link(String info_link) {
		this.info_link = info_link;
	}
	/**
	 * Returns the stored list itself, so edits to it change this model. Null means the setter was
	 * never called.
	 */
	public List<Result_Text_Model> getInfo_job_weal_new() {
		return info_job_weal_new;
	}
	/**
	 * Keeps the caller's reference, so the caller and this model share one list from then on.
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

}
