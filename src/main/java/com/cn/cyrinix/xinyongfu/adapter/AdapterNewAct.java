/*
 * Binds nearby-shop items to a caller-supplied layout through BaseQuickAdapter's convert, loading
 * the front picture with Glide and showing the discount views only when a discount is present.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ShopNearbyMessageBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdapterNewAct extends BaseQuickAdapter<ShopNearbyMessageBean.ListBean, BaseViewHolder> {
    /**
     * This field hides the context that BaseQuickAdapter keeps, so the Glide loads in this class
     * use the one passed to the constructor.
     */
    private Context mContext;

    public AdapterNewAct(int layoutResId, List<ShopNearbyMessageBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopNearbyMessageBean.ListBean item) {
        WeakReference<ImageView> reference = new WeakReference(helper.getView(R.id.mentou));
        ImageView imageView = reference.get();
        if (imageView != null) {
            Glide.with(mContext).load(item.getFrontPic()).into(imageView);
        }
        helper.setText(R.id.shopname,item.getShopName())
                .setText(R.id.juli,String.valueOf(item.getDistance()))
                .setText(R.id.tv_shop_address,item.getAddress());
        // BaseViewHolder.setVisible hides with INVISIBLE rather than GONE, so hidden discount
        // views still take up their space; the false branch resets views reused from a row that
        // had a discount.
        if (!TextUtils.isEmpty(item.getDiscount())) {
            helper.setVisible(R.id.youhui,true);
            helper.setVisible(R.id.youhuiMessage,true);
            helper.setText(R.id.youhuiMessage,item.getDiscount());
        } else {
            helper.setVisible(R.id.youhui,false);
            helper.setVisible(R.id.youhuiMessage,false);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
