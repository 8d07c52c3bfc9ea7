// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation), as built by the
// LocationClient stand-in.
package com.baidu.location;

public class BDLocation {

    /** A network fix (the kind the stand-in reports when a place is set). */
    public static final int TypeNetWorkLocation = 161;
    /** A GPS fix. */
    public static final int TypeGpsLocation = 61;
    /** An offline fix. */
    public static final int TypeOffLineLocation = 66;
    /** No usable location source: the stand-in's answer when no place is set. */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private float direction = -1f;
    private String city;
    private String addrStr;

    BDLocation() {
    }

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.locType = TypeNetWorkLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", city=" + city + ", addrStr=" + addrStr + "}";
    }
}
