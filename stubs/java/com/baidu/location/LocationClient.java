// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), a device service.
// start() reports one location to the registered listeners on the main thread, as the SDK does.
// The location comes from a setting: the app's preference file "save_user_login_info", keys
// "locationCity", "locationProvince" (strings, e.g. "深圳市", "广东省") and "locationLatitude",
// "locationLongitude" (strings, floats, doubles or longs). With no city set it reports no location
// (null city and province). stop() ends reporting: a location not yet delivered is dropped.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String PREFS_NAME = "save_user_login_info";
    static final double NO_VALUE = 4.9E-324;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // Kept but never read, unlike in the real SDK, where the option sets the scan span and the
        // coordinate type.
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readLocation() {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String city = sp.getString("locationCity", null);
        if (city == null || city.length() == 0) {
            return new BDLocation(null, null, NO_VALUE, NO_VALUE);
        }
        String province = sp.getString("locationProvince", null);
        return new BDLocation(city, province, readNumber(sp, "locationLatitude"), readNumber(sp, "locationLongitude"));
    }

    private static double readNumber(SharedPreferences sp, String key) {
        Object value = sp.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return NO_VALUE;
            }
        }
        return NO_VALUE;
    }
}
