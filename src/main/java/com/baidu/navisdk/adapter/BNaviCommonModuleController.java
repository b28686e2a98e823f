/*
 * Routes numbered messages to app-registered listeners. Each listener is stored by callback type.
 * onCommonMessageBack looks the listener up, checks that it implements the interface
 * BNaviBaseCallbackModel maps to that type, and then calls the listener method chosen by the
 * "what" code. Types outside the six known ones go to listeners that themselves implement
 * BNaviCommonModuleCallback. Only text-to-speech messages can return a value; the other paths
 * return null. One lazily created instance holds the registry, so registration and dispatch must
 * both go through getInstance.
 */
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.util.Log;

import com.baidu.navisdk.adapter.BNaviBaseCallbackModel.BNaviBaseCallbackConstants;

import java.util.HashMap;
import java.util.Map;

public class BNaviCommonModuleController{
	
	private static BNaviCommonModuleController instance;
	
	/**
	 * Holds one listener per type; registering again for a type replaces the earlier listener.
	 */
	private Map<Integer, BNaviBaseCallback> callbackMap = null;
	
	/**
	 * Overwritten on each TTS-type dispatch with the listener that handles it.
	 */
	public BNOuterTTSPlayerCallback mBNOuterTTSPlayerCallback;
	
	private BNaviBaseCallbackModel mBNaviBaseCallbackModel = null;

	private BNaviCommonModuleController(){
		callbackMap = new HashMap<Integer, BNaviBaseCallback>();
		mBNaviBaseCallbackModel = new BNaviBaseCallbackModel();
		// The type-to-interface model must be loaded before any dispatch, because the type check
		// reads it.
		mBNaviBaseCallbackModel.initModel();
	}
	
	public static BNaviCommonModuleController getInstance(){
		
		if(instance == null){
			instance = new BNaviCommonModuleController();
		}
		
		return instance;
	}
	
	public void registerCallbackInterface(int type, BNaviBaseCallback callback){
		// A null listener is ignored, so it cannot clear a type; unregisterCallbackInterface does
		// that.
		if(callback == null){
			return;
		}
		callbackMap.put(type, callback);
	}
	
	@Deprecated
	public void unregisterCallbackInterface(int type, BNaviBaseCallback callback){
		if(callbackMap.containsKey(type)){
			callbackMap.remove(type);
		}
	}

    public void unregisterCallbackInterface(int type){
        if(callbackMap.containsKey(type)){
            callbackMap.remove(type);
        }
    }

	/**
	 * The dispatcher behind the public onCommonMessageBack at the end of the class.
	 */
	protected BNaviCommonModuleCallback mBNaviCommonModuleCallback = new BNaviCommonModuleCallback(){

		@Override
		public Object onCommonMessageBack(int type, int what, int arg1,
				int arg2, Bundle bundle) throws SDKListenerMatchingException{
			Object object = null;
			
			BNaviBaseCallback callback = callbackMap.get(type);
			
			if(callback == null){
				// With no listener for this type, the message is dropped and null is returned.
				return null;
			}
			
			switch (type) {
			// Written first, but Java matches the six named cases regardless of position, so only
			// other type numbers land here. The listener's own return value is not kept, and this
			// path returns null.
			default : {
				// 未登记的类型交给通用回调接口处理
				if(!BNaviCommonModuleCallback.class.isAssignableFrom(callback.getClass())){
					throw new SDKListenerMatchingException("the callback type request" + callback.getClass().getName() + " is instanceof " + BNaviCommonModuleCallback.class.getName());
				}
				
				((BNaviCommonModuleCallback)callback).onCommonMessageBack(type, what, arg1, arg2, bundle);
			} break;
			case BNaviBaseCallbackConstants.CALLBACK_TTS_TYPE : 
			case BNaviBaseCallbackConstants.CALLBACK_INNERTTS_TYPE : 
			case BNaviBaseCallbackConstants.CALLBACK_NAVI_INIT_TYPE : 
			case BNaviBaseCallbackConstants.CALLBACK_ROUTEPLAN_TYPE : 
			case BNaviBaseCallbackConstants.CALLBACK_ROUTEGUIDE_TYPE : 
			case BNaviBaseCallbackConstants.CALLBACK_GUIDE_MSG_TYPE : {
				// For example, a listener registered under type 4 that does not implement
				// RoutePlanListener causes SDKListenerMatchingException.
				if( !mBNaviBaseCallbackModel.getCallbackClassByType(type).isAssignableFrom(callback.getClass())){
					if(mBNaviBaseCallbackModel.getCallbackClassByType(type) != null){
						throw new SDKListenerMatchingException("the callback type request" + callback.getClass().getName() + " is instanceof " + BNOuterTTSPlayerCallback.class.getName());
					}else {
						Log.e("BNaviCommonModuleController", "Command mapping definition in BNaviBaseCallbackConstants is error:" + type);
						return null;
					}
				}
				
				switch(type){
				case BNaviBaseCallbackConstants.CALLBACK_TTS_TYPE :
					// Only this branch stores a result; the other five leave object null.
					object = ttsPlayerCallback(callback, what, arg1, arg2, bundle);
					break;
					
				case BNaviBaseCallbackConstants.CALLBACK_INNERTTS_TYPE : {
					innerTTSPlayerCallback(callback, what, arg1, arg2, bundle);
				} break;
				case BNaviBaseCallbackConstants.CALLBACK_NAVI_INIT_TYPE : {
					NaviInitCallback(callback, what, arg1, arg2, bundle);
				} break;
				case BNaviBaseCallbackConstants.CALLBACK_ROUTEPLAN_TYPE : {
					RoutePlanCallback(callback, what, arg1, arg2, bundle);
				} break;
				
				case BNaviBaseCallbackConstants.CALLBACK_ROUTEGUIDE_TYPE : {
					NavigationCallback(callback, what, arg1, arg2, bundle);
				} break;
				case BNaviBaseCallbackConstants.CALLBACK_GUIDE_MSG_TYPE : 
				{
					routeGuideMsgCallback(callback, what, arg1, arg2, bundle);
				} break;
				}
				
			} break;
		 }
		
			return object;
		}
	};
	
