/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ManagerAddaessBean {
}
