/*
 * Fills one row of a list of the user's own comments from a MyCommentBean.ListBean, with
 * BaseQuickAdapter supplying the row views and mContext. convert sets the comment text, time, shop
 * name, masked mobile, star rating and avatar. It then shows up to three comment pictures, hiding
 * each slot whose URL is empty. Taps on the three pictures and on the delete and edit buttons are
 * registered as child clicks, so they reach the item-child-click listener the screen sets on the
 * adapter rather than this class.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.MyCommentBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.ListBean, BaseViewHolder> {

    public MyCommentAdapter(int layoutId, List<MyCommentBean.ListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.ListBean bean) {
        helper.setText(R.id.tv_evaluateMessage, bean.getWContent());
        // Keeps the first ten characters of the update time; a time shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_evaluateTime, bean.getUpdateTime().substring(0, 10));
        helper.setText(R.id.tv_shopName, bean.getName());
        helper.setText(R.id.user_phone, formatMobile(bean.getMobile()));
        RatingBar rb = helper.getView(R.id.iv_evaluateXing);
        // The score arrives as a string, so a non-numeric value throws NumberFormatException here.
        rb.setStar(Float.parseFloat(bean.getCScore()));
        ImageView iv_userHead = helper.getView(R.id.iv_userHeadr);
        if (mContext!=null){
            Glide.with(mContext)
                .load(bean.getFaceUrl())
                .placeholder(R.drawable.loading)
                .error(R.drawable.icon_main)
                .into(iv_userHead);
        }

        ImageView iv_one = helper.getView(R.id.iv_evaluate1);
        ImageView iv_two = helper.getView(R.id.iv_evaluate2);
        ImageView iv_three = helper.getView(R.id.iv_evaluate3);
        helper.addOnClickListener(R.id.iv_evaluate1);
        helper.addOnClickListener(R.id.iv_evaluate2);
        helper.addOnClickListener(R.id.iv_evaluate3);
        // In setGone, true makes the view visible and false makes it GONE, so an empty slot takes
        // no space. Both branches run so that a recycled row never keeps a picture from an earlier
        // item.
        if (!TextUtils.isEmpty(bean.getFUrl())) {
            helper.setGone(R.id.iv_evaluate1, true);
            GlideUtils.getInstance().glideLoad(mContext, bean.getFUrl(), iv_one, R.drawable.loading);
        } else {
            helper.setGone(R.id.iv_evaluate1, false);
        }
        if (!TextUtils.isEmpty(bean.getSUrl())) {
            helper.setGone(R.id.iv_evaluate2, true);
            GlideUtils.getInstance().glideLoad(mContext, bean.getSUrl(), iv_two, R.drawable.loading);
        } else {
            helper.setGone(R.id.iv_evaluate2, false);
        }
        if (!TextUtils.isEmpty(bean.getTUrl())) {
            helper.setGone(R.id.iv_evaluate3, true);
            GlideUtils.getInstance().glideLoad(mContext, bean.getTUrl(), iv_three, R.drawable.loading);
        } else {
            helper.setGone(R.id.iv_evaluate3, false);
        }
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.bt_recompose);

    }

    private String formatName(String name) {
        if (TextUtils.isEmpty(name)){
            return "";
        }
        String temp = name.substring(0, 1);
        return temp + "**";
    }

    /**
     * Shows only the first three characters followed by eight stars, for example "12345678901"
     * becomes "123********"; a null or shorter number throws.
     */
    private String formatMobile(String mobile) {
        String temp = mobile.substring(0, 3);
        return temp + "********";
    }
}
