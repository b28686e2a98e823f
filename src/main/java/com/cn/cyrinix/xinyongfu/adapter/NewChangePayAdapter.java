/*
 * Binds one bank card row for a payment-card chooser, using the type and amount fixed in the
 * constructor. Every row shows the bank name with the card's last four digits and the logo, plus
 * the mTvSafe mark when support equals "4". For types 0 and 3 it shows the single and daily
 * limits. It enables the row only if the card is available and its single limit covers mMoney;
 * otherwise it greys the texts and shows tv_bank_able. Type 1 hides both limits and centers
 * ll_left vertically; any other type changes nothing further.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class NewChangePayAdapter extends BaseQuickAdapter<UserPayWayBean.BankCardListBean, BaseViewHolder> {

    private final Context context;
    private final List<UserPayWayBean.BankCardListBean> list;
    private final int type;
    /**
     * Amount of this payment as a decimal string, compared with each card's single limit in the
     * type 0 and 3 branch.
     */
    private final String mMoney;

    public NewChangePayAdapter(int item_spinner, List<UserPayWayBean.BankCardListBean> list, Context context, int type, String money) {
        super(item_spinner, list);
        this.context = context;
        this.list = list;
        this.type = type;
        this.mMoney = money;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPayWayBean.BankCardListBean item) {
        Log.e("convert", "11111111111111111111111");
        String endNumer = "";
        String bankNumber = item.getBankCard();
        // Keeps the last four characters, so card "1234567890123456" at bank "B" gives "B(3456)";
        // a card shorter than four characters throws.
        endNumer = bankNumber.substring(bankNumber.length() - 4);
        helper.setText(R.id.tv_bankname, item.getBankName() + "(" + endNumer + ")");
        GlideUtils.getInstance().glideLoad(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_bank_logo), R.drawable.loading);
        String bankAble = item.getBankAvalible();
        // Both branches set the visibility so that a recycled row does not keep the mark; a null
        // support value throws NullPointerException.
        if (item.getSupport().equals("4")) {
            helper.setVisible(R.id.mTvSafe, true);
        } else {
            helper.setVisible(R.id.mTvSafe, false);
        }
        switch (type) {
            case 0:
            case 3:
                helper.setText(R.id.tv_bank_limit, "单笔限额:" + item.getBankLimit() + "元")
                        .setVisible(R.id.tv_bank_limit, true)
                        .setVisible(R.id.tv_bankDay_limit, true)
                        .setText(R.id.tv_bankDay_limit, "单日限额:" + item.getBankDayLimit() + "元");
                if (bankAble.equals("0")) {
                    //该银行卡不可用
                    (helper.getView(R.id.mContent)).setEnabled(false);
                    helper.setVisible(R.id.tv_bank_able, true)
                            .setTextColor(R.id.tv_bank_limit, Color.LTGRAY)
                            .setTextColor(R.id.tv_bankDay_limit, Color.LTGRAY)
                            .setTextColor(R.id.tv_bankname, Color.LTGRAY);
                } else {
                    //判断该银行是否能进行该次消费
                    if (Double.valueOf(item.getBankLimit()) < Double.valueOf(mMoney)) {
                        //不能进行此次消费
                        (helper.getView(R.id.mContent)).setEnabled(false);
                        // Reached when the single limit is strictly below the amount, for example
                        // limit "5000" against money "6000". Equal values count as usable, and
                        // both strings must parse as doubles.
                        helper.setVisible(R.id.tv_bank_able, true)
                                .setTextColor(R.id.tv_bank_limit, Color.LTGRAY)
                                .setTextColor(R.id.tv_bankDay_limit, Color.LTGRAY)
                                .setTextColor(R.id.tv_bankname, Color.LTGRAY);
                    } else {
                        //可以进行消费
                        (helper.getView(R.id.mContent)).setEnabled(true);
                        // The usable case resets the enabled state and colors explicitly, because
                        // a recycled row may still carry the grey look from an earlier item.
                        helper.setVisible(R.id.tv_bank_able, false)
                                .setTextColor(R.id.tv_bank_limit, 0xff666666)
                                .setTextColor(R.id.tv_bankDay_limit, 0xff666666)
                                .setTextColor(R.id.tv_bankname, 0xff222222);
                    }
                }
                break;
            case 1:
                helper.setVisible(R.id.tv_bank_limit, false)
                        .setVisible(R.id.tv_bankDay_limit, false);
                ((RelativeLayout.LayoutParams) helper.getView(R.id.ll_left).getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
                break;

        }

    }
}
