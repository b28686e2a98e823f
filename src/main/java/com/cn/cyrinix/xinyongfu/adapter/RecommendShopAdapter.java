/*
 * Fills one recommended-shop row with the shop's name, address, distance and front picture. The
 * discount block is shown only when the item has a discount text.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.RecommendShopBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class RecommendShopAdapter extends BaseQuickAdapter<RecommendShopBean.ListBean, BaseViewHolder> {
    /**
     * Set from the activity passed in. Inside this class it hides BaseQuickAdapter's own mContext,
     * so picture loads use this activity.
     */
    private Context mContext;
    private List<RecommendShopBean.ListBean> list;

    public RecommendShopAdapter(int layoutId, List<RecommendShopBean.ListBean> data, FragmentActivity mainActivity) {
        super(layoutId, data);
        mContext = mainActivity;
        list = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecommendShopBean.ListBean item) {
        helper.setText(R.id.shopname, item.getShopName());
        helper.setText(R.id.tv_shop_address, item.getAddress());
        helper.setText(R.id.juli, item.getDistance());
        ImageView iv_moren = helper.getView(R.id.mentou);
        GlideUtils.getInstance().glideLoad(mContext, item.getFrontPic(), iv_moren, R.drawable.loading);
        // setVisible(false) makes the block invisible but keeps its space. The else branch is
        // needed so that a recycled row does not show a previous shop's discount.
        if (!TextUtils.isEmpty(item.getDiscount())) {
            helper.setVisible(R.id.youhui, true);
            helper.setText(R.id.youhuiMessage, item.getDiscount());
        } else {
            helper.setVisible(R.id.youhui, false);
        }
    }
}
