/*
 * Holds one community entry as plain fields with a getter and setter for each, plus a selection
 * flag and an int position that are set independently of the record fields. No getter adds a
 * default, so any field read before it is set returns null, false or 0.
 */
package com.lanritec.recycler.entitys;

import java.util.Map;

@SuppressWarnings("unused")
public class CommunityData {
    /**
     * class_id, community_id and is_vip are boxed and may be null; unboxing a null one into an int
     * throws NullPointerException.
     */
    private Integer class_id;
    private String community_address;
    /**
     * Latitude and longitude are strings, and parsing them is up to the caller.
     */
    private String community_address_lat;
    private String community_address_lng;
    /**
     * The map is kept and handed out by reference, with no copy on get or set.
     */
    private Map<String, String> community_arr;
    private String community_contact;
    private String community_content;
    private Integer community_id;
    /**
     * community_img and community_img_all are separate strings; nothing here links them or splits
     * either one.
     */
    private String community_img;
    private String community_img_all;
    /**
     * community_tel and tel_to_call are independent fields, and neither getter falls back to the
     * other.
     */
    private String community_tel;
    private String community_title;
    private Integer is_vip;
    private String tel_to_call;
    private String user_id;
    private String user_type;

    /**
     * Starts false and changes only through setSelect; no other field derives it.
     */
    private boolean isSelect;
    /**
     * Defaults to 0 and is not checked against any range here.
     */
    private int position;

    public Integer getClass_id() {
        return class_id;
    }

    public String getCommunity_address() {
        return community_address;
    }

    public String getCommunity_address_lat() {
        return community_address_lat;
    }

    public String getCommunity_address_lng() {
        return community_address_lng;
    }

    public Map<String, String> getCommunity_arr() {
        return community_arr;
    }

    public String getCommunity_contact() {
        return community_contact;
    }

    public String getCommunity_content() {
        return community_content;
    }

    public Integer getCommunity_id() {
        return community_id;
    }

    public String getCommunity_img() {
        return community_img;
    }

    public String getCommunity_img_all() {
        return community_img_all;
    }

    public String getCommunity_tel() {
        return community_tel;
    }

    public String getCommunity_title() {
        return community_title;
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

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setClass_id(Integer class_id) {
        this.class_id = class_id;
    }

    public void setCommunity_address(String community_address) {
        this.community_address = community_address;
    }

    public void setCommunity_address_lat(String community_address_lat) {
        this.community_address_lat = community_address_lat;
    }

    public void setCommunity_address_lng(String community_address_lng) {
        this.community_address_lng = community_address_lng;
    }

    public void setCommunity_arr(Map<String, String> community_arr) {
        this.community_arr = community_arr;
    }

    public void setCommunity_contact(String community_contact) {
        this.community_contact = community_contact;
    }

    public void setCommunity_content(String community_content) {
        this.community_content = community_content;
    }

    public void setCommunity_id(Integer community_id) {
        this.community_id = community_id;
    }

    public void setCommunity_img(String community_img) {
        this.community_img = community_img;
    }

    public void setCommunity_img_all(String community_img_all) {
        this.community_img_all = community_img_all;
    }

    public void setCommunity_tel(String community_tel) {
        this.community_tel = community_tel;
    }

    public void setCommunity_title(String community_title) {
        this.community_title = community_title;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTel_to_call(String tel_to_call) {
        this.tel_to_call = tel_to_call;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
