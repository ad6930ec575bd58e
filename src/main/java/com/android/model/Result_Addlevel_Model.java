/*
 * Read-only store upgrade option holding a pay id, a name, the amount kept as text and a payment
 * description; with no setters, only reflection-based parsing fills it.
 */
package com.android.model;

import java.io.Serializable;

/**
 * 店铺升级选项 (an element of addlevel in the store status)
 */
public class Result_Addlevel_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String payid;
	private String name;
	private String pay_money;
	private String pay_text;

	public String getPayid() {
		return payid;
	}
	public String getName() {
		return name;
	}
	public String getPay_money() {
		return pay_money;
	}
	public String getPay_text() {
		return pay_text;
	}
}
