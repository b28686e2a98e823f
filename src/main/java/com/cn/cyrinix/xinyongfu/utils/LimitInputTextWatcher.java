/*
 * A TextWatcher that, after each edit, strips everything but ASCII letters, digits and CJK
 * ideographs from its own EditText. It then moves the cursor to the end.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框只保留汉字、字母和数字，其余字符（空格、符号、表情）输入时即被去掉
 */
public class LimitInputTextWatcher implements TextWatcher {

    /**
     * Matches any one character outside those ranges; e.g. "a1 b!" becomes "a1b".
     */
    private static final String REGEX = "[^a-zA-Z0-9\u4E00-\u9FA5]";

    private final EditText et;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String inputStr = str.replaceAll(REGEX, "");
        if (inputStr.equals(str)) {
            return;
        }
        // The listener is taken off while the text is replaced, so the replacement does not call back here.
        et.removeTextChangedListener(this);
        editable.replace(0, editable.length(), inputStr);
        // After the replacement the cursor goes to the end, even when the edit was in the middle
        // of the text.
        et.setSelection(editable.length());
        et.addTextChangedListener(this);
    }
}
