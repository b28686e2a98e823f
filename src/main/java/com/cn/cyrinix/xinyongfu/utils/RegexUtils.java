/*
 * Checks user input against fixed patterns for mobile numbers, landlines, ID numbers, bank cards
 * and passwords.
 */
package com.cn.cyrinix.xinyongfu.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtils {

    /**
     * 手机号：1开头的11位数字，第二位3-9
     */
    public static boolean checkMobile(String mobile) {
        return matches("1[3-9]\\d{9}", mobile);
    }

    /**
     * 固定电话：可带3-4位区号（0开头，可用-隔开）的7-8位号码，例如 010-12345678、057187654321、87654321
     */
    public static boolean checkPhone(String phone) {
        return matches("(0\\d{2,3}-?)?[1-9]\\d{6,7}", phone);
    }

    /**
     * 身份证号：15位数字，或17位数字加一位数字或X
     */
    public static boolean checkIdCard(String idCard) {
        return matches("\\d{15}|\\d{17}[0-9Xx]", idCard);
    }

    /**
     * 银行卡号：15-19位数字
     */
    public static boolean checkBankCard(String bankCard) {
        return matches("\\d{15,19}", bankCard);
    }

    /**
     * 登录密码：8-15位，只含字母和数字，且两者都有
     */
    public static boolean isPassword(String password) {
        // The two lookaheads demand at least one digit and one letter: abcd1234 passes, while
        // abcdefgh and 12345678 fail.
        return matches("(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8,15}", password);
    }

    private static boolean matches(String regex, String input) {
        // Null is rejected. Pattern.matches needs the whole input to match, so 13800138000x fails.
        return input != null && Pattern.matches(regex, input);
    }
}
