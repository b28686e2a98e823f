/*
 * Wraps the route-guidance screen for a host activity. onCreate asks the module factory for a
 * common navigation module, starts it and hands back its view; the other lifecycle methods forward
 * to that module only once it exists. onDestroy also removes the route-plan, guide-message and
 * route-guide listeners from the shared callback controller, so later messages of those types find
 * no listener. In-guidance actions such as voice mode, end-point reset and the custom overlay
 * layer go straight to the SDK proxy and do not use the module. CustomizedLayerItem describes one
 * overlay marker and can check its own fields.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.adapter.base.BaiduNaviSDKProxy;

import java.util.List;

/**
 * NavSDK导航模块功能管理类
 */
public final class BNRouteGuideManager {
    /**
     * 导航模块类接口实例
     */
    private BaiduNaviCommonModule mBaiduNaviCommonModule;
    /**
     * 导航模块的回调接口
     */
    private OnNavigationListener mOuterOnNavigationListener;
    /**
     * 引导过程中的配置信息
     */
    private Bundle mLaunchConfigParams;
    /**
     * NavSDK导航模块管理类单例
     */
    private static BNRouteGuideManager mInstance;
    /**
     * 用于LogCat调试的TAG
     */
    private static final String TAG = "BNRouteGuideManager";

    /**
     * Private, so the only instance comes from getInstance.
     */
    private BNRouteGuideManager() {
        mLaunchConfigParams = null;
        mOuterOnNavigationListener = null;
        mBaiduNaviCommonModule = null;
    }
   
    /**
     * 导航模块管理类对象初始化方法
     * 
     * @return NavSDK导航模块管理类单例
     */
    public static BNRouteGuideManager getInstance() {
        // Created on the first call and kept in a static field; every later call returns the same
        // object.
        if (mInstance == null) {
        	mInstance = new BNRouteGuideManager();
        }
        return mInstance;
    }
    
    /**
     * 导航模块生命周期： creat方法回调实现
     * 
     * @param activity 使用方activity
     * @param onNavigationListener 导航模块的回调接口实例
     * @return 导航引导过程中需要显示的view
     */
    public View onCreate(Activity activity, OnNavigationListener onNavigationListener) {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onCreate()");
        // The activity and listener go to the factory. If the factory yields no module, nothing is
        // started, the caller gets a null view, and every later lifecycle forward does nothing.
        mBaiduNaviCommonModule=NaviModuleFactory.getNaviModuleManager().getNaviCommonModule(0,activity,5, onNavigationListener);
        if(mBaiduNaviCommonModule != null){
        	mBaiduNaviCommonModule.onCreate();
        	return mBaiduNaviCommonModule.getView();
        }
        return null;
    }
    
    /**
     * 导航模块生命周期： resume方法回调实现
     * 
     */
    public void onResume() {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onResume()");
        // Before a successful onCreate there is no module, so this and the other lifecycle
        // forwards are no-ops.
        if(mBaiduNaviCommonModule != null){
        	mBaiduNaviCommonModule.onResume();
        }
    }
    
    /**
     * 屏幕配置变化时转发给导航模块
     * 
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onConfigurationChanged(newConfig)");
        if(mBaiduNaviCommonModule != null){
        	mBaiduNaviCommonModule.onConfigurationChanged(newConfig);
        }
    }
    
    /**
     * 导航模块生命周期： pause方法回调实现
     * 
     */
    public void onPause() {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onPause()");
        if(mBaiduNaviCommonModule != null){
        	mBaiduNaviCommonModule.onPause();
        }
    }
    
    /**
     * 导航模块生命周期： stop方法回调实现
     * 
     */
    public void onStop() {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onStop()");
        if(mBaiduNaviCommonModule != null){
        	mBaiduNaviCommonModule.onStop();
        }
    }

    /**
     * 导航模块生命周期： destroy方法回调实现
     * 
     */
    public void onDestroy() {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onDestroy()");
        if (mBaiduNaviCommonModule != null) {
        	mBaiduNaviCommonModule.onDestroy();
        }
        // Removal is by type alone, so whatever listener is currently registered for each of these
        // three types is dropped; the shared controller then returns null for messages of those
        // types.
        BNaviCommonModuleController.getInstance().unregisterCallbackInterface(BNaviBaseCallbackModel
        		.BNaviBaseCallbackConstants.CALLBACK_ROUTEPLAN_TYPE);
        BNaviCommonModuleController.getInstance().unregisterCallbackInterface(BNaviBaseCallbackModel
        		.BNaviBaseCallbackConstants.CALLBACK_GUIDE_MSG_TYPE);
        BNaviCommonModuleController.getInstance().unregisterCallbackInterface(BNaviBaseCallbackModel
        		.BNaviBaseCallbackConstants.CALLBACK_ROUTEGUIDE_TYPE);
    }
    
    /**
     * 导航模块生命周期： backPress方法回调实现
     * 
     * @param  showQuitDialog        是否显示退出对话框
     */
    public void onBackPressed(boolean showQuitDialog) {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onBackPressed(showQuitDialog)");
        if (mBaiduNaviCommonModule != null) {
        	mBaiduNaviCommonModule.onBackPressed(showQuitDialog);
        }
    }
    
