/*
 * Bean for a collector's profile: identity and contact fields, three summary figures kept as
 * Strings, and a list of CommentData reviews.
 */
package com.lanritec.recycler.entitys;

import java.util.List;

/**
 * Collector home page from user/collector-home: the collector's figures and one page of reviews.
 */
public class CollectorDetailData {
    private String collector_id;
    private String collector_name;
    private String collector_avatar;
    private String collector_mobile;
    /**
     * order_count, order_evaluation_score and total_kg are Strings, so they can be shown as they
     * are but must be parsed before any comparison or sum. A score of "4.5" is not a number until
     * it is parsed.
     */
    private String order_count;
    private String order_evaluation_score;
    private String total_kg;
    /**
     * comment is null when never set, so check it before iterating. Passed as an adapter's list,
     * it gives getItemCount 0.
     */
    private List<CommentData> comment;

    public String getCollector_id() {
        return collector_id;
    }

    public void setCollector_id(String collector_id) {
        this.collector_id = collector_id;
    }

    public String getCollector_name() {
        return collector_name;
    }

    public void setCollector_name(String collector_name) {
        this.collector_name = collector_name;
    }

    public String getCollector_avatar() {
        return collector_avatar;
    }

    public void setCollector_avatar(String collector_avatar) {
        this.collector_avatar = collector_avatar;
    }

    public String getCollector_mobile() {
        return collector_mobile;
    }

    public void setCollector_mobile(String collector_mobile) {
        this.collector_mobile = collector_mobile;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getOrder_evaluation_score() {
        return order_evaluation_score;
    }

    public void setOrder_evaluation_score(String order_evaluation_score) {
        this.order_evaluation_score = order_evaluation_score;
    }

    public String getTotal_kg() {
        return total_kg;
    }

    public void setTotal_kg(String total_kg) {
        this.total_kg = total_kg;
    }

    public List<CommentData> getComment() {
        return comment;
    }

    public void setComment(List<CommentData> comment) {
        this.comment = comment;
    }
}
