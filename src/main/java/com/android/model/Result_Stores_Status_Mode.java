/*
 * Carries a store's status snapshot as plain mutable fields. It holds the level and id, an
 * add-level status with a list of nested level records, payment text fields, and image, product
 * and video counters. It also holds a numeric status and integral and VIP strings. Accessors store
 * and return values unchanged, and the class is Serializable under a fixed, non-default version
 * number.
 */
package com.android.model;

import java.io.Serializable;
import java.util.List;

public class Result_Stores_Status_Mode implements Serializable {
    /**
     * Changing this number breaks deserialization of instances written with the current one.
     */
    private static final long serialVersionUID = -2631690622971280396L;
    private String company_level;

    public String getCompany_level() {
        return company_level;
    }

    public void setCompany_level(String company_level) {
        this.company_level = company_level;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    private String company_id;

    public String getAddlevel_status() {
        return addlevel_status;
    }

    public void setAddlevel_status(String addlevel_status) {
        this.addlevel_status = addlevel_status;
    }

    public List<Result_Addlevel_Model> getAddlevel() {
        return addlevel;
    }

    public void setAddlevel(List<Result_Addlevel_Model> addlevel) {
        this.addlevel = addlevel;
    }

    private String addlevel_status;
    /**
     * Stored by reference and null until set; serializing this object also serializes each list
     * element, so each element's class must be Serializable.
     */
    private List<Result_Addlevel_Model> addlevel;
    private String pay_button;
    private String pay_vip1_money;
    private String pay_text;
    private String pay_order;
    /**
     * This is the only field with an initializer, so getText returns a non-null String until
     * setText is called and callers can call String methods on it at once. Calling setText(null)
     * removes that guarantee.
     */
    private String text = "";

    public String getPay_button() {
        return pay_button;
    }

    public void setPay_button(String pay_button) {
        this.pay_button = pay_button;
    }

    public String getPay_vip1_money() {
        return pay_vip1_money;
    }

    public void setPay_vip1_money(String pay_vip1_money) {
        this.pay_vip1_money = pay_vip1_money;
    }

    public String getPay_text() {
        return pay_text;
    }

    public void setPay_text(String pay_text) {
        this.pay_text = pay_text;
    }

    public String getPay_order() {
        return pay_order;
    }

    public void setPay_order(String pay_order) {
        this.pay_order = pay_order;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getCompany_img_num() {
        return company_img_num;
    }

    public void setCompany_img_num(int company_img_num) {
        this.company_img_num = company_img_num;
    }

    public int getCompany_pro_num() {
        return company_pro_num;
    }

    public void setCompany_pro_num(int company_pro_num) {
        this.company_pro_num = company_pro_num;
    }

    public int getCompany_video_num() {
        return company_video_num;
    }

    public void setCompany_video_num(int company_video_num) {
        this.company_video_num = company_video_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public void setUser_integral(String user_integral) {
        this.user_integral = user_integral;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getNext_integral() {
        return next_integral;
    }

    public void setNext_integral(String next_integral) {
        this.next_integral = next_integral;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * These counters and the status are ints and read 0 when nothing set them, which cannot be
     * told apart from an explicit 0.
     */
    private int company_img_num;
    private int company_pro_num;
    private int company_video_num;
    private int status;
    private String content;
    /**
     * Integral values are Strings, so comparing user_integral with next_integral needs parsing
     * first. A plain String comparison orders them as text, for example "9" after "10".
     */
    private String user_integral;
    private String vip;
    private String next_integral;

}