    /**
     * 导航模块生命周期： start方法回调实现
     * 
     */
    public void onStart() {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "onStart()");
        if(mBaiduNaviCommonModule != null){
        	mBaiduNaviCommonModule.onStart();
        }
    }
    
    /**
     * 强制退出导航
     */
    public void forceQuitNaviWithoutDialog() {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "forceQuitNaviWithoutDialog()");
    	// Calls the proxy directly and does not depend on whether onCreate produced a module.
    	BaiduNaviSDKProxy.routeGuideForceQuitNaviWithoutDialog();
    }

    /**
     * 用于在引导过程中修改语音播报模式
     * 
     * @param voiceMode 可选值为{@link VoiceMode#Quite}， {@link VoiceMode#Novice}和{@link VoiceMode#Veteran}
     */
    public void setVoiceModeInNavi(int voiceMode) {
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "setVoiceModeInNavi(voiceMode)");
    	// The value is not checked here; VoiceMode lists 0, 1 and 2 as the meaningful values.
    	BaiduNaviSDKProxy.routeGuideSetVoiceModeInNavi(voiceMode);
    }

    /**
     * 用于在引导过程中修改路线终点
     * 
     * @param newEndNode 修改后的路线终点
     * @return true：设置成功；false：设置失败
     */
    public boolean resetEndNodeInNavi(BNRoutePlanNode newEndNode){
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "resetEndNodeInNavi(newEndNode)");
    	// Returns the proxy's success flag unchanged.
    	return BaiduNaviSDKProxy.routeGuideResetEndNodeInNavi(newEndNode);
    }

    /**
     * 用于显示和隐藏引导过程中的自定义图层
     * 
     * @param isShow true：显示，false：不显示
     */
    public void showCustomizedLayer(boolean isShow){
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "routeGuideShowCustomizedLayer()");
    	BaiduNaviSDKProxy.routeGuideShowCustomizedLayer(isShow);
    }
    
    /**
     * 设置引导过程中需要显示的自定义图层实例
     * @param items
     */
    public void setCustomizedLayerItems(List<CustomizedLayerItem> items){
		BNOuterLogUtil.d(BNRouteGuideManager.TAG, "setCustomizedLayerItems(items)");
    	// Items are passed on as given; isValid is not called here, so callers can check each item
    	// first.
    	BaiduNaviSDKProxy.routeGuideSetCustomizedLayerItems(items);
    }
    
    /**
     * Values for setVoiceModeInNavi: 0 for Novice, 1 for Veteran, 2 for Quite.
     */
    public interface VoiceMode{    	
        public static final int Novice = 0;
        public static final int Veteran = 1;
        public static final int Quite = 2;
    }
    
    /**
     * 导航页面交互接口的回调接口
     * 
     */

    public interface OnNavigationListener extends BNaviBaseCallback {
        /**
         * 其他操作事件的回调
         * 
         * @param animationType         回调的类型值
         * @param type                  回调目标的类型
         * @param target                回调目标
         * @param info                  扩展字段
         */
        public void notifyOtherAction(int animationType, int type, int target, Object info);

        /**
         * 导航结束事件
         */
        public void onNaviGuideEnd();
    }

    /**
     * 导航过程中自定义图层的覆盖物实体（定义了覆盖物的样式和位置）
     */
    public static class CustomizedLayerItem {
        /**
         * Marker alignment codes relative to the item's point; isValid accepts only these three
         * values.
         */
        public static final int ALIGN_CENTER = 1;
        public static final int ALIGN_BOTTON = 2;
        public static final int ALIGN_TOP = 3;
        
        /**
         * Sentinel for an unset coordinate. Compared with the double fields it widens to
         * -2147483648.0, so only that exact longitude or latitude counts as unset.
         */
        private static final int INVALID_VALUE = Integer.MIN_VALUE;

        private double mLongitude;
        private double mLatitude;
        
        /**
         * These defaults are overwritten by the constructor, which sets all five fields, so a null
         * coordinate type or marker from the caller replaces them.
         */
        private BNRoutePlanNode.CoordinateType mCoordinateType = BNRoutePlanNode.CoordinateType.GCJ02;
        private Drawable mMarkerDrawable = null;
        private int mAlignType = ALIGN_CENTER;
        /**
         * 
         * @param longitude 经度
         * @param latitude 纬度
         * @param coordinateType 坐标系类型
         * @param marker 标记图标
         * @param alignType 图标位置对齐方式
         */
        public CustomizedLayerItem(double longitude, double latitude,
                BNRoutePlanNode.CoordinateType coordinateType, Drawable marker, int alignType){
            mLongitude = longitude;
            mLatitude = latitude;
            mCoordinateType = coordinateType;
            mMarkerDrawable = marker;
            mAlignType = alignType;
        }
        
        public double getLongitude() {
            return mLongitude;
        }
    
        public double getLatitude() {
            return mLatitude;
        }
    
        public BNRoutePlanNode.CoordinateType getCoordinateType() {
            return mCoordinateType;
        }
    
        public Drawable getMarkerDrawable() {
            return mMarkerDrawable;
        }
        
        public int getAlignType() {
            return mAlignType;
        }
        
        /**
         * 是否符合规则
         */
        public boolean isValid() {
            // Checks run in order, and the first failure returns false.
            if (mLongitude == INVALID_VALUE || mLatitude == INVALID_VALUE) {
                return false;
            }
            // A null coordinate type fails all four comparisons and is rejected here.
            if (mCoordinateType != BNRoutePlanNode.CoordinateType.GCJ02
                    && mCoordinateType != BNRoutePlanNode.CoordinateType.BD09_MC
                    && mCoordinateType != BNRoutePlanNode.CoordinateType.WGS84
                    && mCoordinateType != BNRoutePlanNode.CoordinateType.BD09LL) {
                return false;
            }
            if (mMarkerDrawable == null) {
                return false;
            }
            // For example, alignType 0 or 4 is rejected, while 1, 2 or 3 passes.
            if (mAlignType != ALIGN_CENTER && mAlignType != ALIGN_BOTTON
                    && mAlignType != ALIGN_TOP) {
                return false;
            }
            return true;
        }
        
    }
    

}
