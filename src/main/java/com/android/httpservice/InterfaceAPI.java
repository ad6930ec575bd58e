/*
 * Builds the form parameter sets for the app's HTTP requests, one method per request kind. Each
 * method makes a new RequestParams, puts its arguments under fixed key names and returns it, so no
 * two calls share a params object. The class keeps no state. Several methods read the current user
 * id from SharedPreferencesUtils under "user_id" each time they are called, so they send whatever
 * id is stored at that moment. Others take user_id as an argument, or send a fixed value. The key
 * strings are the only contract with the receiving side, and they vary in spelling from request to
 * request.
 */
package com.android.httpservice;

import com.loopj.android.http.RequestParams;
import com.util.SharedPreferencesUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 配置所有接口的参数
 * 
 */
public class InterfaceAPI {

	/**
	 * No fields are set, so every instance gives the same results, apart from the stored user id
	 * that some methods read at call time.
	 */
	public InterfaceAPI() {
	}

	/**
	 * Sends the caller's action value next to the credentials, so one builder serves whatever
	 * action string is passed. The keys here are u_loginname and u_password, unlike the user_phone
	 * and user_password pair built by getData_Login_Info.
	 */
	public RequestParams getDataLogin_User_Info(String action, String u_loginname, String u_password) {
		RequestParams params = new RequestParams();
		params.put("action", action);
		params.put("u_loginname", u_loginname);
		params.put("u_password", u_password);
		return params;
	}

	/**
	 * Returns an empty set for requests that carry no form fields, so callers still get a non-null
	 * object when nothing is sent.
	 */
	public RequestParams getData_Transmit_NullValue() {
		RequestParams params = new RequestParams();
		return params;
	}

	public RequestParams getData_User_Id() {
		RequestParams params = new RequestParams();
		// The id is read from preferences on each call, not when this object is made, so an id
		// stored after construction is still picked up.
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		return params;
	}

	public RequestParams getData_User_Id1() {
		RequestParams params = new RequestParams();
		// Sends the fixed string "1" as user_id and ignores the stored id, unlike getData_User_Id.
		params.put("user_id", "1");
		return params;
	}

	public RequestParams getData_UploadFile(String str_path) {
		RequestParams params = new RequestParams();

		// The File overload of put declares the checked FileNotFoundException, which is why the
		// catch is required.
		try {
			params.put("file", new File(str_path));
		} catch (FileNotFoundException e) {
			// On that failure the trace is printed and the params are still returned, but with no
			// "file" entry.
			e.printStackTrace();
		}
		return params;
	}
	
	/**
	 * infos, companyInfo and orderInfo are each sent as one string, and any structure inside them
	 * is built by the caller.
	 */
	public RequestParams getData_AddInfo(String infos) {
		RequestParams params = new RequestParams();
		params.put("infos", infos);
		return params;
	}
	
	public RequestParams getData_CancelCollect(String collect_id) {
		RequestParams params = new RequestParams();
		params.put("collect_id", collect_id);
		return params;
	}

	public RequestParams getData_Addcompany(String companyInfo) {
		RequestParams params = new RequestParams();
		params.put("companyInfo", companyInfo);
		return params;
	}

	public RequestParams getData_ShopTrolley_Order(String orderInfo) {
		RequestParams params = new RequestParams();
		params.put("orderInfo", orderInfo);
		return params;
	}

	/**
	 * All order fields go in as text, goods_number included. The buyer id is taken from stored
	 * preferences rather than passed in, so this order always carries the stored user.
	 */
	public RequestParams getData_ShopDetail_Order(String goods_id, String order_consignee, String order_tel, String goods_number, String order_address, String order_pay_id, String order_remarks, String order_delivery) {
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		params.put("goods_id", goods_id);
		params.put("order_consignee", order_consignee);
		params.put("order_tel", order_tel);
		params.put("goods_number", goods_number);
		params.put("order_address", order_address);
		params.put("order_pay_id", order_pay_id);
		params.put("order_remarks", order_remarks);
		params.put("order_delivery", order_delivery);
		return params;
	}

