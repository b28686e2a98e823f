/*
 * Builds the dialog's whole layout in code: a white rounded vertical panel holding an optional
 * type mark or spinner, a bold title, a message that stays hidden until it is set, and a row with
 * cancel then confirm. The setters change only these views' text, visibility and stored listeners,
 * so they work before or after show(). The click handlers read confirmListener and cancelListener
 * at click time, so a listener set later takes effect.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

/**
 * Alert with a mark for its type (error ✕ red, success ✓ green, warning ! orange, progress a
 * spinner), a title, a message and up to two buttons. A button without its own listener closes
 * the dialog; the progress type has no buttons. Setters return this so calls can be chained.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Any type other than ERROR_TYPE, SUCCESS_TYPE, WARNING_TYPE and PROGRESS_TYPE, NORMAL_TYPE
     * included, adds no mark and keeps the confirm button.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView titleView, contentView, confirmButton, cancelButton;
    private OnSweetClickListener confirmListener, cancelListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.MyDialog);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (16 * dp));
        root.setMinimumWidth((int) (260 * dp));
        root.setBackground(rounded(Color.WHITE, 8 * dp));
        // marks and colors are indexed by alertType - 1: ERROR_TYPE 1 maps to index 0,
        // SUCCESS_TYPE to 1 and WARNING_TYPE to 2. The range check below keeps the index within 0
        // to 2.
        String[] marks = {"✕", "✓", "!"};
        int[] colors = {0xffe74c3c, 0xff27ae60, 0xfff39c12};
        if (alertType >= ERROR_TYPE && alertType <= WARNING_TYPE) {
            TextView mark = new TextView(context);
            mark.setText(marks[alertType - 1]);
            mark.setTextColor(Color.WHITE);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mark.setGravity(Gravity.CENTER);
            // A 28 dp corner radius on a 56 dp square makes the badge a circle.
            mark.setBackground(rounded(colors[alertType - 1], 28 * dp));
            root.addView(mark, new LinearLayout.LayoutParams((int) (56 * dp), (int) (56 * dp)));
        } else if (alertType == PROGRESS_TYPE) {
            // The spinner uses the default ProgressBar style and size.
            root.addView(new ProgressBar(context));
        }
        titleView = text(root, 18, 0xff333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = text(root, 15, 0xff666666);
        // The message stays hidden until setContentText is given non-null text.
        contentView.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, (int) (16 * dp), 0, 0);
        root.addView(buttons);
        // Cancel is added before confirm, so it sits to the left. It stays hidden until
        // setCancelText is given text.
        cancelButton = button(buttons, 0xffaaaaaa, dp);
        cancelButton.setVisibility(View.GONE);
        confirmButton = button(buttons, 0xff4892e1, dp);
        // Confirm keeps this default label until setConfirmText replaces it.
        confirmButton.setText("确定");
        // Confirm is hidden only for PROGRESS_TYPE. Because cancel starts hidden for every type, a
        // progress dialog shows no buttons unless setCancelText is called later.
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() is used here, so a Dialog OnCancelListener also
                // runs before the dialog closes.
                if (cancelListener != null) cancelListener.onClick(SweetAlertDialog.this);
                else cancel();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a confirm listener is set, the dialog no longer closes on its own; the
                // listener must dismiss it if it should close.
                if (confirmListener != null) confirmListener.onClick(SweetAlertDialog.this);
                else dismiss();
            }
        });
        setContentView(root);
    }

    /**
     * Returns a solid-colour rounded shape. It is used for the panel, the type mark and both
     * buttons.
     */
    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    private static TextView text(LinearLayout parent, int sp, int color) {
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // The 10 dp top padding spaces each text view from the view above it.
        tv.setPadding(0, (int) (10 * parent.getResources().getDisplayMetrics().density), 0, 0);
        parent.addView(tv);
        return tv;
    }

    /**
     * Makes a text button with white 15 sp text on a rounded colour background, 24 dp of side
     * padding and 6 dp side margins, and adds it to the button row.
     */
    private static TextView button(LinearLayout parent, int color, float dp) {
        TextView b = new TextView(parent.getContext());
        b.setTextColor(Color.WHITE);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        b.setGravity(Gravity.CENTER);
        b.setPadding((int) (24 * dp), (int) (8 * dp), (int) (24 * dp), (int) (8 * dp));
        b.setBackground(rounded(color, 4 * dp));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins((int) (6 * dp), 0, (int) (6 * dp), 0);
        parent.addView(b, lp);
        return b;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        // Only null hides the message. An empty string leaves it visible, though with no text.
        contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        // This changes only the label, not visibility, so it does not bring back the confirm
        // button on a progress dialog.
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        // Passing null hides the cancel button again.
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
