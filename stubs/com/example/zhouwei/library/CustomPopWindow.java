// Stand-in for CustomPopWindow (com.example.zhouwei.library), not served by any registry: a builder over android.widget.PopupWindow.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds a focusable PopupWindow from a view and size, then shows or closes it.
 */
public class CustomPopWindow {
    private final PopupWindow window;

    private CustomPopWindow(PopupWindow window) {
        this.window = window;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        window.showAsDropDown(anchor);
        return this;
    }

    public void dissmiss() {
        window.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        /**
         * The context goes unused in this stub, while the library keeps it to inflate a layout
         * given by resource id.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /** In pixels. */
        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Focusable; a touch outside or the back key closes it. */
        public CustomPopWindow create() {
            PopupWindow window = new PopupWindow(view, width, height, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setOutsideTouchable(true);
            return new CustomPopWindow(window);
        }
    }
}