	public RequestParams getData_Tab_Business_Shop_Top_Recommend(String city_id) {
		RequestParams params = new RequestParams();
		params.put("city_id", city_id);
		return params;
	}

	/**
	 * The argument is named city_name but is sent under the key "cityInfo", so the parameter name
	 * does not match what the request carries.
	 */
	public RequestParams getData_City_ID(String city_name) {
		RequestParams params = new RequestParams();
		params.put("cityInfo", city_name);
		return params;
	}

	public RequestParams getData_Shop_Detail_Recommend(String company_id) {
		RequestParams params = new RequestParams();
		params.put("company_id", company_id);
		return params;
	}

	public RequestParams getData_Classification_Information_Detail_Recommend(String info_id) {
		RequestParams params = new RequestParams();
		params.put("info_id", info_id);
		return params;
	}

	public RequestParams getData_Proprietary_Platform_Detail_Recommend(String goods_id) {
		RequestParams params = new RequestParams();
		params.put("goods_id", goods_id);
		return params;
	}

	public RequestParams getData_AddInfoconfig(String info_type_pid, String info_type_id) {
		RequestParams params = new RequestParams();
		params.put("info_type_pid", info_type_pid);
		params.put("info_type_id", info_type_id);
		return params;
	}

	/**
	 * Unlike getData_Update_Shop_Trolley, user_id comes from the caller here, so the caller
	 * decides which id is sent.
	 */
	public RequestParams getData_add_Shopping_Cart_Recommend(String goods_id, String goods_number, String user_id) {
		RequestParams params = new RequestParams();
		params.put("goods_id", goods_id);
		params.put("goods_number", goods_number);
		params.put("user_id", user_id);
		return params;
	}

	public RequestParams getData_Collection(String goods_id, String user_id) {
		RequestParams params = new RequestParams();
		params.put("goods_id", goods_id);
		params.put("user_id", user_id);
		return params;
	}

	/**
	 * page_num and page_size are ints handed to the int overload of put. For example, page_num 2
	 * and page_size 20 go out as "2" and "20". list_order is passed through as given.
	 */
	public RequestParams getData_Proprietary_Platform_Shop_Classification(String goods_type_pid, String goods_type_id, String city_id, String list_order, int page_num, int page_size) {
		RequestParams params = new RequestParams();
		params.put("goods_type_pid", goods_type_pid);
		params.put("goods_type_id", goods_type_id);
		params.put("city_id", city_id);
		params.put("list_order", list_order);
		params.put("page_num", page_num);
		params.put("page_size", page_size);
		return params;
	}

	/**
	 * Uses the same paging pair as the list builders. key is put as given, with no trimming or
	 * empty check.
	 */
	public RequestParams getData_Search(String key, int page_num, int page_size) {
		RequestParams params = new RequestParams();
		params.put("key", key);
		params.put("page_num", page_num);
		params.put("page_size", page_size);
		return params;
	}

	public RequestParams getData_RecommendCity(String city_id) {
		RequestParams params = new RequestParams();
		params.put("city_id", city_id);
		return params;
	}

	/**
	 * Puts the same single stored user_id entry as getData_User_Id, so the two methods produce
	 * identical params.
	 */
	public RequestParams getData_Shop_Trolley() {
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		return params;
	}

	/**
	 * goods_number is an int here, while getData_add_Shopping_Cart_Recommend takes it as a String.
	 * The id is read from preferences, not passed in.
	 */
	public RequestParams getData_Update_Shop_Trolley(String goods_id, int goods_number) {
		RequestParams params = new RequestParams();
		params.put("goods_id", goods_id);
		params.put("goods_number", goods_number);
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		return params;
	}

	public RequestParams getData_Shop_Trolley_Delete(String goods_id) {
		RequestParams params = new RequestParams();
		params.put("goods_id", goods_id);
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		return params;
	}

