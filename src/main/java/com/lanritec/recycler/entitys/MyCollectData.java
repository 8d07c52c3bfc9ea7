/*
 * Pairs a list of CollectorData entries with two totals kept as strings, so any arithmetic on the
 * totals needs the caller to parse them first.
 */
package com.lanritec.recycler.entitys;

import java.util.List;

public class MyCollectData {
    private List<CollectorData> comment;
    private String total_kg;
    private String total_order;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CollectorData> getComment() {
        return comment;
    }

    public String getTotal_kg() {
        return total_kg;
    }

    public String getTotal_order() {
        return total_order;
    }

    public void setComment(List<CollectorData> comment) {
        this.comment = comment;
    }

    public void setTotal_kg(String total_kg) {
        this.total_kg = total_kg;
    }

    public void setTotal_order(String total_order) {
        this.total_order = total_order;
    }
}
