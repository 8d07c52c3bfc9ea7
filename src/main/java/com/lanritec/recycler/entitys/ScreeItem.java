/*
 * Holds one filter option. The constructor sets all three fields at once, and setSelect lets the
 * choice be toggled as the user picks.
 */
package com.lanritec.recycler.entitys;

/**
 * One option of a filter dialog: id, label and whether it is chosen.
 */
public class ScreeItem {
    /**
     * rc_id and rc_name share their names with SiteClassData's fields, so a station class maps
     * onto an option field by field.
     */
    private String rc_id;
    private String rc_name;
    private boolean select;

    public ScreeItem(String rc_id, String rc_name, boolean select) {
        this.rc_id = rc_id;
        this.rc_name = rc_name;
        this.select = select;
    }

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
