/*
 * Holds one listing entry as twelve String fields covering title, type, prices, addresses, job
 * position and salary, images, link and add time. Each accessor stores or returns its field
 * without conversion, so every field is null until set. The fields are a subset, by name and type,
 * of those in Result_Tab_Classification_Information_Listinfo_Model. The two classes are unrelated
 * types, so moving data between them means copying field by field.
 */
package com.android.model;

public class Result_Tab_Classification_Information_List_listInfo {
    public String getInfo_home_address() {
        return info_home_address;
    }

    public void setInfo_home_address(String info_home_address) {
        this.info_home_address = info_home_address;
    }

    public String getInfo_job_position() {
        return info_job_position;
    }

    public void setInfo_job_position(String info_job_position) {
        this.info_job_position = info_job_position;
    }

    public String getInfo_addtime() {
        return info_addtime;
    }

    public void setInfo_addtime(String info_addtime) {
        this.info_addtime = info_addtime;
    }

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    /**
     * Money, price and salary are Strings, so sorting or summing them needs parsing, which throws
     * NumberFormatException on text that is not a number.
     */
    public String getInfo_money() {
        return info_money;
    }

    public void setInfo_money(String info_money) {
        this.info_money = info_money;
    }

    public String getInfo_address() {
        return info_address;
    }

    public void setInfo_address(String info_address) {
        this.info_address = info_address;
    }    

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getInfo_title() {
        return info_title;
    }

    public void setInfo_title(String info_title) {
        this.info_title = info_title;
    }

    public String getInfo_imgs() {
        return info_imgs;
    }

    public void setInfo_imgs(String info_imgs) {
        this.info_imgs = info_imgs;
    }

    public String getInfo_home_price() {
        return info_home_price;
    }

    public void setInfo_home_price(String info_home_price) {
        this.info_home_price = info_home_price;
    }

    public String getInfo_job_salary() {
        return info_job_salary;
    }

    public void setInfo_job_salary(String info_job_salary) {
        this.info_job_salary = info_job_salary;
    }
    
    public String getInfo_link() {
        return info_link;
    }

    public void setInfo_link(String info_link) {
        this.info_link = info_link;
    }

    private String info_job_position;
    private String info_job_salary;
    private String info_home_address;
    private String info_link;
    private String info_id;
    private String info_money;
    private String info_address;
    private String info_type;
    /**
     * The add time is a String that is neither parsed nor checked here, so ordering entries by it
     * compares text unless the caller parses it first.
     */
    private String info_addtime;
    private String info_imgs;
    private String info_title;
    private String info_home_price;
}
