/*
 * Carries one order's details as a flat bean: identifiers, address text and coordinates, amount
 * and weight, timestamps, status codes, images and the ordering user's contact fields. Each
 * accessor is a plain field read or write with no defaults or checks, so each getter returns
 * exactly what was last set, including null. Object-typed numbers such as juli, order_status and
 * order_user_id can be null. Coordinates here are strings, unlike the Double pair kept by
 * GoodsTypeData.
 */
package com.lanritec.recycler.entitys;

import java.util.List;

public class OrderInfoData {
    /**
     * This is the only Double in the class, and its getter has no default, so unboxing an unset
     * value to a double throws NullPointerException.
     */
    private Double juli;
    private String order_add_time;
    private String order_address;
    private String order_address_desc;
    /**
     * Latitude and longitude are held as text, so callers must parse them before any numeric use
     * and must handle null or non-numeric strings themselves.
     */
    private String order_address_lat;
    private String order_address_lng;
    /**
     * Amount and weight are strings as well, and no rounding or formatting is applied here.
     */
    private String order_amount;
    private String order_car_model;
    private String order_complete_time;
    private String order_id;
    /**
     * The image list is stored and returned by reference, so changes made through the getter's
     * result are visible in this object.
     */
    private List<String> order_imgs;
    /**
     * Pay status, order status and user id are Integer, so each may be null when unset. Comparing
     * one with == against an int unboxes it and throws on null.
     */
    private Integer order_pay_status;
    private String order_rc_id;
    private String order_rc_name;
    private String order_remark;
    private String order_sn;
    private Integer order_status;
    private Integer order_user_id;
    private String order_user_name;
    private String order_weight;
    private String user_address;
    private String user_avatar;
    private String user_mobile;

    public Double getJuli() {
        return juli;
    }

    public String getOrder_add_time() {
        return order_add_time;
    }

    public String getOrder_address() {
        return order_address;
    }

    public String getOrder_address_desc() {
        return order_address_desc;
    }

    public String getOrder_address_lat() {
        return order_address_lat;
    }

    public String getOrder_address_lng() {
        return order_address_lng;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_car_model() {
        return order_car_model;
    }

    public String getOrder_complete_time() {
        return order_complete_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public List<String> getOrder_imgs() {
        return order_imgs;
    }

    public Integer getOrder_pay_status() {
        return order_pay_status;
    }

    public String getOrder_rc_id() {
        return order_rc_id;
    }

    public String getOrder_rc_name() {
        return order_rc_name;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    /**
     * Returns the boxed value unchanged. This class defines no set of allowed codes, so any
     * meaning given to them lives with the callers.
     */
    public Integer getOrder_status() {
        return order_status;
    }

    public Integer getOrder_user_id() {
        return order_user_id;
    }

    public String getOrder_user_name() {
        return order_user_name;
    }

    public String getOrder_weight() {
        return order_weight;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    /**
     * Setters store their arguments as given without validation, so a null or out-of-range value
     * passes straight through to the getters.
     */
    public void setJuli(Double juli) {
        this.juli = juli;
    }

    public void setOrder_add_time(String order_add_time) {
        this.order_add_time = order_add_time;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public void setOrder_address_desc(String order_address_desc) {
        this.order_address_desc = order_address_desc;
    }

    public void setOrder_address_lat(String order_address_lat) {
        this.order_address_lat = order_address_lat;
    }

    public void setOrder_address_lng(String order_address_lng) {
        this.order_address_lng = order_address_lng;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_car_model(String order_car_model) {
        this.order_car_model = order_car_model;
    }

    public void setOrder_complete_time(String order_complete_time) {
        this.order_complete_time = order_complete_time;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_imgs(List<String> order_imgs) {
        this.order_imgs = order_imgs;
    }

    public void setOrder_pay_status(Integer order_pay_status) {
        this.order_pay_status = order_pay_status;
    }

    public void setOrder_rc_id(String order_rc_id) {
        this.order_rc_id = order_rc_id;
    }

    public void setOrder_rc_name(String order_rc_name) {
        this.order_rc_name = order_rc_name;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public void setOrder_user_id(Integer order_user_id) {
        this.order_user_id = order_user_id;
    }

    public void setOrder_user_name(String order_user_name) {
        this.order_user_name = order_user_name;
    }

    public void setOrder_weight(String order_weight) {
        this.order_weight = order_weight;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }


}
