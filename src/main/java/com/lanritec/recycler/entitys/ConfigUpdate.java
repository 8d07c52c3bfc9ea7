/*
 * Holds an update notice with a version number, name, title, remark, download URL and force flag,
 * all plain fields. It is Serializable, so it can be passed whole through Java serialization.
 * Unlike ConfigData, isforce here is a primitive boolean that defaults to false, and
 * getVersion_code applies no default, so it returns null when unset.
 */
package com.lanritec.recycler.entitys;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ConfigUpdate implements Serializable {
    /**
     * Read through isIsforce, whose name joins the is prefix to the field name.
     */
    private boolean isforce;
    /**
     * Boxed, so unboxing a null value into an int throws NullPointerException.
     */
    private Integer version_code;
    private String version_down_url;
    private String version_name;
    private String version_remark;
    private String version_title;

    public Integer getVersion_code() {
        return version_code;
    }

    public String getVersion_down_url() {
        return version_down_url;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_remark() {
        return version_remark;
    }

    public String getVersion_title() {
        return version_title;
    }

    public boolean isIsforce() {
        return isforce;
    }

    public void setIsforce(boolean isforce) {
        this.isforce = isforce;
    }

    public void setVersion_code(Integer version_code) {
        this.version_code = version_code;
    }

    public void setVersion_down_url(String version_down_url) {
        this.version_down_url = version_down_url;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_remark(String version_remark) {
        this.version_remark = version_remark;
    }

    public void setVersion_title(String version_title) {
        this.version_title = version_title;
    }
}
