/*
 * Holds one collector record with getters and setters, and adds a default on three reads: an empty
 * id reads as "", an empty total weight reads as "0", and the label list is built on first read.
 * The label list lives in listLabel, which getListLabel and setListLabel share. Once it is built
 * or set, later reads return that same list object until setListLabel replaces it. viewType and
 * isInitLabel are plain fields kept alongside the record data.
 */
package com.lanritec.recycler.entitys;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings("unused")
public class CollectorData {
    private String collection_id;
    private String collector_avatar;
    private String collector_id;
    private String collector_license_plate;
    private String collector_mobile;
    private String collector_name;
    private String collector_position_lat;
    private String collector_position_lng;
    private String collector_vehicle_type;

    /**
     * Count, score and weight arrive and stay as strings; only getTotal_kg supplies a default.
     */
    private String order_count;
    private String order_evaluation_score;
    private String total_kg;

    private List<String> listLabel;
    private boolean isInitLabel;
    private int viewType;

    public String getCollection_id() {
        return collection_id;
    }

    public String getCollector_avatar() {
        return collector_avatar;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers always get a non-null id.
     */
    public String getCollector_id() {
        return TextUtils.isEmpty(collector_id) ? "" : collector_id;
    }

    public String getCollector_license_plate() {
        return collector_license_plate;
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

    public String getCollector_vehicle_type() {
        return collector_vehicle_type;
    }

    /**
     * Builds the list only while listLabel is null, so a list passed to setListLabel, even an
     * empty one, is returned as is. Each random draw uses a new Random instance. The second check
     * always adds one of its two labels, and the other three checks each add theirs half the time,
     * so a built list holds 11 to 14 entries.
     */
    public List<String> getListLabel() {
        if (listLabel == null) {
            listLabel = new ArrayList<>();
            if (new Random().nextBoolean()) listLabel.add("人帅");
            if (new Random().nextBoolean()) listLabel.add("态度好");
            else listLabel.add("态度差");
            if (new Random().nextBoolean()) listLabel.add("效率");
            if (new Random().nextBoolean()) listLabel.add("真诚");
            // Appends ten fixed labels: the prefix plus i for i = 0..9 gives 标签10 through 标签19.
            for (int i = 0; i < 10; i++) {
                listLabel.add("标签1" + i);
            }
        }
        return listLabel;
    }

    public String getOrder_count() {
        return this.order_count;
    }

    public String getOrder_evaluation_score() {
        return order_evaluation_score;
    }

    /**
     * A null or empty weight reads as "0", so callers always get a non-empty string.
     */
    public String getTotal_kg() {
        return TextUtils.isEmpty(total_kg) ? "0" : total_kg;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isInitLabel() {
        return isInitLabel;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public void setCollector_avatar(String collector_avatar) {
        this.collector_avatar = collector_avatar;
    }

    public void setCollector_id(String collector_id) {
        this.collector_id = collector_id;
    }

    public void setCollector_license_plate(String collector_license_plate) {
        this.collector_license_plate = collector_license_plate;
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

    public void setCollector_vehicle_type(String collector_vehicle_type) {
        this.collector_vehicle_type = collector_vehicle_type;
    }

    public void setInitLabel(boolean initLabel) {
        isInitLabel = initLabel;
    }

    public void setListLabel(List<String> listLabel) {
        this.listLabel = listLabel;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public void setOrder_evaluation_score(String order_evaluation_score) {
        this.order_evaluation_score = order_evaluation_score;
    }

    public void setTotal_kg(String total_kg) {
        this.total_kg = total_kg;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Sets only the name; every other field keeps its default of null, false or 0.
     */
    public CollectorData(String collector_name) {
        this.collector_name = collector_name;
    }

    public CollectorData() {
    }
}