	private void routeGuideMsgCallback(BNaviBaseCallback callback,
			int what, int arg1, int arg2, Bundle bundle){
		BaiduNaviManager.NavEventListener callbackListener = (BaiduNaviManager.NavEventListener)callback;
		if(callbackListener != null){
			callbackListener.onCommonEventCall(what, arg1, arg2, bundle);
		}
	}
	
	private Object ttsPlayerCallback(BNaviBaseCallback callback, int what, 
			int arg1, int arg2, Bundle bundle){
		// Replaces the shared public field on every call, so it always holds the most recently
		// dispatched TTS listener.
		mBNOuterTTSPlayerCallback = (BNOuterTTSPlayerCallback)callback;
		
		if(mBNOuterTTSPlayerCallback == null){
			return null;
		}
		
		switch (what) {
		
		// what 1 returns the player state as a boxed int, such as PLAYER_STATE_PLAYING (2).
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_GET_STATE : {
			return mBNOuterTTSPlayerCallback.getTTSState();
		} 
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_INIT : {
			mBNOuterTTSPlayerCallback.initTTSPlayer();
		}
		break;
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_PAUSE : {
			mBNOuterTTSPlayerCallback.pauseTTS();
		}
		break;
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_PHONE_CALLING :{
			mBNOuterTTSPlayerCallback.phoneCalling();
		}
		break;
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_PHONE_HANGUP : {
			mBNOuterTTSPlayerCallback.phoneHangUp();
		}
		break;
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_PLAY_TEXT : {
			// what 6 reads the text from the bundle, so the bundle must be non-null here; arg1 is
			// passed as the speech type, and playTTSText's int is returned.
			String content = bundle.getString(BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.SPEECH_CONTENT);
			return mBNOuterTTSPlayerCallback.playTTSText(content, arg1);
		}
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_STOP : {
			mBNOuterTTSPlayerCallback.stopTTS();
		}
		break;
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_RELEASE_PLAYER : {
			mBNOuterTTSPlayerCallback.releaseTTSPlayer();
		}
		 break;
		case BNaviBaseCallbackConstants.BNaviTTSCallbackConstants.TTS_RESUME : {
			mBNOuterTTSPlayerCallback.resumeTTS();
		}
		 break; 
		}
		
		// Void commands and unlisted what codes return null.
		return null;
	}
	
	private void innerTTSPlayerCallback(BNaviBaseCallback callback, int what, 
			int arg1, int arg2, Bundle bundle){
		BaiduNaviManager.TTSPlayStateListener callbackListener = (BaiduNaviManager.TTSPlayStateListener)callback;
		// Codes other than TTS_PLAY_START and TTS_PLAY_END are ignored.
		switch (what) {
		case BNaviBaseCallbackConstants.BNaviInnerTTSCallbackConstants.TTS_PLAY_END : {
			callbackListener.playEnd();
		}
		break;
		case BNaviBaseCallbackConstants.BNaviInnerTTSCallbackConstants.TTS_PLAY_START : {
			callbackListener.playStart();
		}
		break;
		}
	}
	
