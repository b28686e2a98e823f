/*
 * Entry point that only builds two local string arrays.
 */
package com.cn.cyrinix.xinyongfu.flutter;

public class fgstfsdfsd {
    public static void main(String[] args) {
        String str1[] = new String[]{"can","I"};
        String str2[] = new String[]{"help","you"};
    }
}
