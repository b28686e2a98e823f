package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that drops emoji from whatever is typed or pasted. The emoji filter stays in front of
 * any filters set later (setMax, or a caller's own InputFilter).
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                int n = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                } else if (kept != null) {
                    kept.append(source, i, i + n);
                }
                i += n;
            }
            return kept; // null keeps the source as it is
        }
    };

    public ContainsEmojiEditText(Context context) {
        super(context);
        setFilters(getFilters());
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp < 0x20000) || (cp >= 0xE0020 && cp <= 0xE007F)
                || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3;
    }

    /** Caps the text at max characters. */
    public void setMax(int max) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        for (InputFilter f : filters) {
            if (f == EMOJI_FILTER) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        all[0] = EMOJI_FILTER; // first, so a length cap counts what is left
        System.arraycopy(filters, 0, all, 1, filters.length);
        super.setFilters(all);
    }
}
