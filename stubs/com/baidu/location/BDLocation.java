// Stand-in for the Baidu location SDK's fix (not served by any registry): the place comes from the settings xinyongfu.lat/lng/city/district/adcode (default 上海市黄浦区).
package com.baidu.location;

public class BDLocation {
    private final double latitude = Double.parseDouble(System.getProperty("xinyongfu.lat", "31.2304"));
    private final double longitude = Double.parseDouble(System.getProperty("xinyongfu.lng", "121.4737"));
    private final String city = System.getProperty("xinyongfu.city", "上海市");
    private final String district = System.getProperty("xinyongfu.district", "黄浦区");
    private final String adCode = System.getProperty("xinyongfu.adcode", "310101");

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 161: a network fix, as the SDK reports one. */
    public int getLocType() {
        return 161;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddrStr() {
        return "中国" + city + district;
    }

    public float getDirection() {
        return 0f;
    }
}
