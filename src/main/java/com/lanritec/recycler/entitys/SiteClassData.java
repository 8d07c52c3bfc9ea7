/*
 * Bean for one station class: rc_id and rc_name, the same id and label fields that ScreeItem uses.
 */
package com.lanritec.recycler.entitys;

/**
 * Station class from public/get-site-class-detail.
 */
public class SiteClassData {
    private String rc_id;
    private String rc_name;

    public String getRc_id() {
        return rc_id;
    }

    public void setRc_id(String rc_id) {
        this.rc_id = rc_id;
    }

    public String getRc_name() {
        return rc_name;
    }

    public void setRc_name(String rc_name) {
        this.rc_name = rc_name;
    }
}
