/*
 * Holds one listing with its location, counters, contact details, prices, images and several
 * flags, plus an int position and a boolean isSelect. All accessors are plain field reads and
 * writes. Primitive fields start at 0 or false, while Integer and String fields start at null, so
 * the two groups differ in what an unset value looks like.
 */
package com.lanritec.recycler.entitys;

import java.util.Map;

public class StoreInfoData {
    /**
     * Coordinates are strings, as in OrderInfoData, so they need parsing before numeric use.
     */
    private String address_lat;
    private String address_lng;
    private String browse_num;
    /**
     * class_id, id and is_vip are Integer and may be null, so unboxing them without a check throws
     * NullPointerException.
     */
    private Integer class_id;
    private String click_num;
    private String consulting_num;
    private Integer id;
    private String info_address;
    /**
     * info_arr is kept and returned by reference, with no copy made.
     */
    private Map<String, String> info_arr;
    private String info_contact;
    private String info_content;
    private String info_img;
    /**
     * info_img_all is a separate string from info_img, and this class does no splitting or joining
     * between the two.
     */
    private String info_img_all;
    /**
     * Both prices are strings with no format enforced, and info_price2 is set independently of
     * info_price.
     */
    private String info_price;
    private String info_price2;
    /**
     * This is a primitive int, so an unset status reads as 0 and cannot be told apart from a
     * status explicitly set to 0.
     */
    private int info_status;
    private String info_tel;
    private String info_title;
    private String info_type;
    /**
     * The accessors for this field are isSelect() and setSelect(), which follow the JavaBeans
     * boolean pattern. JavaBeans introspection therefore reports a property named select, not
     * isSelect.
     */
    private boolean isSelect;
    private Integer is_vip;
    /**
     * position is a plain int that starts at 0, and its setter does no range check.
     */
    private int position;
    private String tel_to_call;
    private String type_id;
    private String user_id;

    public String getAddress_lat() {
        return address_lat;
    }

    public String getAddress_lng() {
        return address_lng;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public Integer getClass_id() {
        return class_id;
    }

    public String getClick_num() {
        return click_num;
    }

    public String getConsulting_num() {
        return consulting_num;
    }

    public Integer getId() {
        return id;
    }

    public String getInfo_address() {
        return info_address;
    }

    public Map<String, String> getInfo_arr() {
        return info_arr;
    }

    public String getInfo_contact() {
        return info_contact;
    }

    public String getInfo_content() {
        return info_content;
    }

    public String getInfo_img() {
        return info_img;
    }

    public String getInfo_img_all() {
        return info_img_all;
    }

    public String getInfo_price() {
        return info_price;
    }
    public String getInfo_price2() {
        return info_price2;
    }

    public int getInfo_status() {
        return info_status;
    }

    public String getInfo_tel() {
        return info_tel;
    }

    public String getInfo_title() {
        return info_title;
    }

    public String getInfo_type() {
        return info_type;
    }

    public Integer getIs_vip() {
        return is_vip;
    }

    public int getPosition() {
        return position;
    }

    public String getTel_to_call() {
        return tel_to_call;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress_lat(String address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_lng(String address_lng) {
        this.address_lng = address_lng;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public void setClass_id(Integer class_id) {
        this.class_id = class_id;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public void setConsulting_num(String consulting_num) {
        this.consulting_num = consulting_num;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfo_address(String info_address) {
        this.info_address = info_address;
    }

    public void setInfo_arr(Map<String, String> info_arr) {
        this.info_arr = info_arr;
    }

    public void setInfo_contact(String info_contact) {
        this.info_contact = info_contact;
    }

    public void setInfo_content(String info_content) {
        this.info_content = info_content;
    }

    public void setInfo_img(String info_img) {
        this.info_img = info_img;
    }

    public void setInfo_img_all(String info_img_all) {
        this.info_img_all = info_img_all;
    }

    public void setInfo_price(String info_price) {
        this.info_price = info_price;
    }
    public void setInfo_price2(String info_price2) {
        this.info_price2 = info_price2;
    }


    public void setInfo_status(int info_status) {
        this.info_status = info_status;
    }

    public void setInfo_tel(String info_tel) {
        this.info_tel = info_tel;
    }

    public void setInfo_title(String info_title) {
        this.info_title = info_title;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Assigns the field without this., which works because the parameter is named select rather
     * than isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTel_to_call(String tel_to_call) {
        this.tel_to_call = tel_to_call;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
