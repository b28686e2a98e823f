/*
 * Declares an empty public class with no fields or methods.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class My_LunBoTuBean {


}
