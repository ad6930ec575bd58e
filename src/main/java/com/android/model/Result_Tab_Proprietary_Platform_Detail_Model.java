/*
 * Holds one goods record with every field of the content-shop goods model plus three more: an ad
 * text, a share image and an added time. All of them are mutable fields reached only through
 * getter/setter pairs. No getter derives a value. An unset field reads as null, as 0.0 for the
 * prices or as 0 for the stock count. The nested shop record and the processed image list are held
 * by reference, so any change made through them is seen by every holder of this object. Instances
 * come from the default no-argument constructor and are filled in by the setters in any order.
 */
package com.android.model;

import java.util.List;

public class Result_Tab_Proprietary_Platform_Detail_Model{
		private String goods_id;//商品id
		private String goods_type_id;//属于哪个类别
		private String goods_name;//商品名称
		private String goods_imgs;//商品图集
		private String goods_title;//商品描述
		/**
		 * The new and hot flags are free-form Strings; no value is checked or converted to a
		 * boolean here.
		 */
		private String goods_isnew;//是否是新品
		private String goods_ishot;//是否热卖
		/**
		 * Prices are doubles kept exactly as set, with no rounding, so any formatting for display
		 * happens outside this class.
		 */
		private double goods_price;//商品价格
		private double goods_marke_price;//市场价格
		/**
		 * goods_ad is a plain String with no extra logic, and it is one of the three fields that
		 * the content-shop goods model lacks.
		 */
		private String goods_ad;
		/**
		 * The stock count setter accepts any int, so zero or a negative value is stored as is.
		 */
		private int goods_number;//库存
		private String goods_content;//商品内容
		private String goods_status;//是否是上架中
		private String shop_id;//哪个商铺的
		private String city_id;//城市id
		/**
		 * Nested shop record, null until setContentShop is called.
		 */
		private Result_Tab_Proprietary_Platform_Detail_Shop_Model contentShop;
		
		
		private String goods_type_pid;//父id
		private String goods_type_url;//链接路径
		private String goods_typename;//名称
		
		private String share_title;//分享标题
		private String share_url;//分享Url
		private String share_content;//分享内容
		/**
		 * share_img and goods_addtime are the other two fields that the content-shop goods model
		 * lacks.
		 */
		private String share_img;//分享图片
		/**
		 * The added time is kept as a String, so no date parsing or format check happens here, and
		 * callers that compare times must parse it themselves.
		 */
		private String goods_addtime;
		
		
		/**
		 * Processed image list, separate from the raw goods_imgs String; setting one does not
		 * update the other.
		 */
		private List<Result_Shop_Detail_Top_ImageView_Model> goods_imgs_new;//处理后的图片
		
		
		
		public String getShare_img() {
			return share_img;
		}
		public void setShare_img(String share_img) {
			this.share_img = share_img;
		}
		public String getGoods_addtime() {
			return goods_addtime;
		}
		public void setGoods_addtime(String goods_addtime) {
			this.goods_addtime = goods_addtime;
		}
		public String getGoods_ad() {
			return goods_ad;
		}
		public void setGoods_ad(String goods_ad) {
			this.goods_ad = goods_ad;
		}
		public String getShare_title() {
			return share_title;
		}
		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}
		public String getShare_url() {
			return share_url;
		}
		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}
		public String getShare_content() {
			return share_content;
		}
		public void setShare_content(String share_content) {
			this.share_content = share_content;
		}
		public String getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getGoods_type_id() {
			return goods_type_id;
		}
		public void setGoods_type_id(String goods_type_id) {
			this.goods_type_id = goods_type_id;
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
		public String getGoods_title() {
			return goods_title;
		}
		public void setGoods_title(String goods_title) {
			this.goods_title = goods_title;
		}
		public String getGoods_isnew() {
			return goods_isnew;
		}
		public void setGoods_isnew(String goods_isnew) {
			this.goods_isnew = goods_isnew;
		}
		public String getGoods_ishot() {
			return goods_ishot;
		}
		public void setGoods_ishot(String goods_ishot) {
			this.goods_ishot = goods_ishot;
		}
		public double getGoods_price() {
			return goods_price;
		}
		public void setGoods_price(double goods_price) {
			this.goods_price = goods_price;
		}
		public double getGoods_marke_price() {
			return goods_marke_price;
		}
		public void setGoods_marke_price(double goods_marke_price) {
			this.goods_marke_price = goods_marke_price;
		}
		public int getGoods_number() {
			return goods_number;
		}
		public void setGoods_number(int goods_number) {
			this.goods_number = goods_number;
		}
		public String getGoods_content() {
			return goods_content;
		}
		public void setGoods_content(String goods_content) {
			this.goods_content = goods_content;
		}
		public String getGoods_status() {
			return goods_status;
		}
		public void setGoods_status(String goods_status) {
			this.goods_status = goods_status;
		}
		public String getShop_id() {
			return shop_id;
		}
		public void setShop_id(String shop_id) {
			this.shop_id = shop_id;
		}
		public String getCity_id() {
			return city_id;
		}
		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}
		public Result_Tab_Proprietary_Platform_Detail_Shop_Model getContentShop() {
			return contentShop;
		}
		public void setContentShop(
				Result_Tab_Proprietary_Platform_Detail_Shop_Model contentShop) {
			this.contentShop = contentShop;
		}
		public String getGoods_typename() {
			return goods_typename;
		}
		public void setGoods_typename(String goods_typename) {
			this.goods_typename = goods_typename;
		}
		public String getGoods_type_url() {
			return goods_type_url;
		}
		public void setGoods_type_url(String goods_type_url) {
			this.goods_type_url = goods_type_url;
		}
		public String getGoods_type_pid() {
			return goods_type_pid;
		}
		public void setGoods_type_pid(String goods_type_pid) {
			this.goods_type_pid = goods_type_pid;
		}
		/**
		 * Returns the stored list itself, not a copy, so changes made to it by a caller change
		 * this object.
		 */
		public List<Result_Shop_Detail_Top_ImageView_Model> getGoods_imgs_new() {
			return goods_imgs_new;
		}
		public void setGoods_imgs_new(
				List<Result_Shop_Detail_Top_ImageView_Model> goods_imgs_new) {
			this.goods_imgs_new = goods_imgs_new;
		}
		

		
}
