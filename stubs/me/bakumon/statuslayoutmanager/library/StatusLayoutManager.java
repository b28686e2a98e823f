// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library), not served by any registry: swaps a content view for an empty-state layout in its parent.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StatusLayoutManager {
    private final View contentLayout;
    private final int emptyLayoutId;
    private View emptyLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        emptyLayoutId = builder.emptyLayoutId;
    }

    /** Puts the empty layout where the content view stands, with its layout params. */
    public void showEmptyLayout() {
        if (emptyLayout != null) return;
        ViewGroup parent = (ViewGroup) contentLayout.getParent();
        int index = parent.indexOfChild(contentLayout);
        emptyLayout = LayoutInflater.from(contentLayout.getContext()).inflate(emptyLayoutId, parent, false);
        parent.removeViewAt(index);
        parent.addView(emptyLayout, index, contentLayout.getLayoutParams());
    }

    public static class Builder {
        private final View contentLayout;
        private int emptyLayoutId;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setEmptyLayout(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
