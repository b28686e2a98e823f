/*
 * Single raw entry point for a typed message with two int arguments and a Bundle, which may throw
 * a listener-mismatch exception.
 */
package com.baidu.navisdk.adapter;

import android.os.Bundle;

/**
 * 模块内部通用回调接口
 *
 */
public interface BNaviCommonModuleCallback extends BNaviBaseCallback{
	
	public Object onCommonMessageBack(int type, int what, int arg1, int arg2, Bundle bundle) throws BNaviCommonModuleController.SDKListenerMatchingException;
	 
}
