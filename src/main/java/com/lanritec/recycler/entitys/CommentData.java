/*
 * Holds one evaluation entry and derives two display values from it: getListLabel splits the tag
 * string into a list, and getStar turns the score string into a whole number from 0 to 5. Both
 * results are cached on first read, so setting order_evaluation_tag or order_evaluation_score
 * afterwards does not change them. Calling setListLabel(null) makes the next getListLabel rebuild
 * from the current tag.
 */
package com.lanritec.recycler.entitys;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CommentData {
    private String collector_avatar;
    private String order_evaluation_remark;///备注
    private String order_evaluation_score;///评分
    private String order_evaluation_tag;///标签
    private String order_evaluation_time;///评论时间
    private String total_kg;

    private String user_avatar;
    private String user_nick_name;

    private List<String> listLabel;
    private boolean isInitLabel;
    private int viewType;
    /**
     * -1 marks the star value as not yet parsed; getStar replaces it on its first call, even when
     * parsing fails.
     */
    private int star = -1;

    public String getCollector_avatar() {
        return collector_avatar;
    }

    /**
     * A null or empty tag yields an empty list, which is still cached.
     */
    public List<String> getListLabel() {
        if (listLabel == null) {
            listLabel = new ArrayList<>();
            if (!TextUtils.isEmpty(order_evaluation_tag)) {
                // The bar is escaped because split takes a regex. For "a|b|c" the list is [a, b,
                // c], "a||b" keeps an empty middle entry, and split drops trailing empty pieces,
                // so "a|b|" gives [a, b].
                String[] temp = order_evaluation_tag.split("\\|");
                for (int i = 0; i < temp.length; i++) {
                    listLabel.add(temp[i]);
                }
            }
        }
        return listLabel;
    }

    public String getOrder_evaluation_remark() {
        return order_evaluation_remark;
    }

    public String getOrder_evaluation_score() {
        return order_evaluation_score;
    }

    public String getOrder_evaluation_tag() {
        return order_evaluation_tag;
    }

    public String getOrder_evaluation_time() {
        return order_evaluation_time;
    }

    /**
     * A score of "7" parses to 7 and is clamped to 5. A null, decimal or non-numeric score throws
     * NumberFormatException and leaves star at -1, which the clamp turns into 0. The clamped value
     * is stored, so later calls skip parsing; a parsed "-1" also ends as 0.
     */
    public int getStar() {
        if (star == -1) {
            try {
                star = Integer.valueOf(order_evaluation_score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (star < 0) {
            star = 0;
        } else if (star > 5) {
            star = 5;
        }
        return star;
    }

    public String getTotal_kg() {
        return total_kg;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isInitLabel() {
        return isInitLabel;
    }

    public void setCollector_avatar(String collector_avatar) {
        this.collector_avatar = collector_avatar;
    }

    public void setInitLabel(boolean initLabel) {
        isInitLabel = initLabel;
    }

    public void setListLabel(List<String> listLabel) {
        this.listLabel = listLabel;
    }

    public void setOrder_evaluation_remark(String order_evaluation_remark) {
        this.order_evaluation_remark = order_evaluation_remark;
    }

    public void setOrder_evaluation_score(String order_evaluation_score) {
        this.order_evaluation_score = order_evaluation_score;
    }

    public void setOrder_evaluation_tag(String order_evaluation_tag) {
        this.order_evaluation_tag = order_evaluation_tag;
    }

    public void setOrder_evaluation_time(String order_evaluation_time) {
        this.order_evaluation_time = order_evaluation_time;
    }

    public void setTotal_kg(String total_kg) {
        this.total_kg = total_kg;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
