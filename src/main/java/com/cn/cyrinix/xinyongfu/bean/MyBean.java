/*
 * Holds only public static final int constants, with no methods and no need for an instance.
 * Because they are compile-time constants, their values are inlined into code that uses them, so
 * changing one requires recompiling those callers.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class MyBean {
    public static final int Bank_Money_apply_Cream = 1;
    public static final int Marriage_Certificate_apply = 2;
    public static final int Driving_License_apply = 3;
    public static final int House_Proprietary_Certificate_apply = 4;
    public static final int Identity_front = 5;
    public static final int Identity_reverse = 6;
    public static final int House_Proprietary_Certificate_work = 5;
    public static final int House_Proprietary_Certificate_business = 6;
    public static final int Identity_hand = 7;
    public static final int Shop_Go = 8;
    public static final int Shop_Regidter = 9;
    public static final int Mine_Photo = 10;
    public static final int Mine_Fragment = 11;
    /**
     * Mine_Go is 88, set apart from the other constants, which all lie between 1 and 19.
     */
    public static final int Mine_Go = 88;
    public static final int Money_to = 12;
    public static final int Shop_Photo = 13;
    public static final int Shop_Regidter_mentou = 19;
    public static final int House_Proprietary_two = 14;
    public static final int House_Proprietary_three = 15;
    public static final int House_Proprietary_one = 16;
}
