package com.cn.cyrinix.xinyongfu.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * @Description: 魅族推送消息自定义广播接收器
 */

public class MeizuReceiver extends MeizuPushReceiver  {
}
