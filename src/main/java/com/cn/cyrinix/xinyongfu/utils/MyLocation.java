package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：创建即开始定位，结果交给SetDataChangLinstener设置的监听
 */
public class MyLocation {

    /** Sent in place of the address when the fix failed. */
    private static final String FAILED = "获取地址失败，请检查网络链接";

    private final LocationClient client;
    private DataOKLinstener linstener;

    public interface DataOKLinstener {
        /**
         * data is the address of the fix, or FAILED; location is the fix either way.
         */
        void okLinstener(String data, BDLocation location);
    }

    public MyLocation(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (linstener == null) {
                    return;
                }
                // 61 GPS, 161 network and 66 offline are the fixes the SDK counts as found.
                int type = location.getLocType();
                boolean ok = type == 61 || type == 161 || type == 66;
                linstener.okLinstener(ok ? location.getAddrStr() : FAILED, location);
            }
        });
        client.start();
    }

    public void SetDataChangLinstener(DataOKLinstener linstener) {
        this.linstener = linstener;
    }

    public void StopLocation() {
        client.stop();
    }
}
