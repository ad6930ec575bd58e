/*
 * Holds one saved-goods entry that links a user, a collect record and a goods summary, each kept
 * as a String field behind a getter/setter pair. Because it implements Serializable and every
 * instance field is a String, an instance can be written and read through Java object
 * serialization.
 */
package com.android.model;

import java.io.Serializable;

/**
 * Every field is a String, including goods_price, unlike the double price in the detail models.
 */
public class Result_UC_MyCollection_Model implements Serializable {
	/**
	 * If this value changes, streams written with the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;//定义序列化ID，这个 ID值用来验证版本的一致性
	//这属性分别是收藏中各属性
	private String goods_id;
	private String user_id;
	private String collect_id;
	/**
	 * The added time is an unparsed String, so ordering entries by time needs parsing outside this
	 * class.
	 */
	private String collect_addtime;
	private String goods_name;
	private String goods_imgs;
	private String goods_price;
	
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getCollect_id() {
		return collect_id;
	}
	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}
	public String getCollect_addtime() {
		return collect_addtime;
	}
	public void setCollect_addtime(String collect_addtime) {
		this.collect_addtime = collect_addtime;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_imgs() {
		return goods_imgs;
	}
	public void setGoods_imgs(String goods_imgs) {
		this.goods_imgs = goods_imgs;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	/**
	 * Static accessor that always returns the constant 1L, the same value that serialization
	 * checks.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
