/*
 * Builds a row of six bordered TextViews and lays a transparent numeric EditText exactly over that
 * row, so taps and the keyboard go to the EditText while the boxes only display its text. After
 * every change, a TextWatcher copies each character into the box at the same index. It then
 * compares the new length with lastLength to tell a deletion from typing before calling the
 * listener. getEditContent and clearEditText both work on that same hidden field.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Six boxes for an SMS code. The digits go into an invisible EditText laid over the boxes, each
 * shown in its own box; the sixth reports inputComplete(), and removing one reports
 * deleteContent(true).
 */
public class SecurityCodeView extends RelativeLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private static final int COUNT = 6;
    private final EditText editText;
    private final TextView[] boxes = new TextView[COUNT];
    private InputCompleteListener inputCompleteListener;
    /**
     * The text length after the previous change. afterTextChanged compares against it to see
     * whether the text shrank.
     */
    private int lastLength;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        // The row needs an id so the EditText's ALIGN_TOP and ALIGN_BOTTOM rules can refer to it.
        row.setId(View.generateViewId());
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xff333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            // The border is at least 1 px, even where the density is below 1.
            border.setStroke((int) Math.max(1, density), 0xffcccccc);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // A width of 0 with weight 1 splits the row equally between the six boxes. Each box is
            // 44 dp tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter keeps the text to at most COUNT characters, so charAt in the watcher's
        // box loop always stays within the text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setBackground(null);
        // The text colour, background and cursor are all hidden, so the digits show only in the
        // boxes.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Long presses are turned off, so no text selection menu opens on the hidden field.
        editText.setLongClickable(false);
        // The height of 0 is overridden by the two align rules, which stretch the field from the
        // row's top to its bottom.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp.addRule(ALIGN_TOP, row.getId());
        lp.addRule(ALIGN_BOTTOM, row.getId());
        addView(editText, lp);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // For example, with text "123", boxes 0 to 2 show 1, 2 and 3, and boxes 3 to 5
                    // are blanked.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                int length = s.length();
                // For example, going from 4 to 3 characters is a deletion, and going from 5 to 6
                // is typing that completes the code.
                boolean deleted = length < lastLength;
                lastLength = length;
                // lastLength is updated before this early return, so the comparison stays correct
                // even while no listener is set.
                if (inputCompleteListener == null) return;
                // A drop from any length counts as a deletion, including 6 to 0 in one step.
                // inputComplete fires only when the text grows to exactly COUNT.
                if (deleted) inputCompleteListener.deleteContent(true);
                else if (length == COUNT) inputCompleteListener.inputComplete();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * Clearing goes through the watcher, so the boxes are blanked and deleteContent(true) fires if
     * any text was there.
     */
    public void clearEditText() {
        editText.setText("");
    }
}
