package com.android.model;

import java.io.Serializable;

/**
 * A delivery or payment option of APIgoods/confOrder; money is added to the order total.
 */
public class Result_Confirm_Order_Configure_Content_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	private double money;

	public String getContent() {
		return content;
	}

	public double getMoney() {
		return money;
	}
}
