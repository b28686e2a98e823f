// Stand-in for the Baidu location SDK's options (not served by any registry): held only; the stand-in fix ignores them.
package com.baidu.location;

public class LocationClientOption {
    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean ignoreKillProcess;
    private boolean ignoreCacheException;
    private int wifiCacheTimeOut;

    public enum LocationMode { Hight_Accuracy }

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public boolean isIgnoreKillProcess() { return ignoreKillProcess; }
    public void setIgnoreKillProcess(boolean ignoreKillProcess) { this.ignoreKillProcess = ignoreKillProcess; }
    public boolean isIgnoreCacheException() { return ignoreCacheException; }
    public void setIgnoreCacheException(boolean ignoreCacheException) { this.ignoreCacheException = ignoreCacheException; }
    public int getWifiCacheTimeOut() { return wifiCacheTimeOut; }
    public void setWifiCacheTimeOut(int wifiCacheTimeOut) { this.wifiCacheTimeOut = wifiCacheTimeOut; }
    /**
     * These seven setters drop their argument and have no getters here, whereas in the Baidu SDK
     * these settings shape the fixes the client delivers.
     */
    public void setOpenGps(boolean openGps) {}
    public void setLocationNotify(boolean notify) {}
    public void setIsNeedAddress(boolean needAddress) {}
    public void setIsNeedLocationDescribe(boolean needDescribe) {}
    public void setNeedDeviceDirect(boolean needDirect) {}
    public void setIsNeedAltitude(boolean needAltitude) {}
    public void setEnableSimulateGps(boolean enable) {}
}
