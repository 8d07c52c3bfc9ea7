// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). There is no
// GPS or location service here: every start() hands one fix to the registered listeners from the
// main looper, built from the system properties recycler.lat, recycler.lng, recycler.city and
// recycler.address. Without recycler.lat / recycler.lng the fix is a failure
// (TypeCriteriaException, no city, no address). No fix arrives after stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // The settings change nothing here.
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (started && listeners.contains(listener)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    private static BDLocation currentFix() {
        String lat = System.getProperty("recycler.lat");
        String lng = System.getProperty("recycler.lng");
        if (lat == null || lng == null) {
            return new BDLocation();
        }
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                System.getProperty("recycler.city"), System.getProperty("recycler.address"));
    }
}
