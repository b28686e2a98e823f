/*
 * Forwards navigation SDK calls to a stub class that BaiduNaviSDKLoader loads at runtime, using
 * reflection with static dispatch. init must run first: it loads the SDK jar, resolves the stub
 * class into mBaiduNaviManagerImpl, and then calls the stub's own init. Until that class is
 * resolved, the reflective forwarders return null, false or an empty string, or do nothing.
 * Resolved Method objects are cached in mMethods so that each stub method is looked up only once.
 * When init fails, the failure is reported to BaiduNaviManager by reflectively calling its
 * non-public initFailed method.
 */
package com.baidu.navisdk.adapter.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviCommonModuleController;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.PackageUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduNaviSDKProxy {

    private static final String TAG = "BaiduNaviSDKProxy";

    /**
     * Holds the stub's Class object, typed as Object and cast to Class<?> before each getMethod.
     * It is null until initBaiduNaviSDKStub succeeds, and it is reset to null if a later load
     * fails.
     */
    private static Object mBaiduNaviManagerImpl;

    /**
     * Caches Method lookups. The explicit forwarders use the bare name as the key, such as
     * "onCreate", while reflectWithParams appends the argument count, such as "onResume_1" or
     * "setModuleParams_3".
     */
    private static Map<String, Object> mMethods = new HashMap<String, Object>();

    /**
     * Set by init and read only to choose the boolean flag and handler passed to the stub's init.
     */
    private static BNOuterTTSPlayerCallback mTTSCallback;

    private static final String BAIDUNAVIMANAGERSTUB_CLASS = "com.baidu.navisdk.adapter.impl.BaiduNaviSDKStub";

    public static void init(Activity act, String key, String secretkey, String exCode, String ttsAppId, BNOuterTTSPlayerCallback callback) {
        // Delegates with a null UI handler.
        init(act,key,secretkey,exCode,ttsAppId,callback,null);
    }

    public static void init(Activity act, String key, String secretkey, String exCode, String ttsAppId, BNOuterTTSPlayerCallback callback, Handler devUiHandler) {
        mTTSCallback = callback;

        // No stub class can be resolved until the SDK jar is loaded, so a load failure is reported
        // through initFailed and init returns early.
        if(!BaiduNaviSDKLoader.load(act)) {
            BNOuterLogUtil.d(TAG, "load sdk jar : false");
            naviManagerInitFailed();
            return;
        }

        if(!initBaiduNaviSDKStub()) {
            BNOuterLogUtil.d(TAG, "load class BaiduNaviSDKStub : false");
            naviManagerInitFailed();
            return;
        }
        // Both calls go through reflectWithParams, which needs mBaiduNaviManagerImpl, so they must
        // come after initBaiduNaviSDKStub. They pass the current state of BNOuterLogUtil's log
        // switch to the stub.
        setIsUsingOldShell();
        setLogSwitcher(BNOuterLogUtil.getLogSwitcher());

        Method initMethod = (Method) mMethods.get("init");
        Method method = null;

        if (null == initMethod) {
            try {
                // getMethod needs exact parameter types, so the stub must declare a boxed Boolean
                // here; a primitive boolean parameter would not match.
                method = ((Class<?>) mBaiduNaviManagerImpl).getMethod("init", ClassLoader.class, Activity.class, String.class, String.class, String.class, String.class, ClassLoader.class, Boolean.class, Handler.class);
                if(method != null) {
                    mMethods.put("init", method);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                naviManagerInitFailed();
                return;
            }
        } else {
            method = initMethod;
        }

        if(null == method) {
            BNOuterLogUtil.d(TAG, "can not find method init() in the class BaiduNaviSDKStub");
            naviManagerInitFailed();
            return;
        }

        try {
            if(mTTSCallback == null) {
                // This is a static invoke with a null receiver. The boolean tells the stub whether
                // a TTS callback exists. With no callback the caller's devUiHandler is passed
                // through, and with a callback null is passed in its place, so the handler reaches
                // the stub only when the callback is null.
                method.invoke(null, BaiduNaviSDKProxy.class.getClassLoader(), act, key, secretkey, exCode, ttsAppId, BaiduNaviSDKLoader.clsLoader, false, devUiHandler);
            } else {
                method.invoke(null, BaiduNaviSDKProxy.class.getClassLoader(), act, key, secretkey, exCode, ttsAppId, BaiduNaviSDKLoader.clsLoader, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BNOuterLogUtil.d(TAG, e.toString());
            naviManagerInitFailed();
            return;
        }
    }

    public static boolean initBaiduNaviSDKStub() {
        // With no SDK class loader, this returns false and leaves mBaiduNaviManagerImpl unchanged.
        if(BaiduNaviSDKLoader.getSDKClassLoader() != null) {
            try {
                mBaiduNaviManagerImpl = BaiduNaviSDKLoader.getSDKClassLoader().loadClass(BAIDUNAVIMANAGERSTUB_CLASS);
            } catch (Exception e) {
                // Clears any earlier class so that later forwarders treat the SDK as not
                // initialised.
                mBaiduNaviManagerImpl = null;
                BNOuterLogUtil.d(TAG, e.toString());
            }
            return mBaiduNaviManagerImpl != null;
        }
        return false;
    }

    public static boolean isNaviInited() {
        // reflectWithParams returns null for a missing stub, a missing method or a thrown
        // exception, and each of these cases ends up as false here.
        Object o = reflectWithParams("isNaviInited", true);
        if(o == null) {
            BNOuterLogUtil.d(TAG, "refect error:isNaviInited()");
            return false;
        } else {
            return (Boolean)o;
        }
    }

    public static boolean isNaviSoLoadSuccess() {
        Object o = reflectWithParams("isNaviSoLoadSuccess", true);
        if(o == null) {
            BNOuterLogUtil.d(TAG, "refect error:isNaviSoLoadSuccess()");
            return false;
        } else {
            return (Boolean)o;
        }
    }

    public static void uninit() {
        // hasReturn is false, so any result from the stub is dropped.
        reflectWithParams("uninit", false);
    }

    public static boolean launchNavigator(Activity act, List<BNRoutePlanNode> list, int sdkType, boolean isGPSNavi) {
        return launchNavigator(act,list,sdkType,isGPSNavi,null);
    }

    public static boolean launchNavigator(Activity act, List<BNRoutePlanNode> list, int sdkType, boolean isGPSNavi, BaiduNaviManager.NavEventListener oListener) {
        // A route needs at least two nodes. A null list, or one with zero or one node, returns
        // false before any reflection runs.
        if(list == null || list.size() <= 1) {
            return false;
        }

        if(null == mBaiduNaviManagerImpl) {
            return false;
        }

        // A non-null listener only triggers setIsOldLaunch; the listener object itself is never
        // passed to the stub.
        if(oListener != null) {
            setIsOldLaunch();
        }

        Method method = (Method) mMethods.get("launchNavigator");
        if (null == method) {
            try {
                // The signature uses Integer and Boolean, so the int sdkType and boolean isGPSNavi
                // are autoboxed when invoked.
                method = ((Class<?>) mBaiduNaviManagerImpl).getMethod("launchNavigator", ClassLoader.class, List.class, Activity.class, Integer.class,Boolean.class);
                if(method != null) {
                    mMethods.put("launchNavigator", method);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return false;
            }
        }

        if(method != null) {
            try {
                // If the stub returns null, unboxing for the boolean return throws
                // NullPointerException inside this try block, and the catch turns it into false.
                return (Boolean) method.invoke(null, BNRoutePlanNode.class.getClassLoader(), list, act,sdkType,isGPSNavi);
            } catch (Exception e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Receives guide-end and other-action callbacks from the two methods below. While it is null,
     * both methods do nothing.
     */
    private static BNRouteGuideManager.OnNavigationListener navigationlistener;
    public static void onNaviGuideEnd() {
        if(navigationlistener != null) {
            navigationlistener.onNaviGuideEnd();
        }
    }

    public static void notifyOtherAction(Integer actionType, Integer propertyType, Integer state, Object params) {
        if(navigationlistener != null) {
            // Passes the four values through unchanged.
            navigationlistener.notifyOtherAction(actionType,propertyType,state,params);
        }
    }

    public static void routeGuideForceQuitNaviWithoutDialog() {
        reflectWithParams("routeGuideForceQuitNaviWithoutDialog", false);
    }

    public static void routeGuideSetVoiceModeInNavi(Integer mode) {
        // The lookup uses the argument's runtime class, so the stub must accept an Integer. The
        // cache key is "routeGuideSetVoiceModeInNavi_1".
        reflectWithParams("routeGuideSetVoiceModeInNavi", false, mode);
    }

    public static boolean routeGuideResetEndNodeInNavi(BNRoutePlanNode endNode) {
        Method method = (Method) mMethods.get("routeGuideResetEndNodeInNavi");
        if(null == mBaiduNaviManagerImpl) {
            return false;
        }
        if (null == method) {
            try {
                // The node parameter is declared as Object, so any node type matches this fixed
                // signature, unlike the runtime-class lookup in reflectWithParams.
                method = ((Class<?>) mBaiduNaviManagerImpl).getMethod("routeGuideResetEndNodeInNavi", ClassLoader.class, Object.class);
                if(method != null) {
                    mMethods.put("routeGuideResetEndNodeInNavi", method);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return false;
            }
        }

        if(method != null) {
            try {
                // A null result or a non-Boolean result throws inside the try block and is
                // returned as false.
                return (Boolean) method.invoke(null, BNRoutePlanNode.class.getClassLoader(), endNode);
            } catch (Exception e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return false;
            }
        } else {
            return false;
        }
    }

    public static void routeGuideShowCustomizedLayer(Boolean isShow) {
        reflectWithParams("routeGuideShowCustomizedLayer", false, isShow);
    }

    public static void routeGuideSetCustomizedLayerItems(List<BNRouteGuideManager.CustomizedLayerItem> items) {
        Method method = (Method) mMethods.get("routeGuideSetCustomizedLayerItems");
        if(null == mBaiduNaviManagerImpl) {
            return;
        }
        if (null == method) {
            try {
                // This stub method takes the List first and the ClassLoader second, the reverse of
                // the order used by the other loader-taking methods.
                method = ((Class<?>) mBaiduNaviManagerImpl).getMethod("routeGuideSetCustomizedLayerItems", List.class, ClassLoader.class);
                if(method != null) {
                    mMethods.put("routeGuideSetCustomizedLayerItems", method);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return;
            }
        }

        if(method != null) {
            try {
                // A failure here is only logged, because the caller gets no result.
                method.invoke(null, items, BNRouteGuideManager.CustomizedLayerItem.class.getClassLoader());
            } catch (Exception e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
            }
        }
    }


    private static Object reflectWithParams(String methodName, Boolean hasReturn, Object ...params) {
        // A call made before the stub class is resolved returns null without a lookup or a log
        // entry.
        if (null == mBaiduNaviManagerImpl) {
            return null;
        }

        // Four or more arguments return null at once, so every forwarder through this helper
        // passes at most three.
        if(params.length > 3) {
            return null;
        }

        // For example, setModuleParams(1, 2, bundle) uses the key "setModuleParams_3".
        Method method = (Method) mMethods.get(methodName+"_"+params.length);
        if (null == method) {
            try {
                switch(params.length) {
                    case 0:
                        method = ((Class<?>) mBaiduNaviManagerImpl).getMethod(methodName);
                        break;
                    case 1:
                        // Parameter types come from each argument's getClass(), so boxed
                        // primitives look up Integer or Boolean, and a subclass instance looks up
                        // the subclass instead of a declared supertype. A null argument throws
                        // NullPointerException here; only NoSuchMethodException is caught, so that
                        // exception reaches the caller.
                        method = ((Class<?>) mBaiduNaviManagerImpl).getMethod(methodName, params[0].getClass());
                        break;
                    case 2:
                        method = ((Class<?>) mBaiduNaviManagerImpl).getMethod(methodName, params[0].getClass() ,params[1].getClass());
                        break;
                    case 3:
                        method = ((Class<?>) mBaiduNaviManagerImpl).getMethod(methodName, params[0].getClass() ,params[1].getClass(),params[2].getClass());
                        break;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return null;
            }

            // Only successful lookups are cached, so a missing method is looked up again on every
            // call.
            if(method != null) {
                mMethods.put(methodName+"_"+params.length, method);
            }
        }

        if(method != null) {
            try {
                switch(params.length) {
                    case 0:
                        // When hasReturn is false, the stub's result is discarded and control
                        // falls through to the final return null.
                        if(hasReturn) {
                            return method.invoke(null);
                        } else {
                            method.invoke(null);
                        }
                        break;
                    case 1:
                        if(hasReturn) {
                            return method.invoke(null, params[0]);
                        } else {
                            method.invoke(null, params[0]);
                        }
                        break;
                    case 2:
                        if(hasReturn) {
                            return method.invoke(null, params[0], params[1]);
                        } else {
                            method.invoke(null, params[0], params[1]);
                        }
                        break;
                    case 3:
                        if(hasReturn) {
                            return method.invoke(null, params[0], params[1], params[2]);
                        } else {
                            method.invoke(null, params[0], params[1], params[2]);
                        }
                        break;
                    default:
                        BNOuterLogUtil.d(TAG, "use reflectWithoutParam method with more than 3 params error");
                        return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return null;
            }
        } else {
            BNOuterLogUtil.d(TAG, "SDK has no such Method exception");
        }

        return null;
    }

    private static void naviManagerInitFailed() {
        try {
            // BaiduNaviManager is loaded by name and its singleton is fetched through getInstance.
            // initFailed is found with getDeclaredMethod and made accessible before it is invoked.
            // Any exception is only logged.
            Class<?> baiduNaviManagerClazz = Class.forName("com.baidu.navisdk.adapter.BaiduNaviManager");
            if(baiduNaviManagerClazz != null) {
                Method baiduNaviManagerGetInstanceMethod = baiduNaviManagerClazz.getMethod("getInstance");
                Object baiduNaviManagerInstance = baiduNaviManagerGetInstanceMethod.invoke(null);
                Method baiduNaviManagerInitFailedMethod = baiduNaviManagerClazz.getDeclaredMethod("initFailed");
                baiduNaviManagerInitFailedMethod.setAccessible(true);
                baiduNaviManagerInitFailedMethod.invoke(baiduNaviManagerInstance);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BNOuterLogUtil.d(TAG, e.toString());
        }
    }

    private static void naviManagerInitSuccess() {
        try {
            Class<?> baiduNaviManagerClazz = Class.forName("com.baidu.navisdk.adapter.BaiduNaviManager");
            if(baiduNaviManagerClazz != null) {
                Method baiduNaviManagerGetInstanceMethod = baiduNaviManagerClazz.getMethod("getInstance");
                Object baiduNaviManagerInstance = baiduNaviManagerGetInstanceMethod.invoke(null);
                // The method resolved and invoked here is initSuccess, whatever the local variable
                // name says; it follows the same singleton lookup as naviManagerInitFailed.
                Method baiduNaviManagerInitFailedMethod = baiduNaviManagerClazz.getDeclaredMethod("initSuccess");
                baiduNaviManagerInitFailedMethod.setAccessible(true);
                baiduNaviManagerInitFailedMethod.invoke(baiduNaviManagerInstance);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BNOuterLogUtil.d(TAG, e.toString());
        }
    }

    public static void setNewResFlag(Boolean flag) {
        // This and the next three methods call PackageUtil directly, without reflection, so they
        // work before init.
        PackageUtil.setNewResFlag(flag);
    }

    public static String getNewResPath() {
        return PackageUtil.getNewResPath();
    }

    public static String getSDCardResPath() {
        return PackageUtil.getSDCardResPath();
    }

    public static String getCurResPath() {
        return PackageUtil.getCurResPath();
    }

    public static View onCreate(Activity activity, Integer sdkType) {
        // The fixed (Activity, Integer) signature means any Activity subclass matches, and the
        // result is cached under the bare key "onCreate". It returns the stub's View, or null on
        // any failure.
        Method method = (Method) mMethods.get("onCreate");
        if(null == mBaiduNaviManagerImpl) {
            return null;
        }
        if (null == method) {
            try {
                method = ((Class<?>) mBaiduNaviManagerImpl).getMethod("onCreate", Activity.class, Integer.class);
                if(method != null) {
                    mMethods.put("onCreate", method);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return null;
            }
        }

        if(null != method) {
            try {
                return (View)method.invoke(null, activity, sdkType);
            } catch (Exception e) {
                e.printStackTrace();
                BNOuterLogUtil.d(TAG, e.toString());
                return null;
            }
        }
        return null;
    }

    public static void onResume(Integer sdkType) {
        // Each single-argument lifecycle forwarder from here on is cached under its name plus
        // "_1", for example "onResume_1".
        reflectWithParams("onResume", false, sdkType);
    }

    public static void onStart(Integer sdkType) {
        reflectWithParams("onStart", false, sdkType);
    }

    public static void onPause(Integer sdkType) {
        reflectWithParams("onPause", false, sdkType);
    }

    public static void onStop(Integer sdkType) {
        reflectWithParams("onStop", false, sdkType);
    }

    public static void onDestroy(Integer sdkType) {
        reflectWithParams("onDestroy", false, sdkType);
    }

    public static void onBackPressed(Integer sdkType) {
        // This overload calls the stub method "onBackPress", while the two-argument overload below
        // calls "onBackPressed".
        reflectWithParams("onBackPress", false, sdkType);
    }

    public static void onConfigurationChanged(Integer sdkType, Configuration newConfig) {
        // The Configuration argument's runtime class is used for the lookup.
        reflectWithParams("onConfigurationChanged", false, sdkType, newConfig);
    }

    public static Object onCommonMessageBack(Integer sdkType, Integer moduleId, Integer what, Integer state, Bundle params) throws BNaviCommonModuleController.SDKListenerMatchingException {
        // This is not reflective: the message goes to BaiduNaviCommonModule, which may throw
        // SDKListenerMatchingException to the caller.
        return BaiduNaviCommonModule.onCommonMessageBack(sdkType,moduleId,what,state,params);
    }

    public static void onBackPressed(Integer sdkType, Boolean isLockScreen) {
        // This maps to the stub's two-argument onBackPressed, cached as "onBackPressed_2".
        reflectWithParams("onBackPressed", false, sdkType, isLockScreen);
    }

    public static void setModuleParams(Integer sdkType, Integer moduleId, Bundle params) {
        // Three arguments is the most that reflectWithParams supports.
        reflectWithParams("setModuleParams", false, sdkType, moduleId, params);
    }

    public static Object getModuleInfo(Integer sdkType, Integer moduleId, Bundle params) {
        // Returns the stub's result, or null on any failure.
        return reflectWithParams("getModuleInfo", true, sdkType, moduleId, params);
    }

    public static void setLogSwitcher(Boolean isOpen) {
        reflectWithParams("setLogSwitcher", false, isOpen);
    }

    public static void setIsUsingOldShell() {
        reflectWithParams("setIsUsingOldShell", false);
    }

    public static void setIsOldLaunch() {
        reflectWithParams("setIsOldLaunch", false);
    }

    public static void setVoiceMode(Integer mode) {
        reflectWithParams("setVoiceMode", false, mode);
    }

    public static void setShowTotalRoadConditionBar(Integer visibility) {
        reflectWithParams("setShowTotalRoadConditionBar", false, visibility);
    }

    public static void setDayNightMode(Integer mode) {
        reflectWithParams("setDayNightMode", false, mode);
    }

    public static void setPowerSaveMode(Integer mode) {
        reflectWithParams("setPowerSaveMode", false, mode);
    }

    public static void setNaviSdkParam(Bundle bundle) {
        reflectWithParams("setNaviSdkParam", false, bundle);
    }

    public static void setIsAutoQuitWhenArrived(boolean mIsAuto) {
        // The primitive is boxed, so the lookup uses Boolean.class and the stub must declare a
        // Boolean parameter.
        reflectWithParams("setIsAutoQuitWhenArrived", false, mIsAuto);
    }

    public static void setRealRoadCondition(Integer mode) {
        reflectWithParams("setRealRoadCondition", false, mode);
    }

    public static void setHudState(boolean hud) {
        // The same boxing applies, so the lookup uses Boolean.class.
        reflectWithParams("setHudState", false, hud);
    }

    public static String getCurrentVersion(){
        // Returns an empty string before init, but null if the lookup or the call fails
        // afterwards. The Method is not cached, so each call repeats getMethod.
        if(null == mBaiduNaviManagerImpl) {
            return "";
        }
        try {
            Method method = ((Class<?>) mBaiduNaviManagerImpl).getMethod("getCurrentVersion");
            if(method != null) {
                return (String)method.invoke(null);
            }
        } catch (Exception e) {
            // Failures here are only printed, not written through BNOuterLogUtil.
            e.printStackTrace();
        }
        return null;
    }
}
