/*
 * Holds one ranked user's counters, flags, profile fields and share link. The counters are stored
 * as int, but several of their accessors are typed Integer. Values are therefore boxed on the way
 * out and unboxed on the way in.
 */
package com.lanritec.recycler.entitys;

import java.util.Map;

public class TopUserData {
    /**
     * These int fields default to 0 on an unset instance, so getFabulous_num, getFlower_num and
     * getTopCount never return null despite their Integer return type.
     */
    private int fabulous_num;
    private int flower_num;
    private int is_fabulous;
    private int is_flower;
    /**
     * position is a plain int set only through its setter, and nothing here checks it against
     * topCount.
     */
    private int position;
    private String share_url;
    private int topCount;
    private Map<String, String> user_arr;
    private String user_avatar;
    /**
     * user_id and user_role are true Integer fields and can be null, unlike the boxed counters
     * above.
     */
    private Integer user_id;
    private String user_name;
    private Integer user_role;

    public Integer getFabulous_num() {
        return fabulous_num;
    }

    public Integer getFlower_num() {
        return flower_num;
    }

    public int getIs_fabulous() {
        return is_fabulous;
    }

    public int getIs_flower() {
        return is_flower;
    }

    public int getPosition() {
        return position;
    }

    public String getShare_url() {
        return share_url;
    }

    public Integer getTopCount() {
        return topCount;
    }

    public Map<String, String> getUser_arr() {
        return user_arr;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public Integer getUser_role() {
        return user_role;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException. The
     * same holds for setFlower_num and setTopCount.
     */
    public void setFabulous_num(Integer fabulous_num) {
        this.fabulous_num = fabulous_num;
    }

    public void setFlower_num(Integer flower_num) {
        this.flower_num = flower_num;
    }

    public void setIs_fabulous(int is_fabulous) {
        this.is_fabulous = is_fabulous;
    }

    public void setIs_flower(int is_flower) {
        this.is_flower = is_flower;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTopCount(Integer topCount) {
        this.topCount = topCount;
    }

    public void setUser_arr(Map<String, String> user_arr) {
        this.user_arr = user_arr;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_role(Integer user_role) {
        this.user_role = user_role;
    }
}
