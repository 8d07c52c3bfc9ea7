/*
 * Holds an order address with its coordinates, a list of strings and a list of string-to-string
 * maps, all behind plain getters and setters. The only added logic is in the coordinate getters,
 * which substitute zero for an unset value.
 */
package com.lanritec.recycler.entitys;

import java.util.List;
import java.util.Map;

public class GoodsTypeData {
    private List<String> car_model_arr;
    private String order_address;
    private String order_address_desc;
    private Double order_address_lat;
    private Double order_address_lng;
    private List<Map<String, String>> rc_arr;

    public List<String> getCar_model_arr() {
        return car_model_arr;
    }

    public String getOrder_address() {
        return order_address;
    }

    public String getOrder_address_desc() {
        return order_address_desc;
    }

    /**
     * The conditional mixes a Double with the int literal 0, so it yields a primitive double that
     * is then boxed again. An unset latitude therefore comes back as 0.0, never null, while the
     * setter still stores null as given; the longitude getter below works the same way.
     */
    public Double getOrder_address_lat() {
        return order_address_lat == null?0:order_address_lat;
    }

    public Double getOrder_address_lng() {
        return order_address_lng == null?0:order_address_lng;
    }

    public List<Map<String, String>> getRc_arr() {
        return rc_arr;
    }

    public void setCar_model_arr(List<String> car_model_arr) {
        this.car_model_arr = car_model_arr;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public void setOrder_address_desc(String order_address_desc) {
        this.order_address_desc = order_address_desc;
    }

    public void setOrder_address_lat(Double order_address_lat) {
        this.order_address_lat = order_address_lat;
    }

    public void setOrder_address_lng(Double order_address_lng) {
        this.order_address_lng = order_address_lng;
    }

    public void setRc_arr(List<Map<String, String>> rc_arr) {
        this.rc_arr = rc_arr;
    }

}
