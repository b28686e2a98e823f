/*
 * Binds the six views of ShopInfosActivty's layout into its package-level fields and clears them
 * again on unbind. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it. It then returns an InnerUnbinder that holds the target; that
 * unbinder's unbind nulls the same fields and may be called only once.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cn.cyrinix.xinyongfu.R;

/**
 * ButterKnife 绑定类
 *
 */
public class ShopInfosActivty$$ViewBinder<T extends ShopInfosActivty> implements ViewBinder<T> {


    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
     * at once rather than leave a null field. castView then converts the view to the declared
     * field type, such as RelativeLayout for ivBack.
     */
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.iv_shopInfos, "field 'ivShopInfos'");
        target.ivShopInfos = finder.castView(view, R.id.iv_shopInfos, "field 'ivShopInfos'");

        view = finder.findRequiredView(source, R.id.iv_commodityInfos, "field 'ivCommodityInfos'");
        target.ivCommodityInfos = finder.castView(view, R.id.iv_commodityInfos, "field 'ivCommodityInfos'");

        view = finder.findRequiredView(source, R.id.re_title, "field 'reTitle'");
        target.reTitle = finder.castView(view, R.id.re_title, "field 'reTitle'");

        view = finder.findRequiredView(source, R.id.fl_fragment, "field 'flFragment'");
        target.flFragment = finder.castView(view, R.id.fl_fragment, "field 'flFragment'");

        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
        return unbinder;
    }

    /**
     * Protected, so a subclass can return its own unbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShopInfosActivty> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder clears its
            // bindings at most once.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            unbind(target);
            target = null;
        }

        protected void unbind(T target) {

            target.ivBack = null;
            target.ivShopInfos = null;
            target.ivCommodityInfos = null;
            target.reTitle = null;
            target.flFragment = null;
            target.llTitle = null;
        }
    }
}
