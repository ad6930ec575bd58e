/*
 * Carries a merchant's shop record as string fields for the company and city, plus three lists for
 * images, VIP content and qualification entries. Every accessor is a direct get or set with no
 * copying or validation, so list getters expose the stored list and unset fields read as null. The
 * class is Serializable with a fixed version id. A serialized copy carries its lists along, and
 * this succeeds only when each list and its elements are serializable as well.
 */
package com.android.model;

import java.io.Serializable;
import java.util.List;

public class Result_Manage_Shop_Model implements Serializable{
	/**
	 * 商家店铺管理                                           实体类
	 */
	private static final long serialVersionUID = 1L;
	private String company_id;
	private String user_id;
	private String company_name;
	private String company_shortname;
	/**
	 * The apply and through times are opaque strings; nothing here orders or parses them.
	 */
	private String company_applytime;
	private String company_throughtime;
	private String company_type_id;
	private String company_contact;
	private String company_tel;
	private String company_about;
	/**
	 * The string form of the images is held apart from company_imgs_new, and updating one does not
	 * change the other.
	 */
	private String company_imgs;
	private String company_address;
	private String company_ad;
	private String company_video;
	/**
	 * Level, hit count, recommend flag, list order and comment flag are all strings. Any numeric
	 * or boolean meaning must be worked out by the reader of these values.
	 */
	private String company_level;
	private String company_hits;
	private String city_id;
	private String company_isrecommend;
	private String company_listorder;
	private String company_iscomment;
	private String company_ico;
	private String company_card;
	private List<Result_Manage_Shop_Company_Imgs_New_Model> company_imgs_new;						//商家图片列表
	private List<Result_Manage_Shop_Company_Vip_Content_Model> company_vip_content;				//商家vip服务
	/**
	 * Its element type, Result_Manage_Shop_Company_Pro_Model, is itself Serializable, so this list
	 * does not block serialization as long as the list implementation is serializable too.
	 */
	private List<Result_Manage_Shop_Company_Pro_Model> company_pro;													//商家资质图片
	
	
	public String getCompany_id() {
		return company_id;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getCompany_shortname() {
		return company_shortname;
	}
	public void setCompany_shortname(String company_shortname) {
		this.company_shortname = company_shortname;
	}
	public String getCompany_applytime() {
		return company_applytime;
	}
	public void setCompany_applytime(String company_applytime) {
		this.company_applytime = company_applytime;
	}
	public String getCompany_throughtime() {
		return company_throughtime;
	}
	public void setCompany_throughtime(String company_throughtime) {
		this.company_throughtime = company_throughtime;
	}
	public String getCompany_type_id() {
		return company_type_id;
	}
	public void setCompany_type_id(String company_type_id) {
		this.company_type_id = company_type_id;
	}
	public String getCompany_contact() {
		return company_contact;
	}
	public void setCompany_contact(String company_contact) {
		this.company_contact = company_contact;
	}
	public String getCompany_tel() {
		return company_tel;
	}
	public void setCompany_tel(String company_tel) {
		this.company_tel = company_tel;
	}
	public String getCompany_about() {
		return company_about;
	}
	public void setCompany_about(String company_about) {
		this.company_about = company_about;
	}
	public String getCompany_imgs() {
		return company_imgs;
	}
	public void setCompany_imgs(String company_imgs) {
		this.company_imgs = company_imgs;
	}
	public String getCompany_address() {
		return company_address;
	}
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}
	public String getCompany_ad() {
		return company_ad;
	}
	public void setCompany_ad(String company_ad) {
		this.company_ad = company_ad;
	}
	public String getCompany_video() {
		return company_video;
	}
	public void setCompany_video(String company_video) {
		this.company_video = company_video;
	}
	public String getCompany_level() {
		return company_level;
	}
	public void setCompany_level(String company_level) {
		this.company_level = company_level;
	}
	public String getCompany_hits() {
		return company_hits;
	}
	public void setCompany_hits(String company_hits) {
		this.company_hits = company_hits;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getCompany_isrecommend() {
		return company_isrecommend;
	}
	public void setCompany_isrecommend(String company_isrecommend) {
		this.company_isrecommend = company_isrecommend;
	}
	public String getCompany_listorder() {
		return company_listorder;
	}
	public void setCompany_listorder(String company_listorder) {
		this.company_listorder = company_listorder;
	}
	public String getCompany_iscomment() {
		return company_iscomment;
	}
	public void setCompany_iscomment(String company_iscomment) {
		this.company_iscomment = company_iscomment;
	}
	public String getCompany_ico() {
		return company_ico;
	}
	public void setCompany_ico(String company_ico) {
		this.company_ico = company_ico;
	}
	public String getCompany_card() {
		return company_card;
	}
	public void setCompany_card(String company_card) {
		this.company_card = company_card;
	}
	/**
	 * Returns the stored list, not a copy, so changes made through it alter this model.
	 */
	public List<Result_Manage_Shop_Company_Imgs_New_Model> getCompany_imgs_new() {
		return company_imgs_new;
	}
	/**
	 * Keeps the caller's list reference rather than copying it, and accepts null.
	 */
	public void setCompany_imgs_new(
			List<Result_Manage_Shop_Company_Imgs_New_Model> company_imgs_new) {
		this.company_imgs_new = company_imgs_new;
	}
	public List<Result_Manage_Shop_Company_Vip_Content_Model> getCompany_vip_content() {
		return company_vip_content;
	}
	public void setCompany_vip_content(
			List<Result_Manage_Shop_Company_Vip_Content_Model> company_vip_content) {
		this.company_vip_content = company_vip_content;
	}
	/**
	 * A static accessor for the constant. It has no effect on serialization, which reads the
	 * serialVersionUID field itself.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<Result_Manage_Shop_Company_Pro_Model> getCompany_pro() {
		return company_pro;
	}
	public void setCompany_pro(List<Result_Manage_Shop_Company_Pro_Model> company_pro) {
		this.company_pro = company_pro;
	}

}
