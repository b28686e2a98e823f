package com.cn.cyrinix.xinyongfu.utils;

import android.widget.EditText;

/**
 * 金额输入框工具
 */
public class EditUtils {

    /**
     * True when the dots make the amount malformed: it starts or ends with ".", or has more than
     * one, e.g. ".5", "5." and "1.2.3".
     */
    public static boolean isDian(String money) {
        String s = money.trim();
        return s.startsWith(".") || s.endsWith(".") || s.indexOf('.') != s.lastIndexOf('.');
    }

    /**
     * Keeps at most two decimals: "12.345" becomes "12.34", and a leading "." becomes "0.". The
     * field is changed only when the text changes, so calling this from a TextWatcher ends.
     */
    public static void setSaveTwoNumber(String s, EditText editText) {
        String text = s;
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            text = text.substring(0, dot + 3);
        }
        if (!text.equals(s)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
