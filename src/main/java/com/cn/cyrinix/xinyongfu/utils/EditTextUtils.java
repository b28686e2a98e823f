package com.cn.cyrinix.xinyongfu.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * 输入框工具
 */
public class EditTextUtils {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    /**
     * 禁止输入特殊字符: typed or pasted text loses its punctuation and symbols; letters, digits,
     * Chinese, spaces, '-' and '_' stay. Filters already on the field are kept.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            String kept = SPECIAL.matcher(text).replaceAll("");
            return kept.equals(text) ? null : kept;
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
