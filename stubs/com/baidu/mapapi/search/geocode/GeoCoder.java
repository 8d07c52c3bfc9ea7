// Stand-in for the Baidu map SDK's geocoding service (com.baidu.mapapi.search.geocode.GeoCoder).
// The service is out of reach, so a reverse geocode answers, for any point, with the place set by
// the system properties recycler.province, recycler.city, recycler.district and recycler.address
// (the same setting the LocationClient stand-in reports), as one POI at the asked point, named by
// the street and number that follow the areas in the address. Without recycler.city it answers
// RESULT_NOT_FOUND. Answers come from the main looper, as the SDK's do.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = answer(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult answer(ReverseGeoCodeOption option) {
        String city = System.getProperty("recycler.city");
        if (city == null || city.isEmpty()) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = System.getProperty("recycler.province", "");
        detail.city = city;
        String address = System.getProperty("recycler.address", "");
        String district = System.getProperty("recycler.district", "");
        // The place's own name, as a geocoder gives it: the address after its province, city and district.
        String name = address;
        for (String area : new String[]{detail.province, city, district}) {
            if (!area.isEmpty() && name.startsWith(area)) name = name.substring(area.length());
        }
        PoiInfo poi = new PoiInfo();
        poi.name = name.isEmpty() ? city + district : name;
        poi.address = address;
        poi.city = city;
        poi.location = option.location;
        List<PoiInfo> pois = new ArrayList<>();
        pois.add(poi);
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, detail, pois);
    }

    public void destroy() {
        destroyed = true;
    }
}
