// Stand-in for the Baidu map SDK's place suggestion service
// (com.baidu.mapapi.search.sug.SuggestionSearch). The service is out of reach, so a request is
// answered from the place set by the system properties recycler.lat, recycler.lng, recycler.city,
// recycler.district and recycler.address (the LocationClient stand-in's setting): one suggestion
// named by the keyword at that place, or none (RESULT_NOT_FOUND) when no place is set or the
// asked city is another one. Answers come from the main looper, as the SDK's do.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        final SuggestionResult result = answer(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    private static SuggestionResult answer(SuggestionSearchOption option) {
        String lat = System.getProperty("recycler.lat");
        String lng = System.getProperty("recycler.lng");
        String city = System.getProperty("recycler.city");
        if (lat == null || lng == null || city == null || city.isEmpty()
                || (option.city != null && !option.city.isEmpty() && !city.contains(option.city)
                && !option.city.contains(city))) {
            return new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        list.add(new SuggestionResult.SuggestionInfo(option.keyword, city,
                System.getProperty("recycler.district", ""), System.getProperty("recycler.address", ""),
                new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
        return new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, list);
    }

    public void destroy() {
        destroyed = true;
    }
}
