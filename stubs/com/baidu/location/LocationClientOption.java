// Stand-in for the Baidu location SDK's request settings (com.baidu.location.LocationClientOption):
// the LocationClient stand-in reports the set place whatever they say, so they are not kept.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setAddrType(String addrType) {
    }
}