	/**
	 * Delete and detail both send only order_sn, so their params are identical and nothing here
	 * tells them apart.
	 */
	public RequestParams getData_Order_Delete(String order_sn) {
		RequestParams params = new RequestParams();
		params.put("order_sn", order_sn);
		return params;
	}

	public RequestParams getData_Order_Detail(String order_sn) {
		RequestParams params = new RequestParams();
		params.put("order_sn", order_sn);
		return params;
	}

	/**
	 * user_id is a parameter here, as in getData_Shop_Detail_Report, rather than read from
	 * preferences.
	 */
	public RequestParams getData_Shop_Detail_Write_Comments(String user_id, String company_id, String comment_content) {
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("company_id", company_id);
		params.put("comment_content", comment_content);
		return params;
	}

	public RequestParams getData_Shop_Detail_Report(String user_id, String company_id, String report_content) {
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("company_id", company_id);
		params.put("report_content", report_content);
		return params;
	}

	public RequestParams getData_Business_Shop_Tabulation(String city_id, String company_type_id) {
		RequestParams params = new RequestParams();
		params.put("city_id", city_id);
		params.put("company_type_id", company_type_id);
		return params;
	}

	/**
	 * Login sends the same two keys as registration, which also sends the SMS code.
	 */
	public RequestParams getData_Login_Info(String user_phone, String user_password) {
		RequestParams params = new RequestParams();
		params.put("user_phone", user_phone);
		params.put("user_password", user_password);
		return params;
	}

	/**
	 * Sends the new password as new_pass, while getData_ChangePassWord_Info uses newpass. The key
	 * spellings differ per request.
	 */
	public RequestParams getData_Resetpass(String user_phone, String new_pass, String validcode) {
		RequestParams params = new RequestParams();
		params.put("user_phone", user_phone);
		params.put("new_pass", new_pass);
		params.put("validcode", validcode);
		return params;
	}

	/**
	 * Puts nine profile fields plus the stored user_id, and every field is put on each call
	 * whatever the caller passes.
	 */
	public RequestParams getData_ChangeUser_Info(String user_name, String user_phone, String user_qq, String user_address, String user_mail, String user_phone2, String user_address2, String user_sex, String user_birthday) {
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		params.put("user_name", user_name);
		params.put("user_phone", user_phone);
		params.put("user_qq", user_qq);
		params.put("user_address", user_address);
		params.put("user_mail", user_mail);
		params.put("user_phone2", user_phone2);
		params.put("user_address2", user_address2);
		params.put("user_sex", user_sex);
		params.put("user_birthday", user_birthday);
		return params;
	}

	public RequestParams getData_ChangePassWord_Info(String oldpass, String newpass) {
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		params.put("oldpass", oldpass);
		params.put("newpass", newpass);
		// newpass is put twice, so newpass2 always equals newpass.
		params.put("newpass2", newpass);
		return params;
	}

	/**
	 * Sends only the phone number, under the same user_phone key that the registration and reset
	 * builders use.
	 */
	public RequestParams get_Data_Verification_Code(String user_phone) {
		RequestParams params = new RequestParams();
		params.put("user_phone", user_phone);
		return params;
	}

	public RequestParams getData_Refistered_Info(String user_phone, String user_password, String validcode) {
		RequestParams params = new RequestParams();
		params.put("user_phone", user_phone);
		params.put("user_password", user_password);
		params.put("validcode", validcode);
		return params;
	}

	/**
	 * Uses the same paging pattern as getData_Proprietary_Platform_Shop_Classification, with the
	 * info_type_pid and info_type_id pair also used by getData_AddInfoconfig.
	 */
	public RequestParams getData_Classification_ListData(String info_type_pid, String info_type_id, String city_id, int page_num, int page_size) {
		RequestParams params = new RequestParams();
		params.put("info_type_pid", info_type_pid);
		params.put("info_type_id", info_type_id);
		params.put("city_id", city_id);
		params.put("page_num", page_num);
		params.put("page_size", page_size);
		return params;
	}

