/*
 * Binds each InvestInfoListBean.ListBean to a caller-supplied row layout through BaseQuickAdapter,
 * which calls convert once for each row it shows.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.InvestInfoListBean;

import java.util.List;

public class AccumulatedIncomeAdapter extends BaseQuickAdapter<InvestInfoListBean.ListBean,BaseViewHolder> {




    public AccumulatedIncomeAdapter(int layoutResId, List<InvestInfoListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestInfoListBean.ListBean item) {

        // The layout must contain every id set here; the state text is the same fixed label for
        // every row, whatever the item holds.
        helper.setText(R.id.tv_financialname, item.getFinancialName())
                .setText(R.id.tv_financing, item.getPayMoney())
                .setText(R.id.tv_createtime, item.getCreatetime())
                .setText(R.id.tv_startdate, item.getFinishDate())
                .setText(R.id.tv_totalMoney, item.getTotalMoney())
                .setText(R.id.tv_state, "已回款");

    }
}
