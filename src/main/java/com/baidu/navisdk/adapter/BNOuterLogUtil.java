/*
 * Gates debug output behind one static switch that is also pushed to the SDK proxy. When the
 * switch is on, each message is logged under a fixed tag and prefixed with the caller's tag, file
 * name and line number.
 */
package com.baidu.navisdk.adapter;

import android.util.Log;

import com.baidu.navisdk.adapter.base.BaiduNaviSDKProxy;

public class BNOuterLogUtil {
	private static final String DEFAULT_TAG = "BaiduNaviSDK";
	private static boolean sIsLoggable = false;

	/**
	 * 设置打印日志总开关，并同步到内部
	 * @param isLoggable true：打印日志，false：不打印日志
	 */
	public static void setLogSwitcher(boolean isLoggable){
		sIsLoggable = isLoggable;
		BaiduNaviSDKProxy.setLogSwitcher(isLoggable);
	}

	/**
	 * 获得日志总开关状态
	 * @return true：打印日志，false：不打印日志
	 */
	public static boolean getLogSwitcher() {
		return sIsLoggable;
	}
	
	/**
	 * 以默认TAG输出调试日志，附带调用处的文件名和行号
	 * @param tag 日志中显示的标签
	 * @param msg 日志内容
	 */
	public static void d(String tag, String msg) {
		if (sIsLoggable) {
			// A new Throwable captures the current stack so that the caller's frame can be read;
			// this cost is paid only while logging is on.
			Throwable throwable = new Throwable();
			StackTraceElement[] elements = throwable.getStackTrace();
			// 0是当前方法，1就是上一次调用的方法
			StackTraceElement element = elements[1];
			android.util.Log.d(DEFAULT_TAG, makeLogDetailInfoString(tag, msg, element));
		}
	}

	/**
	 * 组装详细日志，[标签]-文件名(行号): 日志内容
	 */
	private static String makeLogDetailInfoString(String tag, String log, StackTraceElement element) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("[")
				.append(tag)
				.append("]")
				.append("-")
				.append(element.getFileName())
				.append("(")
				.append(element.getLineNumber())
				.append("): ");
		stringBuffer.append(log);
		return stringBuffer.toString();
	}
}
