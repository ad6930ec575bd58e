/*
 * Read-only consignee record with a name, two phones and two addresses. It is Serializable, so it
 * can travel as an Intent extra, and only reflection-based parsing fills its setter-less fields.
 */
package com.android.model;

import java.io.Serializable;

/**
 * The consignee of APIgoods/confOrder, from the user's profile.
 */
public class Result_Confirm_Order_Consignee_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String user_name;
	private String user_phone;
	private String user_phone2;
	private String user_address;
	private String user_address2;

	public String getUser_name() {
		return user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public String getUser_phone2() {
		return user_phone2;
	}

	public String getUser_address() {
		return user_address;
	}

	public String getUser_address2() {
		return user_address2;
	}
}
