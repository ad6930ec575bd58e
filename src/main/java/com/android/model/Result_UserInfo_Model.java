/*
 * Read-only profile of twenty string fields, filled only by reflection-based parsing because there
 * are no setters. Numeric-looking values such as user_integral and next_integral arrive as strings
 * and must be parsed before any arithmetic.
 */
package com.android.model;

/**
 * 登录、注册返回的 userinfo，每个字段都按同名键存入 SharedPreferences
 */
public class Result_UserInfo_Model {

	private String user_id;
	private String user_num;
	private String user_name;
	private String user_password;
	private String user_status;
	private String user_integral;
	private String user_qq;
	private String user_mail;
	private String user_phone;
	private String user_address;
	/**
	 * The second phone and second address are the keys the settings screen edits at indices 6 and
	 * 7.
	 */
	private String user_phone2;
	private String user_address2;
	private String user_addtime;
	private String vip;
	private String next_integral;
	private String vip_content;
	private String userinfo;
	/**
	 * Sex and birthday are sent with every profile update from the settings screen, which has no
	 * row to edit them.
	 */
	private String user_sex;
	private String user_birthday;
	private String mybill;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_num() {
		return user_num;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_password() {
		return user_password;
	}

	public String getUser_status() {
		return user_status;
	}

	public String getUser_integral() {
		return user_integral;
	}

	public String getUser_qq() {
		return user_qq;
	}

	public String getUser_mail() {
		return user_mail;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public String getUser_address() {
		return user_address;
	}

	public String getUser_phone2() {
		return user_phone2;
	}

	public String getUser_address2() {
		return user_address2;
	}

	public String getUser_addtime() {
		return user_addtime;
	}

	public String getVip() {
		return vip;
	}

	public String getNext_integral() {
		return next_integral;
	}

	public String getVip_content() {
		return vip_content;
	}

	public String getUserinfo() {
		return userinfo;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public String getUser_birthday() {
		return user_birthday;
	}

	public String getMybill() {
		return mybill;
	}
}
