package com.lanritec.recycler.entitys;

import java.util.List;
import java.util.Map;

/**
 * The collector's reviews from collector/collector-get-comment: order count, total weight and one
 * page of reviews (user_nick_name, user_avatar, order_evaluation_score, order_evaluation_remark,
 * order_evaluation_tag, order_evaluation_time).
 */
public class MyEvaluationData {
    private String order_total;
    private String sum_weight;
    private List<Map<String, String>> comment;

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getSum_weight() {
        return sum_weight;
    }

    public void setSum_weight(String sum_weight) {
        this.sum_weight = sum_weight;
    }

    public List<Map<String, String>> getComment() {
        return comment;
    }

    public void setComment(List<Map<String, String>> comment) {
        this.comment = comment;
    }
}
