/*
 * Binds five views of the identity-verification screen to the activity's fields and later clears
 * them. bind() finds each required view in source by its ID, casts it to the field's type and
 * assigns it. It returns an InnerUnbinder that keeps the target until unbind() sets those same
 * five fields back to null.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

public class IdentityVerifyActivity$$ViewBinder<T extends com.cn.cyrinix.xinyongfu.ui
        .IdentityVerifyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup passes a field description, which the finder uses in its error message if a
        // required view is missing or has the wrong type, so a layout change fails at bind time.
        view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
        target.ivBackParticulars = (RelativeLayout) finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout = (RelativeLayout) finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.et_log_pass, "field 'etLogPass'");
        target.etLogPass = (EditText) finder.castView(view, R.id.et_log_pass, "field 'etLogPass'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.bt_OK, "field 'btOK'");
        target.btOK = (Button) finder.castView(view, R.id.bt_OK, "field 'btOK'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.cn.cyrinix.xinyongfu.ui.IdentityVerifyActivity>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first unbind makes a second call throw instead of silently
            // doing nothing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must list exactly the fields set in bind(); a field added there but not here would keep
         * its view referenced after unbinding.
         */
        protected void unbind(T target) {
            target.ivBackParticulars = null;
            target.linearLayout = null;
            target.etLogPass = null;
            target.etPassword = null;
            target.btOK = null;
        }
    }
}
