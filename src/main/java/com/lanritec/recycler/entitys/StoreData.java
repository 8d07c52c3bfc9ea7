/*
 * Describes a store listing: title, text, image, collector id, several counters and a list of
 * goods entries, each entry a string-to-string map. Every value, counters included, is a String
 * and passes through its getter and setter unchanged.
 */
package com.lanritec.recycler.entitys;

import java.util.List;
import java.util.Map;

public class StoreData {
    /**
     * Browse, click and consulting counts are text, so incrementing or comparing them as numbers
     * requires parsing. A null or non-numeric value must be handled by the caller.
     */
    private String browse_num;
    private String click_num;
    private String collector_id;
    private String consulting_num;
    private List<Map<String, String>> goods_list;
    /**
     * Here juli is a String, whereas OrderInfoData keeps a field of the same name as a Double.
     */
    private String juli;
    private String store_content;
    private String store_img;
    private String store_title;

    public String getBrowse_num() {
        return browse_num;
    }

    public String getClick_num() {
        return click_num;
    }

    public String getCollector_id() {
        return collector_id;
    }

    public String getConsulting_num() {
        return consulting_num;
    }

    /**
     * Returns the stored list itself. The keys of each map are not fixed by this class.
     */
    public List<Map<String, String>> getGoods_list() {
        return goods_list;
    }

    public String getJuli() {
        return juli;
    }

    public String getStore_content() {
        return store_content;
    }

    public String getStore_img() {
        return store_img;
    }

    public String getStore_title() {
        return store_title;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public void setCollector_id(String collector_id) {
        this.collector_id = collector_id;
    }

    public void setConsulting_num(String consulting_num) {
        this.consulting_num = consulting_num;
    }

    public void setGoods_list(List<Map<String, String>> goods_list) {
        this.goods_list = goods_list;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public void setStore_content(String store_content) {
        this.store_content = store_content;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public void setStore_title(String store_title) {
        this.store_title = store_title;
    }
}
