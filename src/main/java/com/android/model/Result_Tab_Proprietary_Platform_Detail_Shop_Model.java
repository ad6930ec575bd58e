/*
 * Holds one shop record as a set of String fields with getter/setter pairs: identity, contact
 * details, up to five service entries, an about text, a city, an ordering value and an icon. No
 * field is validated or derived, and each unset field reads as null. The goods models embed an
 * instance of this class as their nested shop record.
 */
package com.android.model;

public class Result_Tab_Proprietary_Platform_Detail_Shop_Model {
	/**
	 * shop_id and city_id repeat fields that also exist on the goods models, and nothing here
	 * keeps the two copies equal.
	 */
	private String shop_id;//商铺id
	private String shop_name;//商铺名称
	private String shop_contact;//联系方式
	private String shop_tel;//电话
	private String shop_address;//地址
	/**
	 * The five service entries are separate fields rather than a list, so adding a sixth needs a
	 * new field and a new getter/setter pair.
	 */
	private String shop_server1;//商铺微服务1
	private String shop_server2;//商铺微服务2
	private String shop_server3;//商铺微服务3
	private String shop_server4;//商铺微服务4
	private String shop_server5;//商铺微服务5
	private String shop_about;//商铺简介
	private String city_id;//城市
	/**
	 * The ordering value is a String, so if it is sorted as text, "10" comes before "9"; it must
	 * be parsed to sort it as a number.
	 */
	private String shop_listorder;//排序
	private String shop_ico;//logo
	public String getShop_address() {
		return shop_address;
	}
	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}
	public String getShop_server1() {
		return shop_server1;
	}
	public void setShop_server1(String shop_server1) {
		this.shop_server1 = shop_server1;
	}
	public String getShop_server2() {
		return shop_server2;
	}
	public void setShop_server2(String shop_server2) {
		this.shop_server2 = shop_server2;
	}
	public String getShop_server3() {
		return shop_server3;
	}
	public void setShop_server3(String shop_server3) {
		this.shop_server3 = shop_server3;
	}
	public String getShop_server4() {
		return shop_server4;
	}
	public void setShop_server4(String shop_server4) {
		this.shop_server4 = shop_server4;
	}
	public String getShop_server5() {
		return shop_server5;
	}
	public void setShop_server5(String shop_server5) {
		this.shop_server5 = shop_server5;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getShop_contact() {
		return shop_contact;
	}
	public void setShop_contact(String shop_contact) {
		this.shop_contact = shop_contact;
	}
	public String getShop_tel() {
		return shop_tel;
	}
	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}
	public String getShop_about() {
		return shop_about;
	}
	public void setShop_about(String shop_about) {
		this.shop_about = shop_about;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getShop_listorder() {
		return shop_listorder;
	}
	public void setShop_listorder(String shop_listorder) {
		this.shop_listorder = shop_listorder;
	}
	public String getShop_ico() {
		return shop_ico;
	}
	public void setShop_ico(String shop_ico) {
		this.shop_ico = shop_ico;
	}
	
}
