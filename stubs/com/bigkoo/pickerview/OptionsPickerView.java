// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView), not served by any registry: a bottom dialog of up to three linked NumberPicker columns.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder b) {
        Context context = b.context;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(context);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            b.listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), v);
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        // The divider color here tints a 2 px line under the title bar; in Android-PickerView it
        // colors the lines that frame the selected row of each wheel.
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            columns[i] = new NumberPicker(context);
            columns[i].setWrapSelectorWheel(false);
            // NumberPicker.setTextColor colors every value in the column, whereas the library's
            // center color applies only to the selected item, with a separate out-of-center color
            // for the rest.
            columns[i].setTextColor(b.textColorCenter);
            columns[i].setTextSize(b.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        columns[0].setOnValueChangedListener((p, old, value) -> fill(1));
        columns[1].setOnValueChangedListener((p, old, value) -> fill(2));
        root.addView(row);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /** options2.get(i) belongs to options1 item i; options3.get(i).get(j) to options2.get(i) item j. Items show their picker text (IPickerViewData), others their toString(). */
    public void setPicker(List<T> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(0);
    }

    public void show() {
        dialog.show();
    }

    /** Refills column `from` and the ones after it from the values picked before it. */
    private void fill(int from) {
        for (int c = from; c < 3; c++) {
            int i1 = columns[0].getValue(), i2 = columns[1].getValue();
            List<?> items = c == 0 ? options1
                    : c == 1 ? (options2 != null && i1 < options2.size() ? options2.get(i1) : null)
                    : (options3 != null && i1 < options3.size() && i2 < options3.get(i1).size() ? options3.get(i1).get(i2) : null);
            int n = items == null ? 0 : items.size();
            String[] labels = new String[n];
            for (int k = 0; k < n; k++) {
                Object item = items.get(k);
                labels[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            NumberPicker column = columns[c];
            column.setDisplayedValues(null);
            column.setMinValue(0);
            column.setMaxValue(Math.max(0, n - 1));
            if (n > 0) column.setDisplayedValues(labels);
            column.setValue(0);
            column.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
