/*
 * Binds user comments to a caller-supplied row layout through BaseQuickAdapter: avatar, masked
 * name and phone, star score, date, text, and up to three attached pictures. convert resets every
 * view it touches, because rows are reused. It hands each picture URL to addView, which builds an
 * ImageView and appends it to the picture strip.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.CommentBean;
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;

import java.util.List;

public class AllCommentAdapter extends BaseQuickAdapter<CommentBean.ListBean, BaseViewHolder> {


    public AllCommentAdapter(int layoutResId, List<CommentBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ListBean item) {

        Log.e("jfhksjdhfjshkjfsdf" , String.valueOf(item.getFUrl() == null || item.getFUrl().trim().equals("")));
        // Without a face URL, the default avatar is shown instead.
        if (item.getFaceUrl() != null && !item.getFaceUrl().equals("")) {
            GlideUtils.getInstance().glideLoad(mContext, item.getFaceUrl(), helper.getView(R.id.iv_userHeadr), R.drawable.icon_main);
        } else {
            // Clearing cancels any Glide load still pending on this recycled view, so an older
            // avatar cannot arrive after the default is set.
            Glide.clear(helper.<View>getView(R.id.iv_userHeadr));
            helper.setImageResource(R.id.iv_userHeadr, R.drawable.icon_main);
        }
        if (item.getName() != null && !item.getName().isEmpty()) {
            helper.setText(R.id.user_name, formatName(item.getName()));
        } else {
            helper.setText(R.id.user_name, "匿名用户");
        }
        // formatMobile throws if the mobile number is null or shorter than three characters.
        helper.setText(R.id.user_phone, formatMobile(item.getMobile()));
        RatingBar xing = helper.getView(R.id.iv_evaluateXing);
        // A score that is not a number makes parseFloat throw NumberFormatException, which fails
        // the bind.
        float score = Float.parseFloat(item.getCScore());
        xing.setStar(score);
        // Keeps the first ten characters; a shorter update time throws.
        helper.setText(R.id.tv_evaluateTime, item.getUpdateTime().substring(0, 10));
        helper.setText(R.id.tv_evaluateMessage, item.getWContent());

        LinearLayout mPicParent = helper.getView(R.id.mPicParent);
        mPicParent.removeAllViews();//清除复用时留下的图片
        // The strip is shown when any of the three URLs is present and hidden only when all are
        // empty. Each picture keeps its slot number, so with no first picture the second is still
        // added as slot 1 and gets the left margin.
        if (!TextUtils.isEmpty(item.getFUrl())) {
            mPicParent.setVisibility(View.VISIBLE);
            addView(item.getFUrl(), 0, mPicParent);
        } else if (TextUtils.isEmpty(item.getSUrl()) && TextUtils.isEmpty(item.getTUrl())) {
            mPicParent.setVisibility(View.GONE);
        } else {
            mPicParent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getSUrl())) {
            addView(item.getSUrl(), 1, mPicParent);
        }
        if (!TextUtils.isEmpty(item.getTUrl())) {
            addView(item.getTUrl(), 2, mPicParent);
        }


    }

    private void addView(String url, int pos, LinearLayout parent) {
        // Each picture is 117.5dp wide and as tall as the strip; only slot 0 starts without the
        // 5.5dp gap.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(mContext, 117.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        if (pos > 0) {
            lp.leftMargin = DisplayUtil.dp2px(mContext, 5.5f);
        } else {
            lp.leftMargin = 0;
        }
        if (mContext != null) {
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(lp);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loaderror)
                    .into(image);
            parent.addView(image);
        }
    }

    //手机号只显示前三位，其余用*代替
    private String formatMobile(String mobile) {
        // Keeps the first three characters and always adds eight stars, whatever the length:
        // "12345678901" becomes "123********".
        return mobile.substring(0, 3) + "********";
    }
    //姓名只显示第一个字，其余用*代替
    private String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Keeps one character and adds two stars, so "abc" and "ab" both become "a**".
        return name.substring(0, 1) +  "**" ;
    }
}
