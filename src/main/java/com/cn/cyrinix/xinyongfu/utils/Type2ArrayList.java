/*
 * Copies any List into a new ArrayList for callers that need that concrete type.
 */
package com.cn.cyrinix.xinyongfu.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List转ArrayList，供图片浏览传图片地址
 */
public class Type2ArrayList {

    public static <T> ArrayList<T> format(List<T> list) {
        // Later changes to the copy leave the input untouched.
        return new ArrayList<>(list);
    }
}
