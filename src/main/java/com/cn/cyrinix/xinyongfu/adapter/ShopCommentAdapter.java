/*
 * Binds image URL strings into a grid of thumbnails, each with a delete icon, using
 * BaseQuickAdapter. Glide loads each URL into the thumbnail. Taps on the delete icon and on the
 * thumbnail are both registered as child clicks, so the adapter's item-child-click listener tells
 * the two apart by view id.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;

import java.util.List;

public class ShopCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ShopCommentAdapter(int layoutResId, List<String> datas, Context mContext) {
        super(layoutResId,datas);
        this.mContext=mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView iv_deleted = helper.getView(R.id.iv_deleted);
        ImageView iv_fUrl = helper.getView(R.id.iv_fUrl);
        Glide.with(mContext).load(item).into(iv_fUrl);
        helper.addOnClickListener(R.id.iv_deleted);
        helper.addOnClickListener(R.id.iv_fUrl);
    }
}
