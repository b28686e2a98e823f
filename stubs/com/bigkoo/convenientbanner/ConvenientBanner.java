// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), not served by any registry: the youth Banner stand-in's pager, with pages from a Holder per page.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.youth.banner.Banner;

import java.util.List;

public class ConvenientBanner<T> extends Banner {
    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    private CBViewHolderCreator<?> creator;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        isAutoPlay(false);
        setBannerStyle(0);
    }

    @Override
    protected View makePage(Context context, int position) {
        Holder holder = creator.createHolder();
        View view = holder.createView(context);
        holder.UpdateUI(context, position, images.get(position));
        return view;
    }

    /** The list is kept, not copied: change it and call notifyDataSetChanged. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> creator, List<T> data) {
        this.creator = creator;
        setImages(data).start();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        setBannerStyle(visible ? 1 : 0).start();
        return this;
    }

    public ConvenientBanner<T> startTurning(long delayMillis) {
        setDelayTime((int) delayMillis).isAutoPlay(true).start();
        return this;
    }

    /** Drawables for a plain dot and the current one. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        dotRes = res;
        start();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        setIndicatorGravity(6);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        setOnBannerListener(listener::onItemClick);
        return this;
    }

    public void notifyDataSetChanged() {
        start();
    }
}
