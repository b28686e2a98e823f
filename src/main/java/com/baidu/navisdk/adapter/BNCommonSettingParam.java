/*
 * Holds the string key under which a speech app ID setting is passed.
 */
package com.baidu.navisdk.adapter;

public class BNCommonSettingParam {
	/**
	 * 语音服务应用ID的参数键
	 */
    public static final String TTS_APP_ID = "tts_app_id";
}
