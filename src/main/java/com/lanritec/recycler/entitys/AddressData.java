/*
 * Holds one address record as plain fields with a getter and setter for each, and no logic or
 * validation; every getter returns the stored value unchanged, null included.
 */
package com.lanritec.recycler.entitys;

import java.util.Map;

@SuppressWarnings("unused")
public class AddressData {
    private String address_address;
    /**
     * address_area, address_id and is_default are boxed Integers, so they stay null until set, and
     * a caller unboxing one of them into an int then gets a NullPointerException.
     */
    private Integer address_area;
    /**
     * The map is stored and returned by reference, with no copy on get or set, so a change a
     * caller makes to it shows in this object.
     */
    private Map<String, String> address_arr;
    private String address_contact;
    private String address_desc;
    private Integer address_id;
    /**
     * Coordinates are kept as strings; any numeric parsing is left to the caller.
     */
    private String address_lat;
    private String address_lng;
    private String address_tel;
    private Integer is_default;

    public String getAddress_address() { return address_address; }

    public Integer getAddress_area() { return address_area;}

    public Map<String, String> getAddress_arr() { return address_arr; }

    public String getAddress_contact() { return address_contact; }

    public String getAddress_desc() { return address_desc; }

    public Integer getAddress_id() { return address_id; }

    public String getAddress_lat() { return address_lat; }

    public String getAddress_lng() { return address_lng; }

    public String getAddress_tel() { return address_tel; }

    public Integer getIs_default() { return is_default; }

    public void setAddress_address(String address_address) { this.address_address = address_address; }

    public void setAddress_area(Integer address_area) { this.address_area = address_area; }

    public void setAddress_arr(Map<String, String> address_arr) { this.address_arr = address_arr; }

    public void setAddress_contact(String address_contact) { this.address_contact = address_contact; }

    public void setAddress_desc(String address_desc) { this.address_desc = address_desc; }

    public void setAddress_id(Integer address_id) { this.address_id = address_id; }

    public void setAddress_lat(String address_lat) { this.address_lat = address_lat; }

    public void setAddress_lng(String address_lng) { this.address_lng = address_lng; }

    public void setAddress_tel(String address_tel) { this.address_tel = address_tel; }

    public void setIs_default(Integer is_default) { this.is_default = is_default; }
}
