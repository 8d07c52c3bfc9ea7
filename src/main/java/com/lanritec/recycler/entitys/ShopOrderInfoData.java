/*
 * Bean for one goods order. It holds header fields (number, date, status, total and delivery
 * contact) and order_list, with one String map per goods line.
 */
package com.lanritec.recycler.entitys;

import java.util.List;
import java.util.Map;

/**
 * Goods order from user/get-goods-order; order_status "1" is unpaid. order_list holds the goods.
 */
public class ShopOrderInfoData {
    private String id;
    private String order_no;
    private String order_date;
    /**
     * order_status is a String, so a status check must compare text such as "1", not a number.
     */
    private String order_status;
    /**
     * order_total is text, so parse it before any arithmetic.
     */
    private String order_total;
    private String order_address;
    private String order_contact;
    private String order_phone;
    /**
     * Each map holds one goods line keyed by the server's field names. The keys are not fixed by
     * this class, and a missing key reads as null from Map.get.
     */
    private List<Map<String, String>> order_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getOrder_address() {
        return order_address;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public String getOrder_contact() {
        return order_contact;
    }

    public void setOrder_contact(String order_contact) {
        this.order_contact = order_contact;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public void setOrder_phone(String order_phone) {
        this.order_phone = order_phone;
    }

    public List<Map<String, String>> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<Map<String, String>> order_list) {
        this.order_list = order_list;
    }
}
