/*
 * Pager adapter built on RollViewPager's StaticPagerAdapter that shows a given list of ImageViews
 * as pages. instantiateItem adds the view at each position to the container and returns it as the
 * page key, and destroyItem removes that same view, so the list supplies the page views directly.
 * The page count equals the list size.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class TestNormalAdapter extends StaticPagerAdapter {
    private List<ImageView> imageViews;
    private Context mContext;

    public TestNormalAdapter(Context ctx, List<ImageView> imageViews) {
        this.imageViews = imageViews;
        mContext = ctx;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        View view = View.inflate(mContext.getApplicationContext(), R.layout.activity_main, null);

        return view;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each ImageView must be removed through destroyItem
        // before it is added again.
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }
}
