/*
 * Holds a smaller collector record than CollectorData and uses the same label logic: plain getters
 * and setters plus a label list built lazily on first read and then cached. Unlike CollectorData,
 * getCollector_id returns the stored value unchanged, so it can be null.
 */
package com.lanritec.recycler.entitys;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CollectorDate {
    private String collector_avatar;
    private String collector_id;
    private String collector_mobile;
    private String collector_name;
    private String collector_position_lat;
    private String collector_position_lng;

    private int viewType;
    /**
     * Shared by getListLabel and setListLabel; null means the next getListLabel call builds a new
     * list.
     */
    private List<String> listLabel;
    private boolean isInitLabel;

    public String getCollector_avatar() {
        return collector_avatar;
    }

    public String getCollector_id() {
        return collector_id;
    }

    public String getCollector_mobile() {
        return collector_mobile;
    }

    public String getCollector_name() {
        return collector_name;
    }

    public String getCollector_position_lat() {
        return collector_position_lat;
    }

    public String getCollector_position_lng() {
        return collector_position_lng;
    }

    /**
     * One label of the pair is always present, three others each appear with probability one half,
     * and ten fixed labels follow, for 11 to 14 entries. Because the result is cached, repeated
     * calls return the same list.
     */
    public List<String> getListLabel() {
        if (listLabel == null) {
            listLabel = new ArrayList<>();
            if (new Random().nextBoolean()) listLabel.add("人帅");
            if (new Random().nextBoolean()) listLabel.add("态度好");
            else listLabel.add("态度差");
            if (new Random().nextBoolean()) listLabel.add("效率");
            if (new Random().nextBoolean()) listLabel.add("真诚");
            // Appends 标签10 through 标签19, the prefix joined with i from 0 to 9.
            for (int i = 0; i < 10; i++) {
                listLabel.add("标签1" + i);
            }
        }
        return listLabel;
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

    public void setCollector_id(String collector_id) {
        this.collector_id = collector_id;
    }

    public void setCollector_mobile(String collector_mobile) {
        this.collector_mobile = collector_mobile;
    }

    public void setCollector_name(String collector_name) {
        this.collector_name = collector_name;
    }

    public void setCollector_position_lat(String collector_position_lat) {
        this.collector_position_lat = collector_position_lat;
    }

    public void setCollector_position_lng(String collector_position_lng) {
        this.collector_position_lng = collector_position_lng;
    }

    public void setInitLabel(boolean initLabel) {
        isInitLabel = initLabel;
    }

    public void setListLabel(List<String> listLabel) {
        this.listLabel = listLabel;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Only the name is set; listLabel stays null, so the first getListLabel call fills it.
     */
    public CollectorDate(String collector_name) {
        this.collector_name = collector_name;
    }

    public CollectorDate() {
    }
}
