/*
 * Holds the data used to score one order: the collector's name and avatar, the order id and a list
 * of score tags, with plain getters and setters and no defaults.
 */
package com.lanritec.recycler.entitys;

import java.util.List;

@SuppressWarnings("unused")
public class CommentScoreData {
    private String collector_avatar;
    private String collector_name;
    private String order_id;
    /**
     * Stays null until set, and the getter returns the same list object it was given.
     */
    private List<String> score_tag;

    public String getCollector_avatar() {
        return collector_avatar;
    }

    public String getCollector_name() {
        return collector_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public List<String> getScore_tag() {
        return score_tag;
    }

    public void setCollector_avatar(String collector_avatar) {
        this.collector_avatar = collector_avatar;
    }

    public void setCollector_name(String collector_name) {
        this.collector_name = collector_name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setScore_tag(List<String> score_tag) {
        this.score_tag = score_tag;
    }
}
