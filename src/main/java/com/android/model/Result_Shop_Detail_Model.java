/*
 * Holds the details of one shop record as plain mutable fields: many text fields, one int comment
 * flag and three lists of nested records. Every getter returns the stored value and every setter
 * overwrites it. There are no checks, no copies and no derived values, so the object is only as
 * complete as whatever filled it. It implements Serializable, so an instance can go through Java
 * serialization only if every object reachable from its lists is serializable too. Field
 * declarations are interleaved with the accessors, and their order has no effect on behaviour.
 */
package com.android.model;

import java.io.Serializable;
import java.util.List;

public class Result_Shop_Detail_Model implements Serializable {
    /**
     * A fixed stream version: changing it makes instances serialized under the current value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * This text field is kept alongside the list company_imgs_new; the two are set independently
     * and nothing in this class keeps them consistent.
     */
    private String company_imgs;
    /**
     * This is the only primitive field in the class, so it reads 0 until set, while every String
     * and List field reads null until its setter runs.
     */
    private int company_iscomment;
    private String company_address;

    public String getCompany_imgs() {
        return company_imgs;
    }

    public void setCompany_imgs(String company_imgs) {
        this.company_imgs = company_imgs;
    }

    public int getCompany_iscomment() {
        return company_iscomment;
    }

    public void setCompany_iscomment(int company_iscomment) {
        this.company_iscomment = company_iscomment;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_shortname() {
        return company_shortname;
    }

    public void setCompany_shortname(String company_shortname) {
        this.company_shortname = company_shortname;
    }

    private String company_shortname;
    private String share_title;
    private String share_url;
    private String share_img;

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

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    /**
     * A static accessor for the serialization constant; it returns the same value for every
     * instance and needs no object.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    private String share_content;
    /**
     * The setter stores the caller's list reference itself, not a copy, so later changes to that
     * list show through the getter; it stays null until set.
     */
    private List<Result_Shop_Detail_Top_ImageView_Model> company_imgs_new;

    public List<Result_Shop_Detail_Top_ImageView_Model> getCompany_imgs_new() {
        return company_imgs_new;
    }

    public void setCompany_imgs_new(List<Result_Shop_Detail_Top_ImageView_Model> company_imgs_new) {
        this.company_imgs_new = company_imgs_new;
    }

    /**
     * All identifier fields, including the company, user and type ids, are Strings. Comparing them
     * needs equals rather than ==, and any numeric use needs an explicit parse that may throw
     * NumberFormatException.
     */
    private String company_id;
    private String user_id;
    private String company_name;
    private String company_applytime;
    private String company_tel;

    private String company_throughtime;
    private String company_type;
    private String company_type_id;
    private String company_contact;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_applytime() {
        return company_applytime;
    }

    public void setCompany_applytime(String company_applytime) {
        this.company_applytime = company_applytime;
    }

    public String getCompany_throughtime() {
        return company_throughtime;
    }

    public void setCompany_throughtime(String company_throughtime) {
        this.company_throughtime = company_throughtime;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getCompany_type_id() {
        return company_type_id;
    }

    public void setCompany_type_id(String company_type_id) {
        this.company_type_id = company_type_id;
    }

    public String getCompany_contact() {
        return company_contact;
    }

    public void setCompany_contact(String company_contact) {
        this.company_contact = company_contact;
    }

    public String getCompany_tel() {
        return company_tel;
    }

    public void setCompany_tel(String company_tel) {
        this.company_tel = company_tel;
    }

    public String getCompany_about() {
        return company_about;
    }

    public void setCompany_about(String company_about) {
        this.company_about = company_about;
    }

    public String getCompany_ad() {
        return company_ad;
    }

    public void setCompany_ad(String company_ad) {
        this.company_ad = company_ad;
    }

    public String getCompany_video() {
        return company_video;
    }

    public void setCompany_video(String company_video) {
        this.company_video = company_video;
    }

    public String getCompany_level() {
        return company_level;
    }

    public void setCompany_level(String company_level) {
        this.company_level = company_level;
    }

    /**
     * Counters such as company_hits are Strings here, so this class never increments or sums them;
     * any arithmetic belongs to the caller, after parsing.
     */
    public String getCompany_hits() {
        return company_hits;
    }

    public void setCompany_hits(String company_hits) {
        this.company_hits = company_hits;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCompany_isrecommend() {
        return company_isrecommend;
    }

    public void setCompany_isrecommend(String company_isrecommend) {
        this.company_isrecommend = company_isrecommend;
    }

    public String getCompany_listorder() {
        return company_listorder;
    }

    public void setCompany_listorder(String company_listorder) {
        this.company_listorder = company_listorder;
    }

    public String getCompany_ico() {
        return company_ico;
    }

    public void setCompany_ico(String company_ico) {
        this.company_ico = company_ico;
    }

    /**
     * Returns the live product list, or null if it was never set, so callers must null-check
     * before iterating.
     */
    public List<Result_Shop_Detail_Company_Pro_Model> getCompany_pro() {
        return company_pro;
    }

    public void setCompany_pro(List<Result_Shop_Detail_Company_Pro_Model> company_pro) {
        this.company_pro = company_pro;
    }

    public List<Result_Shop_Detail_Company_Comment_Model> getCompany_comment() {
        return company_comment;
    }

    /**
     * Stores the comment list by reference. Serializing this object also serializes each element,
     * so every element's class must be serializable or writeObject throws
     * NotSerializableException.
     */
    public void setCompany_comment(List<Result_Shop_Detail_Company_Comment_Model> company_comment) {
        this.company_comment = company_comment;
    }

    private String company_about;
    private String company_ad;
    private String company_video;
    private String company_level;
    private String company_hits;
    private String city_id;
    private String company_isrecommend;
    private String company_listorder;
    private String company_ico;
    private List<Result_Shop_Detail_Company_Pro_Model> company_pro;
    private List<Result_Shop_Detail_Company_Comment_Model> company_comment;
}
