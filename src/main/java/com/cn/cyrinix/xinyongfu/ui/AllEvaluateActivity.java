/*
 * Shows a shop's comments under two tabs, all comments and photo comments, each held in a fragment
 * inside fl_fragment. onCreate binds views, reads shopId, requests the comment counts and selects
 * tab 0. setSelect hides both fragments, then creates the chosen one on first use with shopId as
 * its argument or shows it again, and recolours the buttons. When the counts arrive, initView
 * writes them into the button labels, choosing colours from selectedPosition so they match the
 * current tab.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.CommentNumBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.fragment.APicCommentFragment;
import com.cn.cyrinix.xinyongfu.fragment.AllCommentFragment;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import okhttp3.Response;

public class AllEvaluateActivity extends BaseActivity  implements View.OnClickListener {

    @BindView(R.id.iv_shopInfos)
    ImageView ivShopInfos;
    @BindView(R.id.iv_commodityInfos)
    ImageView ivCommodityInfos;
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    //Fragment的切换
    private FragmentManager fm;
    private AllCommentFragment allCommentFragment;
    private APicCommentFragment aPicCommentFragment;
    private String shopId;

    /**
     * Null until the count request succeeds.
     */
    private String allNum = null, picNum = null;
    /**
     * 0 for all comments, 1 for photo comments; initView reads it to colour the buttons.
     */
    private int selectedPosition = 0;
    @BindView(R.id.mBtnAll)
    Button mBtnAll;
    @BindView(R.id.mBtnPic)
    Button mBtnPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_evaluate);
        // Must run before any bound view is used below.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // shopId stays null when the extra is missing, and it is passed on unchanged to the
            // request and both fragments.
            shopId = getIntent().getStringExtra("shopId");
        }

        getData();
        ivShopInfos.setOnClickListener(this);
        ivCommodityInfos.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        fm = getSupportFragmentManager();

        setSelect(0);
    }

    //获取评论信息
    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("shopId", shopId);
        // Asynchronous; only a 200 response updates the labels, and other codes leave them as they
        // were.
        RequestUtils.Get(UrlTestBean.TestUrl + "/mall/frontStoreManage/getCommentPicCounts.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                if (response.code() == 200) {
                    CommentNumBean commentNumBean = new Gson().fromJson(result, CommentNumBean.class);
                    allNum = commentNumBean.getUserCount(); //全部评论数
                    picNum = commentNumBean.getUserPicCount(); //晒图评论数

                    initView();
                }
            }
        });
    }

    private void initView() {
        // Resets only backgrounds; the text colours set by setSelect are left as they are.
        mBtnAll.setBackgroundColor(selectedPosition == 1 ? Color.parseColor("#f6f6f6") : Color.WHITE);
        mBtnAll.setText("全部(" + allNum + ")");

        mBtnPic.setBackgroundColor(selectedPosition == 1 ? Color.WHITE : Color.parseColor("#f6f6f6"));
        mBtnPic.setText("晒图" + "(" + picNum + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shopInfos:
                setSelect(0);
                break;
            case R.id.iv_commodityInfos:
                setSelect(1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void setSelect(int position) {
        selectedPosition = position;
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments are hidden first so only the selected one stays visible.
        hideFragment(ft);

        switch (position) {
            case 0:
                mBtnAll.setBackgroundColor(Color.WHITE);
                mBtnAll.setTextColor(Color.parseColor("#2d94ee"));
                mBtnPic.setBackgroundColor(Color.parseColor("#f6f6f6"));
                mBtnPic.setTextColor(Color.parseColor("#333333"));

                // Each fragment is created once and then reused with show, so its state survives
                // tab switches.
                if (allCommentFragment == null) {
                    allCommentFragment = new AllCommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    allCommentFragment.setArguments(bundle);
                    ft.add(R.id.fl_fragment, allCommentFragment);

                } else {
                    ft.show(allCommentFragment);
                }
                break;
            case 1:
                mBtnPic.setBackgroundColor(Color.WHITE);
                mBtnAll.setBackgroundColor(Color.parseColor("#f6f6f6"));
                mBtnAll.setTextColor(Color.parseColor("#333333"));
                mBtnPic.setTextColor(Color.parseColor("#2d94ee"));

                if (aPicCommentFragment == null) {
                    aPicCommentFragment = new APicCommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    aPicCommentFragment.setArguments(bundle);
                    ft.add(R.id.fl_fragment, aPicCommentFragment);

                } else {
                    ft.show(aPicCommentFragment);
                }
                break;

            default:
                break;
        }
        // Nothing above takes effect until the transaction is committed.
        ft.commit();// 执行事物
    }


    private void hideFragment(FragmentTransaction ft) {
        if (allCommentFragment != null) {
            ft.hide(allCommentFragment);
        }
        if (aPicCommentFragment != null) {
            ft.hide(aPicCommentFragment);
        }
    }

    /**
     * The binder wires these clicks with its debouncing listener.
     */
    @OnClick({R.id.mBtnAll, R.id.mBtnPic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnAll:
                setSelect(0);
                // Records an analytics event for each tab switch made from the buttons, but not
                // for one made from the image views.
                MobclickAgent.onEvent(this, "shop_comment_all"); //全部基数

                break;
            case R.id.mBtnPic:
                setSelect(1);
                MobclickAgent.onEvent(this, "shop_comment_blueprint"); //蓝图基数

                break;
        }
    }
}
