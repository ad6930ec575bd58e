/*
 * Read-only order record filled by reflection-based parsing. It holds the order number, amount,
 * last edit time, a raw status with its display texts, consignee details, delivery and payment
 * texts, remarks, and the ordered goods lines.
 */
package com.android.model;

import java.util.List;

/**
 * An order of the user; the list reads the summary fields, the detail also the consignee and the
 * goods lines.
 */
public class Result_Tab_User_Center_Order_Model {
	private String order_sn;
	private double order_amount;
	private String order_edittime;
	/**
	 * order_status holds the raw code; the two _text fields below it are ready-made display
	 * strings.
	 */
	private String order_status;
	private String order_status_text;
	private String order_pay_status_text;
	private String order_consignee;
	private String order_tel;
	private String order_address;
	private String order_delivery_text;
	private String order_pay_text;
	private String order_remarks;
	/**
	 * The goods lines reuse the confirm-screen line type, so each carries a price, a market price
	 * and a quantity. Nothing defaults this list to empty.
	 */
	private List<Result_Confirm_Order_Model> goods;

	public String getOrder_sn() {
		return order_sn;
	}

	public double getOrder_amount() {
		return order_amount;
	}

	public String getOrder_edittime() {
		return order_edittime;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getOrder_status_text() {
		return order_status_text;
	}

	public String getOrder_pay_status_text() {
		return order_pay_status_text;
	}

	public String getOrder_consignee() {
		return order_consignee;
	}

	public String getOrder_tel() {
		return order_tel;
	}

	public String getOrder_address() {
		return order_address;
	}

	public String getOrder_delivery_text() {
		return order_delivery_text;
	}

	public String getOrder_pay_text() {
		return order_pay_text;
	}

	public String getOrder_remarks() {
		return order_remarks;
	}

	public List<Result_Confirm_Order_Model> getGoods() {
		return goods;
	}
}
