/*
 * Declares ten int-returning logging methods under five one-letter names, each in a
 * tag-and-message form and a form that also takes a Throwable.
 */
package com.cn.cyrinix.xinyongfu.widget.pictureviewer;

public interface Logger {
	int d(String tag, String msg);

	int i(String tag, String msg);

	int w(String tag, String msg);

	int e(String tag, String msg);

	int v(String tag, String msg);

	int v(String tag, String msg, Throwable tr);

	int d(String tag, String msg, Throwable tr);

	int i(String tag, String msg, Throwable tr);

	int w(String tag, String msg, Throwable tr);

	int e(String tag, String msg, Throwable tr);

}