	private void NaviInitCallback(BNaviBaseCallback callback, int what, 
			int arg1, int arg2, Bundle bundle){
		BaiduNaviManager.NaviInitListener callbackListener = (BaiduNaviManager.NaviInitListener)callback;
		switch (what) {
		case BNaviBaseCallbackConstants.NaviInitListenerConstants.NAVI_INIT_FAILED : {
			callbackListener.initFailed();
		}
		break;
		case BNaviBaseCallbackConstants.NaviInitListenerConstants.NAVI_INIT_START : {
			callbackListener.initStart();
		}
		break;
		case BNaviBaseCallbackConstants.NaviInitListenerConstants.NAVI_INIT_SUCCESS : {
			// The app listener learns of success before BaiduNaviManager is told through
			// initSuccess.
			callbackListener.initSuccess();
			BaiduNaviManager.getInstance().initSuccess();
		}
		break;
		case BNaviBaseCallbackConstants.NaviInitListenerConstants.NAVI_ONAUTH_RESULT : {
			// This path reads the bundle, so it must be present; arg1 is passed as the result
			// code.
			String authMsg = bundle.getString(BNaviBaseCallbackConstants.NaviInitListenerConstants.AUTH_MAG);
			callbackListener.onAuthResult(arg1, authMsg);
		}
		break;
		}
	}
	
	private void RoutePlanCallback(BNaviBaseCallback callback, int what, 
			int arg1, int arg2, Bundle bundle) throws SDKListenerMatchingException{
		BaiduNaviManager.RoutePlanListener callbackListener = (BaiduNaviManager.RoutePlanListener)callback;
		switch (what) {
		case BNaviBaseCallbackConstants.RoutePlanListenerConstants.RPLAN_FAILED : {
			callbackListener.onRoutePlanFailed();
		}
		break;
		case BNaviBaseCallbackConstants.RoutePlanListenerConstants.RPLAN_JUMP_NAVI : {
			callbackListener.onJumpToNavigator();
		}
		break;
		}
	}
	
	private void NavigationCallback(BNaviBaseCallback callback, int what, 
			int arg1, int arg2, Bundle bundle) throws SDKListenerMatchingException{
		BNRouteGuideManager.OnNavigationListener callbackListener = (BNRouteGuideManager.OnNavigationListener)callback;
		switch (what) {
		case BNaviBaseCallbackConstants.NavigationListenerConstants.NAVI_GUID_END : {
			callbackListener.onNaviGuideEnd();
		}
		break;
		case BNaviBaseCallbackConstants.NavigationListenerConstants.NAVI_NOTIFY_OTHER_ACTION : {
			// Without an action type, the notification is dropped silently.
			if(!bundle.containsKey(BNaviBaseCallbackConstants.NavigationListenerConstants.NAVIGATION_ACTION_TYPE)){
				return;
			}
			
			int actionType = bundle.getInt(BNaviBaseCallbackConstants.NavigationListenerConstants.NAVIGATION_ACTION_TYPE);
			Object obj = null;
			
			if(bundle.containsKey(BNaviBaseCallbackConstants.NavigationListenerConstants.NAVIGATION_OBJ)){
				obj = bundle.get(BNaviBaseCallbackConstants.NavigationListenerConstants.NAVIGATION_OBJ);
			}
			
			// The arguments fill animationType, type, target and info in that order: the action
			// type from the bundle, arg1, arg2, and the optional object or null.
			callbackListener.notifyOtherAction(actionType, arg1, arg2, obj);
		}
		break;
		}
	}
	
	/**
	 * An inner, non-static class with a package-private constructor, so each instance needs an
	 * enclosing controller and is created within this package.
	 */
	public class SDKListenerMatchingException extends Exception{
		SDKListenerMatchingException(String string){
			super(string);
		}
	}

	public Object onCommonMessageBack(int type, int what, int arg1, int arg2,
			Bundle bundle) throws SDKListenerMatchingException{
		// Public entry that delegates to the dispatcher field, with the same results and
		// exceptions.
		return mBNaviCommonModuleCallback.onCommonMessageBack(type, what, arg1, arg2, bundle);
	}
}
