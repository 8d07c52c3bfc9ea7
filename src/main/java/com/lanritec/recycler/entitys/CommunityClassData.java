/*
 * Bean for one community class: its id, display name and image, all Strings with getters and
 * setters.
 */
package com.lanritec.recycler.entitys;

/**
 * Community class from user/get-community-class-detail.
 */
public class CommunityClassData {
    /**
     * id is a String even when it holds digits, so match it with equals.
     */
    private String id;
    private String class_name;
    private String class_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_img() {
        return class_img;
    }

    public void setClass_img(String class_img) {
        this.class_img = class_img;
    }
}
