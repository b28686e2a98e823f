/*
 * Binds nine views of ShopPaySuccessActivity's layout, including the Guaguaka scratch card and its
 * scroll view, into the activity's fields. It also wires the clicktoguaguale image to the
 * activity's onViewClicked. bind returns an InnerUnbinder that keeps that clickable view in
 * view2131231051, so that unbind can detach its listener while nulling every bound field; unbind
 * may run only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.widget.Guaguaka;

/**
 * ButterKnife 绑定类
 *
 */
public class ShopPaySuccessActivity$$ViewBinder<T extends ShopPaySuccessActivity> implements ViewBinder<T> {


    /**
     * target is final because the anonymous click listener below captures it. Every lookup is
     * required, so a layout without any of these ids makes binding fail.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = finder.findRequiredView(source, R.id.iv_back_particulars, "field 'ivBackParticulars'");
        target.ivBackParticulars = finder.castView(view, R.id.iv_back_particulars, "field 'ivBackParticulars'");

        view = finder.findRequiredView(source, R.id.bt_back_shouye, "field 'btBackShouye'");
        target.btBackShouye = finder.castView(view, R.id.bt_back_shouye, "field 'btBackShouye'");

        view = finder.findRequiredView(source, R.id.bt_goComment, "field 'btGoComment'");
        target.btGoComment = finder.castView(view, R.id.bt_goComment, "field 'btGoComment'");

        view = finder.findRequiredView(source, R.id.mPayMoney, "field 'mPayMoney'");
        target.mPayMoney = finder.castView(view, R.id.mPayMoney, "field 'mPayMoney'");

        view = finder.findRequiredView(source, R.id.mShopName, "field 'mShopName'");
        target.mShopName = finder.castView(view, R.id.mShopName, "field 'mShopName'");

        view = finder.findRequiredView(source, R.id.guaguale, "field 'guaguale'");
        target.guaguale = finder.castView(view, R.id.guaguale, "field 'guaguale'");

        view = finder.findRequiredView(source, R.id.mScroll, "field 'mScroll'");
        target.mScroll = finder.castView(view, R.id.mScroll, "field 'mScroll'");


        // The description names both the field and the method, so a failure message for this id
        // shows that the click handler also depends on it.
        view = finder.findRequiredView(source, R.id.clicktoguaguale, "field 'clicktoguaguale' and method 'onViewClicked'");
        target.clicktoguaguale = finder.castView(view, R.id.clicktoguaguale, "field 'clicktoguaguale'");
        // The same view is kept on the unbinder because the target's field is cleared in unbind,
        // yet the listener still has to be removed from the view.
        unbinder.view2131231051 = view;
        // DebouncingOnClickListener passes a click to doClick and drops further clicks that come
        // in quick succession, so rapid taps do not start several requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.guagualetop, "field 'guagualetop'");
        target.guagualetop = finder.castView(view, R.id.guagualetop, "field 'guagualetop'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShopPaySuccessActivity> implements Unbinder {
        private T target;
        View view2131231051;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            target = null;
        }

        protected void unbind(T target) {

            target.ivBackParticulars = null;
            target.btBackShouye = null;
            target.btGoComment = null;
            target.mPayMoney = null;
            target.mShopName = null;
            target.guaguale = null;
            target.mScroll = null;
            // Removing the listener stops later clicks from reaching onViewClicked on an activity
            // whose fields are now null.
            view2131231051.setOnClickListener(null);
            target.clicktoguaguale = null;
            target.guagualetop = null;
        }
    }
}
