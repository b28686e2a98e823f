package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * 表示一个导航起终点信息
 */

public class BNRoutePlanNode implements Serializable {
    
    /**
     * 坐标的类型
     */
    public enum CoordinateType {
    	/**
    	 * GCJ02坐标系：国家测绘局标准
    	 */
        GCJ02, 
        /**
         * BD09_MC坐标系：百度米制坐标
         */
        BD09_MC, 
        /**
         * WGS84坐标系：卫星定位系统标准
         */
        WGS84, 
        /**
         * BD09LL坐标系：百度标准
         */
        BD09LL
    }

    /**
     * Changing this breaks deserialization of nodes serialized earlier.
     */
    private static final long serialVersionUID = 9060527069391618394L;


    /**
     * 从地图点击设置起终点来源
     */
    public static final int FROM_MAP_POINT = 4;
    
    /**
     * 起终点的来源
     */
    final static int mFrom = FROM_MAP_POINT;
    
    /**
     * 起终点的地址名称
     */
    String mName;
    
    /**
     * 起终点的地址描述
     */
    String mDescription;
    
    /**
     * 起终点的纬度
     */
    double mLatitude;
    
    /**
     * 起终点的经度
     */
    double mLongitude;
    
    /**
     * 起终点的区域ID
     */
    int mDistrictID = 0;
    
    /**
     * 起终点的坐标类型
     */
    CoordinateType mCoordinateType = CoordinateType.GCJ02;
    
    /**
     * 构造函数
     * 
     * @param longitude 起终点经度
     * @param latitude 起终点纬度
     * @param name 起终点地址名称
     * @param description 起终点地址描述
     * @param type 起终点坐标类型
     */
    public BNRoutePlanNode(double longitude, double latitude, String name,
            String description, CoordinateType type) {
        // The constructor takes longitude before latitude.
        mLongitude = longitude;
        mLatitude = latitude;
        // A null name becomes "", so getName never returns null.
        if (null == name)
            mName = "";
        else
            mName = new String(name);
        // A null description likewise becomes "".
        if (null == description)
            mDescription = "";
        else
            mDescription = new String(description);
        // Stored as given; a null type overrides the GCJ02 default.
        mCoordinateType = type;
    }

    /**
     * 构造函数
     * 
     * @param longitude 起终点经度
     * @param latitude 起终点纬度
     * @param name 起终点地址名称
     * @param description 起终点地址描述
     */
    public BNRoutePlanNode(double longitude, double latitude, String name,
            String description) {
        // Without an explicit type, coordinates are treated as GCJ02.
        this(longitude, latitude, name, description, CoordinateType.GCJ02);
    }
    
    /**
     * 获取起终点的名称
     * 
     * @return 起终点的名称
     */
    public String getName() {
        return mName;
    }

    /**
     * 获取起终点的描述信息
     * 
     * @return 起终点的描述信息
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * 获取起终点的纬度信息
     * 
     * @return 起终点的纬度
     */
    public double getLatitude() {
        return mLatitude;
    }

    /**
     * 获取起终点的经度信息
     * 
     * @return 起终点的经度
     */
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * 获取起终点的区域ID
     * 
     * @return 起终点的区域ID
     */
    public int getDistrictID() {
        // No constructor sets mDistrictID, so it stays 0 unless code in this package assigns it.
        return mDistrictID;
    }

    /**
     * 获取起终点的坐标类型
     * 
     * @return 起终点的坐标类型
     */
    public CoordinateType getCoordinateType() {
        return mCoordinateType;
    }
}
