/*
 * Bean for one goods item: id, name, image, price and goods_num, all Strings with getters and
 * setters.
 */
package com.lanritec.recycler.entitys;

/**
 * Goods from public/get-goods-detail; the description is opened as a web page by goods_id.
 */
public class GoodsData {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_price;
    /**
     * goods_num is a String here but an int in CartData. Moving a count between the two needs
     * Integer.parseInt, which throws on an empty or non-numeric value.
     */
    private String goods_num;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
}
