/*
 * Shows a two-column grid of six exchange items, each pairing a decoded drawable with a string
 * from strs. initData builds the list, which the adapter receives, and a divider decoration
 * separates the cells. A touch listener opens CommodityExchangeActivity when a single tap lands on
 * any item. Every item opens the same screen with no extras.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.IntegrelAdaperBean;
import com.cn.cyrinix.xinyongfu.adapter.IntegrelHomeAdapter;
import com.cn.cyrinix.xinyongfu.bean.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

//积分兑换
public class IntegralExchangeActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private IntegrelHomeAdapter mAdapter;
    private List<IntegrelAdaperBean> mDatas;
    private Resources res;
    /**
     * bitmaps and strs are parallel arrays read with the same index; both hold six entries to
     * match the loop bound of 6 in initData.
     */
    private Bitmap[] bitmaps = new Bitmap[6];
    private String[] strs = new String[]{"4299", "3200", "9888", "320", "120000", "1288"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_exchange);
        BaseActivity.getInstance().addActivity(this);
        res = getResources();
        // initData must run after res is set, since drawableToBitamp decodes through it, and
        // before the adapter is built, since mDatas is passed to it.
        initData();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycle);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new IntegrelHomeAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));

        // onSingleTapUp returns true, so detector.onTouchEvent reports true only on the event that
        // completes a single tap, not during scrolls or flings.
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Both tests must pass: a completed tap, and a child view under the touch point. A
                // tap on empty space between cells opens nothing.
                if (detector.onTouchEvent(e) && rv.findChildViewUnder(e.getX(), e.getY()) != null) {
                    startActivity(new Intent(IntegralExchangeActivity.this,
                            CommodityExchangeActivity.class));
                }
                // Returning false never intercepts the gesture, so the RecyclerView still scrolls
                // and its children still get their touch events.
                return false;
            }
        });
    }

    protected void initData() {
        mDatas = new ArrayList<IntegrelAdaperBean>();
        bitmaps[0] = drawableToBitamp(R.drawable.a);
        bitmaps[1] = drawableToBitamp(R.drawable.b);
        bitmaps[2] = drawableToBitamp(R.drawable.c);
        bitmaps[3] = drawableToBitamp(R.drawable.d);
        bitmaps[4] = drawableToBitamp(R.drawable.e);
        bitmaps[5] = drawableToBitamp(R.drawable.f);
        for (int i = 0; i < 6; i++) {
            IntegrelAdaperBean de = new IntegrelAdaperBean();
            de.setBitmap(bitmaps[i]);
            de.setMoney(strs[i]);
            mDatas.add(de);
        }
    }

    /**
     * decodeResource decodes the whole drawable at the density the resource system chooses; each
     * call makes a new Bitmap held in bitmaps.
     */
    private Bitmap drawableToBitamp(int rid) {
        Bitmap drawable = BitmapFactory.decodeResource(res, rid);
        return drawable;

    }
}