	public RequestParams getData_Delete_myinfo(String info_id) {
		RequestParams params = new RequestParams();
		params.put("info_id", info_id);
		return params;
	}

	public RequestParams getData_Deletepro(String company_pro_id) {
		RequestParams params = new RequestParams();
		params.put("company_pro_id", company_pro_id);
		return params;
	}

	/**
	 * listorder is one string, so any ordering of several items must already be encoded in it by
	 * the caller.
	 */
	public RequestParams getData_Updateprolistorder(String listorder) {
		RequestParams params = new RequestParams();
		params.put("listorder", listorder);
		return params;
	}

	/**
	 * Sends the product fields for one company_id, with the image given as a string under
	 * company_pro_imgsrc rather than as an uploaded file.
	 */
	public RequestParams getData_Addpro(String company_id, String company_pro_imgsrc, String company_pro_title, String company_pro_content, String company_pro_remarks) {
		RequestParams params = new RequestParams();
		params.put("company_id", company_id);
		params.put("company_pro_imgsrc", company_pro_imgsrc);
		params.put("company_pro_title", company_pro_title);
		params.put("company_pro_content", company_pro_content);
		params.put("company_pro_remarks", company_pro_remarks);
		return params;
	}

	/**
	 * Like getData_Addpro, but keyed by company_pro_id instead of company_id, and with
	 * company_pro_listorder added.
	 */
	public RequestParams getData_Updatepro(String company_pro_id, String company_pro_imgsrc, String company_pro_title, String company_pro_content, String company_pro_remarks, String company_pro_listorder) {
		RequestParams params = new RequestParams();
		params.put("company_pro_id", company_pro_id);
		params.put("company_pro_imgsrc", company_pro_imgsrc);
		params.put("company_pro_title", company_pro_title);
		params.put("company_pro_content", company_pro_content);
		params.put("company_pro_remarks", company_pro_remarks);
		params.put("company_pro_listorder", company_pro_listorder);
		return params;
	}

	public RequestParams getData_Updatecompany(String companyInfo) {
		RequestParams params = new RequestParams();
		params.put("companyInfo", companyInfo);
		return params;
	}

	/**
	 * company_imgs is a single string, so several images must already be combined into it by the
	 * caller.
	 */
	public RequestParams getData_Updatecompanyimgs(String company_id, String company_imgs) {
		RequestParams params = new RequestParams();
		params.put("company_id", company_id);
		params.put("company_imgs", company_imgs);
		return params;
	}

	/**
	 * Both values are numeric arguments handed straight to put, together with the stored user_id.
	 * No rounding or range check is done here.
	 */
	public RequestParams getData_PayConfirm(double payMoney, int payType) {
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		params.put("payMoney", payMoney);
		params.put("payType", payType);
		return params;
	}

	/**
	 * Shares the key name "key" with getData_Search but sends no paging fields.
	 */
	public RequestParams getData_Version(String key) {
		RequestParams params = new RequestParams();
		params.put("key", key);
		return params;
	}

	/**
	 * Shares user_id, company_id, pay_money and pay_text with getData_Opencompany, and only this
	 * method adds payid. pay_money is a String here but a double in getData_PayConfirm.
	 */
	public RequestParams getData_Upcompany(String payid, String company_id, String pay_money, String pay_text) {
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		params.put("payid", payid);
		params.put("company_id", company_id);
		params.put("pay_money", pay_money);
		params.put("pay_text", pay_text);
		return params;
	}

	public RequestParams getData_Opencompany(String company_id, String pay_money, String pay_text) {
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPreferencesUtils.getStringValue("user_id"));
		params.put("company_id", company_id);
		params.put("pay_money", pay_money);
		params.put("pay_text", pay_text);
		return params;
	}

	/**
	 * Takes only order_sn, the same key used by the order delete and detail builders.
	 */
	public RequestParams getData_Opencompanysuccess(String order_sn) {
		RequestParams params = new RequestParams();
		params.put("order_sn", order_sn);
		return params;
	}

}
