/*
 * Holds a set of app settings, mostly as strings, and implements Serializable, so an instance can
 * be written out with Java serialization and read back with every field. Two getters supply
 * defaults: getIsforce returns "0" when the flag is null or empty, and getVersion_code returns 1
 * when no code is set. All other getters return the stored value, possibly null. The image fields
 * have getters only, so nothing in this class assigns them.
 */
package com.lanritec.recycler.entitys;

import android.text.TextUtils;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ConfigData implements Serializable {
    /**
     * Values stay strings even where they look numeric, such as the deposits and the commission;
     * converting them is left to callers.
     */
    private String about_link;
    /**
     * appImages1 to appImages14 and appImagesService have no setters, so only code that writes
     * fields directly can fill them, such as Java deserialization.
     */
    private String appImages1;
    private String appImages10;
    private String appImages11;
    private String appImages12;
    private String appImages13;
    private String appImages14;
    private String appImages2;
    private String appImages3;
    private String appImages4;
    private String appImages5;
    private String appImages6;
    private String appImages7;
    private String appImages8;
    private String appImages9;
    private String appImagesService;
    private String collector_deposit;
    private String collector_deposit_tricycle;
    private String commission;
    private String email;
    private String help_link;
    /**
     * Kept as a string here, unlike the boolean isforce in ConfigUpdate; getIsforce supplies its
     * default.
     */
    private String isforce;
    /**
     * Each menu image comes as a pair, a plain one and an _on one, while menuImagesLogo stands
     * alone. Like the appImages fields, none of them has a setter.
     */
    private String menuImages1;
    private String menuImages1_on;
    private String menuImages2;
    private String menuImages2_on;
    private String menuImages3;
    private String menuImages3_on;
    private String menuImages4;
    private String menuImages4_on;
    private String menuImages5;
    private String menuImages5_on;
    private String menuImagesLogo;
    private String open_city;
    private String operation_guide;
    private String privacy_agreement;
    private String recovery_agreement;
    private String recovery_range;
    private String rejection_order_reason;
    private String rejection_order_reason_user;
    private String service_phone;
    private String tel_num;
    private String user_agreement;
    /**
     * The only boxed numeric field here; getVersion_code masks a null value.
     */
    private Integer version_code;
    private String version_down_url;
    private String version_name;
    private String version_remark;

    public String getAbout_link() {
        return about_link;
    }

    public String getAppImages1() {
        return appImages1;
    }

    public String getAppImages10() {
        return appImages10;
    }

    public String getAppImages11() {
        return appImages11;
    }

    public String getAppImages12() {
        return appImages12;
    }

    public String getAppImages13() {
        return appImages13;
    }

    public String getAppImages14() {
        return appImages14;
    }

    public String getAppImages2() {
        return appImages2;
    }

    public String getAppImages3() {
        return appImages3;
    }

    public String getAppImages4() {
        return appImages4;
    }

    public String getAppImages5() {
        return appImages5;
    }

    public String getAppImages6() {
        return appImages6;
    }

    public String getAppImages7() {
        return appImages7;
    }

    public String getAppImages8() {
        return appImages8;
    }

    public String getAppImages9() {
        return appImages9;
    }

    public String getAppImagesService() {
        return appImagesService;
    }

    public String getCollector_deposit() {
        return collector_deposit;
    }

    public String getCollector_deposit_tricycle() {
        return collector_deposit_tricycle;
    }

    public String getCommission() {
        return commission;
    }

    public String getEmail() {
        return email;
    }

    public String getHelp_link() {
        return help_link;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so callers always get a non-empty string.
     */
    public String getIsforce() {
        return TextUtils.isEmpty(isforce) ? "0" : isforce;
    }

    public String getMenuImages1() {
        return menuImages1;
    }

    public String getMenuImages1_on() {
        return menuImages1_on;
    }

    public String getMenuImages2() {
        return menuImages2;
    }

    public String getMenuImages2_on() {
        return menuImages2_on;
    }

    public String getMenuImages3() {
        return menuImages3;
    }

    public String getMenuImages3_on() {
        return menuImages3_on;
    }

    public String getMenuImages4() {
        return menuImages4;
    }

    public String getMenuImages4_on() {
        return menuImages4_on;
    }

    public String getMenuImages5() {
        return menuImages5;
    }

    public String getMenuImages5_on() {
        return menuImages5_on;
    }

    public String getMenuImagesLogo() {
        return menuImagesLogo;
    }

    public String getOpen_city() {
        return open_city;
    }

    public String getOperation_guide() {
        return operation_guide;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public String getRecovery_agreement() {
        return recovery_agreement;
    }

    public String getRecovery_range() {
        return recovery_range;
    }

    public String getRejection_order_reason() {
        return rejection_order_reason;
    }

    public String getRejection_order_reason_user() {
        return rejection_order_reason_user;
    }

    public String getService_phone() {
        return service_phone;
    }

    public String getTel_num() {
        return tel_num;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    /**
     * A null code reads as 1, so callers unboxing the result into an int never hit a
     * NullPointerException; a stored 0 or negative value is returned as is.
     */
    public Integer getVersion_code() {
        return version_code == null ? 1 : version_code;
    }

    public String getVersion_down_url() {
        return version_down_url;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_remark() {
        return version_remark;
    }

    public void setAbout_link(String about_link) {
        this.about_link = about_link;
    }

    public void setCollector_deposit(String collector_deposit) {
        this.collector_deposit = collector_deposit;
    }

    public void setCollector_deposit_tricycle(String collector_deposit_tricycle) {
        this.collector_deposit_tricycle = collector_deposit_tricycle;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHelp_link(String help_link) {
        this.help_link = help_link;
    }

    /**
     * Stores the raw value; an empty string passed here still reads back as "0".
     */
    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public void setOpen_city(String open_city) {
        this.open_city = open_city;
    }

    public void setOperation_guide(String operation_guide) {
        this.operation_guide = operation_guide;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public void setRecovery_agreement(String recovery_agreement) {
        this.recovery_agreement = recovery_agreement;
    }

    public void setRecovery_range(String recovery_range) {
        this.recovery_range = recovery_range;
    }

    public void setRejection_order_reason(String rejection_order_reason) {
        this.rejection_order_reason = rejection_order_reason;
    }

    public void setRejection_order_reason_user(String rejection_order_reason_user) {
        this.rejection_order_reason_user = rejection_order_reason_user;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public void setTel_num(String tel_num) {
        this.tel_num = tel_num;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    /**
     * Null is accepted here, and the getter then reports 1.
     */
    public void setVersion_code(Integer version_code) {
        this.version_code = version_code;
    }

    public void setVersion_down_url(String version_down_url) {
        this.version_down_url = version_down_url;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_remark(String version_remark) {
        this.version_remark = version_remark;
    }
}
