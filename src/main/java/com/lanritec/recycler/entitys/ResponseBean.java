package com.lanritec.recycler.entitys;

import java.util.List;

/**
 * Envelope of every server answer. code is "success" or "error" ("login_error" for an unknown
 * token); message is shown to the user; current_page and total_page drive load-more on paged
 * lists, and total_count / total_amount are the order-history totals. image_list holds the image
 * URLs of a chat page, in the order the messages' images_position counts.
 */
public class ResponseBean<T> {
    private String code;
    private String message;
    private T data;
    private int current_page;
    private int total_page;
    private String total_count;
    private String total_amount;
    private List<String> image_list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }
}
