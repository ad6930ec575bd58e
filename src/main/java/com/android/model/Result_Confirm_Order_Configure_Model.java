package com.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the consignee object, both lists and their
 * elements are serializable too.
 */
public class Result_Confirm_Order_Configure_Model implements Serializable{

	/**
	 *生成确认订单页面配置的实体类
	 *
	 */
	private static final long serialVersionUID = 1L;
	private Result_Confirm_Order_Consignee_Model Consignee;	//收件人信息对象
	private List<Result_Confirm_Order_Configure_Content_Model> order_delivery;	//配送方式
	private List<Result_Confirm_Order_Configure_Content_Model> order_pay_id;	//支付方式
	
	public Result_Confirm_Order_Consignee_Model getConsignee() {
		return Consignee;
	}
	/**
	 * The field name starts with a capital letter and the parameter does not, so this unqualified
	 * assignment writes the field, not the parameter.
	 */
	public void setConsignee(Result_Confirm_Order_Consignee_Model consignee) {
		Consignee = consignee;
	}
	public List<Result_Confirm_Order_Configure_Content_Model> getOrder_delivery() {
		return order_delivery;
	}
	public void setOrder_delivery(List<Result_Confirm_Order_Configure_Content_Model> order_delivery) {
		this.order_delivery = order_delivery;
	}
	public List<Result_Confirm_Order_Configure_Content_Model> getOrder_pay_id() {
		return order_pay_id;
	}
	public void setOrder_pay_id(List<Result_Confirm_Order_Configure_Content_Model> order_pay_id) {
		this.order_pay_id = order_pay_id;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
		
}
