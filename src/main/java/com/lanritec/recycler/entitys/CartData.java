/*
 * Bean for one cart line. id names the cart entry and goods_id names the goods; the two are
 * separate keys.
 */
package com.lanritec.recycler.entitys;

/**
 * Cart line from user/get-cart-list. position and select are kept on the client only: select marks
 * the line for delete or checkout.
 */
public class CartData {
    private String id;
    private String goods_id;
    private String goods_name;
    private String goods_img;
    /**
     * goods_price is a String while goods_num is an int, so a line total needs the price parsed
     * first. For example, "12.50" with 2 pieces gives 25.00.
     */
    private String goods_price;
    private int goods_num;
    /**
     * position defaults to 0, and select to false, until the client sets them.
     */
    private int position;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
