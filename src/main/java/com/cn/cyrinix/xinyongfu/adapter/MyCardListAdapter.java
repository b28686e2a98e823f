/*
 * Binds voucher items through BaseQuickAdapter: each row loads the front picture, picks a badge by
 * status, and shows the shop name, validity period and content. The delete and content areas are
 * registered as child click targets, so taps on them reach the adapter's child click listener
 * rather than being handled here.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.MyCardBagBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class MyCardListAdapter extends BaseQuickAdapter<MyCardBagBean.VouchersBean, BaseViewHolder> {

    public MyCardListAdapter(int layoutResId, @Nullable List<MyCardBagBean.VouchersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCardBagBean.VouchersBean item) {
        ImageView iv_font = baseViewHolder.getView(R.id.iv_font);
        GlideUtils.getInstance().glideLoad(mContext, item.getFrontpic(), iv_font, R.drawable.loading);
        ImageView iv_card_type = baseViewHolder.getView(R.id.iv_card_type);
        // Statuses "0", "1" and "2" each pick a badge; any other value leaves the image as it was,
        // and a null status throws.
        if (item.getStatus().equals("0")) {
            iv_card_type.setImageResource(R.drawable.card_type_one);
        } else if (item.getStatus().equals("1")) {
            iv_card_type.setImageResource(R.drawable.card_type_four);
        } else if (item.getStatus().equals("2")) {
            iv_card_type.setImageResource(R.drawable.card_type_three);
        }
        baseViewHolder.setText(R.id.tv_content, item.getShopname());
        // Shown as start + "至" + end.
        baseViewHolder.setText(R.id.tv_card_time, item.getDiscountstime() + "至" + item.getDiscountetime());
        baseViewHolder.setText(R.id.tv_card_message, item.getContent());
        baseViewHolder.addOnClickListener(R.id.re_delete);
        baseViewHolder.addOnClickListener(R.id.ll_content);
    }
}
