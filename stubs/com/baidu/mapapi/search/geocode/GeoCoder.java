// Stand-in for the Baidu search SDK's geocoder (not served by any registry): every point is answered with the city of the location setting (xinyongfu.city), on the main thread, to the listener set by then.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.city = new BDLocation().getCity();
            if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(detail));
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
