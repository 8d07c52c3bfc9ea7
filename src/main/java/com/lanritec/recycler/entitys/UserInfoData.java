/*
 * Bundles a share link, a string-to-string map and a nullable Integer role. The accessors pass
 * each value straight through, and the map is returned as the same reference that was set.
 */
package com.lanritec.recycler.entitys;

import java.util.Map;

public class UserInfoData {
    private String share_url;
    private Map<String, String> user_arr;
    private Integer user_role;

    public String getShare_url() {
        return share_url;
    }

    public Map<String, String> getUser_arr() {
        return user_arr;
    }

    public Integer getUser_role() {
        return user_role;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setUser_arr(Map<String, String> user_arr) {
        this.user_arr = user_arr;
    }

    public void setUser_role(Integer user_role) {
        this.user_role = user_role;
    }
}
