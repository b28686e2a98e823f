/*
 * Builds a lookup from callback type number to the listener interface that type requires. It reads
 * the int fields of BNaviBaseCallbackConstants and their CommandDeclare annotations by reflection.
 * initModel must run before getCallbackClassByType returns anything, and the controller calls it
 * in its constructor. The nested constant groups hold the "what" codes and bundle keys that the
 * controller uses to route each message to a listener method.
 */
package com.baidu.navisdk.adapter;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BNaviBaseCallbackModel {
	
	/**
	 * Filled by initModel. Type 1 maps to BNOuterTTSPlayerCallback and 5 to
	 * BNRouteGuideManager.OnNavigationListener; an unknown type yields null.
	 */
	private Map<Integer, Class> mCallbackHandlerMap = new HashMap<Integer, Class>();
	
	public void initModel(){
		init();
	}
	
	private void init(){
		loadFields(BNaviBaseCallbackConstants.class);
	}
	
	private void loadFields(Class<?> cls){
		// Only the interface's own fields are read; the nested constant interfaces are member
		// types, not fields, so their codes are never entered.
		Field[] fields = cls.getDeclaredFields();
		if(fields == null){
			return;
		}
		for(Field field : fields){
			try {
				// Static fields are read with a null target. A field that is not an int throws, is
				// caught below and is skipped while the loop continues.
				int value = field.getInt(null);
				CommandDeclare annotation = field.getAnnotation(CommandDeclare.class);
				if(annotation != null){
					Class commandClass = annotation.value();
					if(commandClass == null){
						Log.e("", "Command mapping definition in BNaviBaseCallbackConstants is error:" + value);
					}else{
						// A duplicate type number would overwrite the earlier mapping.
						mCallbackHandlerMap.put(value, commandClass);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public Class getCallbackClassByType(int type){
		return mCallbackHandlerMap.get(type);
	}
	
	public interface BNaviBaseCallbackConstants{
		
		/**
		 * tts播放器回调的命令常量
		 *
		 */
		interface BNaviTTSCallbackConstants{
			
			public static final int TTS_GET_STATE = 1;
			/**
			 * 初始化tts
			 */
			public static final int TTS_INIT = 2;
			 
			public static final int TTS_PAUSE = 3;
			 
			public static final int TTS_PHONE_CALLING = 4;
			
			public static final int TTS_PHONE_HANGUP = 5;
			
			public static final int TTS_PLAY_TEXT = 6;
			
			public static final int TTS_RELEASE_PLAYER = 7;
			
			public static final int TTS_RESUME = 8;
			
			public static final int TTS_STOP = 9;
			 
			/**
			 * Bundle key the controller reads for the text of TTS_PLAY_TEXT; the speech type
			 * travels in arg1.
			 */
			public static final String SPEECH_CONTENT = "tts.speech";
		 }
		
		/**
		 * 回调base接口中tts
		 */
		@CommandDeclare(value = BNOuterTTSPlayerCallback.class)
		static final int CALLBACK_TTS_TYPE = 1;

		interface BNaviInnerTTSCallbackConstants{
			public static final int TTS_PLAY_START = 1;
			 
			public static final int TTS_PLAY_END = 2;
		}
		
		/**
		 * base接口中播放状态监听
		 */
		@CommandDeclare(value = BaiduNaviManager.TTSPlayStateListener.class)
		static final int CALLBACK_INNERTTS_TYPE = 2;
		
		interface NaviInitListenerConstants{
			public static final int NAVI_INIT_FAILED = 1;
			
			public static final int NAVI_INIT_START = 2;
			 
			public static final int NAVI_INIT_SUCCESS = 3;
			 
			public static final int NAVI_ONAUTH_RESULT = 4;
			 
			/**
			 * Bundle key for the message sent with NAVI_ONAUTH_RESULT, while arg1 carries the
			 * result code.
			 */
			public static final String AUTH_MAG = "auth.msg";
		}
		
		/**
		 * base接口中初始化状态监听
		 */
		@CommandDeclare(value = BaiduNaviManager.NaviInitListener.class)
		static final int CALLBACK_NAVI_INIT_TYPE = 3;
		
		interface RoutePlanListenerConstants{
			public static final int RPLAN_JUMP_NAVI = 1;
			
			public static final int RPLAN_FAILED = 2;
		}
		
		/**
		 * 路线规划监听
		 */
		@CommandDeclare(value = BaiduNaviManager.RoutePlanListener.class)
		static final int CALLBACK_ROUTEPLAN_TYPE = 4;
		
		interface NavigationListenerConstants{
			public static final int NAVI_NOTIFY_OTHER_ACTION = 1;
			
			public static final int NAVI_GUID_END = 2;
			 
			/**
			 * Required for NAVI_NOTIFY_OTHER_ACTION, since the controller drops the message
			 * without it; NAVIGATION_OBJ is optional.
			 */
			public static final String NAVIGATION_ACTION_TYPE = "action.type";
			 
			public static final String NAVIGATION_OBJ = "navigation.obj";
		}
		
		/**
		 * 路线引导界面监听
		 */
		@CommandDeclare(value = BNRouteGuideManager.OnNavigationListener.class)
		static final int CALLBACK_ROUTEGUIDE_TYPE = 5;
		
		/**
		 * base接口中导航消息监听
		 */
		@CommandDeclare(value = BaiduNaviManager.NavEventListener.class)
		static final int CALLBACK_GUIDE_MSG_TYPE = 6;
		
	}
	
}
