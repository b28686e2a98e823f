package com.cn.cyrinix.xinyongfu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same view as utils.ContainsEmojiEditText, under the name the view package's layouts and
 * screens use.
 */
public class ContainsEmojiEditText extends com.cn.cyrinix.xinyongfu.utils.ContainsEmojiEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
