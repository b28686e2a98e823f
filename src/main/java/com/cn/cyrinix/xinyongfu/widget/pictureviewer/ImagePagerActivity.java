/*
 * Opens a full-screen swipeable viewer for a list of image URLs. startActivity packs a
 * serializable PictureConfig into the intent under "config", and onCreate reads it back. It then
 * builds a PagerAdapter that loads each page with Glide into a zoomable PhotoView, and keeps a
 * page counter in step with the pager.
 */
package com.cn.cyrinix.xinyongfu.widget.pictureviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.ui.BaseActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager over the pictures of a PictureConfig, opened at its position; "2/5" shows the
 * page when the config asks for numbers. A tap on a picture closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    public static void startActivity(Context context, PictureConfig config) {
        context.startActivity(new Intent(context, ImagePagerActivity.class).putExtra("config", config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        final PictureConfig config = (PictureConfig) getIntent().getSerializableExtra("config");
        final List<String> urls = config.getListData();
        final TextView tv_number = findViewById(R.id.tv_number);
        tv_number.setVisibility(config.isShowNumber() ? View.VISIBLE : View.GONE);
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so a view matches its
                // key by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ImagePagerActivity.this);
                // A page is loaded when the pager creates it, and its view is dropped in
                // destroyItem, so pages far from the current one are loaded again through Glide
                // when revisited.
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).placeholder(config.getPlaceHolder()).into(photoView);
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the second of five pages shows 2/5.
                tv_number.setText((position + 1) + "/" + urls.size());
            }
        });
        viewpager.setCurrentItem(config.getPosition());
        // Sets the label for the start page here directly instead of relying on the listener,
        // which reacts to changes of the selected page.
        tv_number.setText((config.getPosition() + 1) + "/" + urls.size());
    }
}
