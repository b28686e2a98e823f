/*
 * Full-screen image pager. The Intent supplies a title, an array of image URLs and the index to
 * open at. MyAdapter turns each URL into a zoomable PhotoView, and Glide fills each view after it
 * is added.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.R;

import uk.co.senab.photoview.PhotoView;

public class ScrollShopImaActivity extends BaseActivity {

    private ViewPager viewpager;
    private int mPosition;
    private float x ;
    private float y ;
    private boolean isFirst = true ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollimage);

        TextView tv_title_addCard = (TextView) findViewById(R.id.tv_title_addCard);
        String title = getIntent().getStringExtra("title");
        tv_title_addCard.setText(title);

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        final String[] urls = getIntent().getStringArrayExtra("urls");
        // Opens at the first image when mPosition is absent.
        mPosition = getIntent().getIntExtra("mPosition",0);

        viewpager.setAdapter(new MyAdapter(urls,this));
        viewpager.setCurrentItem(mPosition);


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Each page object is the view itself. instantiateItem adds a new PhotoView and returns it,
     * destroyItem removes that same object, and isViewFromObject matches them by identity.
     */
    public class MyAdapter extends PagerAdapter {
        private String[] urls;
        private final ScrollShopImaActivity mContext;
        private PhotoView photoView;

        public MyAdapter(String[] urls , ScrollShopImaActivity mContext) {
            this.urls = urls;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // The page count is the array length, so urls must not be null.
            return urls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                String url = urls[position];
                // A new view is made for every page; the field only remembers the last one
                // created, and that is what gets returned.
                photoView = new PhotoView(ScrollShopImaActivity.this);
                // Glide is bound to the activity, so loads follow its lifecycle.
                Glide.with(mContext).load(url).into(photoView);
                container.addView(photoView);
            }catch (Exception e) {
            }
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    }

}
