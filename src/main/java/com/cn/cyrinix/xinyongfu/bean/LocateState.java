/*
 * Three distinct int constants that callers compare by value; no other value is defined.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class LocateState {
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
    public static final int LOCATING = 111;
}
