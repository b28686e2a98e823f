/*
 * Fills a ListView with balance transfer records, one list_bill_day_money row per
 * UserfundetailsBean. getView reuses rows through a ViewHolder stored in the view tag. It then
 * fills the row only for records of type 5, shown as a transfer in with the jia icon, or type 6,
 * shown as a transfer out with the jian icon. The day, time and money fields are shared scratch
 * values that each getView call overwrites.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BillDayMaoneyMessageBean;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;

import java.util.List;

public class TransferAdapter extends BaseAdapter {
    private Context mContext;

    private List<BillDayMaoneyMessageBean.UserfundetailsBean> Datas;

    public TransferAdapter(Context mContext, List<BillDayMaoneyMessageBean.UserfundetailsBean> datas) {
        this.mContext = mContext;
        Datas = datas;
    }

    @Override
    public int getCount() {
        return Datas.size();
    }

    @Override
    public Object getItem(int position) {
        return Datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated and its views looked up only when no recycled view is offered.
        // Otherwise the holder saved with setTag is read back, which requires every view passed in
        // to come from this adapter.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.list_bill_day_money, null);
            mHolder = new ViewHolder();
            mHolder.rl_bill_result = (RelativeLayout) convertView.findViewById(R.id.rl_bill_result);
            mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            mHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            mHolder.tv_moneyto = (TextView) convertView.findViewById(R.id.tv_moneyto);
            mHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            mHolder.iv_bank = (ImageView) convertView.findViewById(R.id.iv_bank);
            convertView.setTag(mHolder);
        } else {
            mHolder= (ViewHolder) convertView.getTag();
        }
        if (Datas.get(position).getType()==5){
            mHolder.tv_moneyto.setText("余额转入");
            // The creation time is cut by index: characters 0 to 10 become the day, and characters
            // 11 to 15, five characters, become the time. A string shorter than 16 characters
            // makes substring throw.
            day = Datas.get(position).getCreatetime().substring(0,11);
            time = Datas.get(position).getCreatetime().substring(11,16);
            mHolder.tv_day.setText(day);
            mHolder.tv_time.setText(time);
            money = Datas.get(position).getMoney();
            mHolder.tv_money.setText(CutDoubleNumber.cutDoubleNumber2(money));
            mHolder.iv_bank.setBackgroundResource(R.drawable.jia);
        }
        // Type 6 fills the same views as type 5 with a different label and icon; in both cases the
        // amount goes through CutDoubleNumber.cutDoubleNumber2 before display.
        if (Datas.get(position).getType()==6){
            mHolder.tv_moneyto.setText("余额转出");
            mHolder.tv_money.setText("" + CutDoubleNumber.cutDoubleNumber2(Datas.get(position).getMoney()));
            day = Datas.get(position).getCreatetime().substring(0,11);
            time = Datas.get(position).getCreatetime().substring(11,16);
            mHolder.tv_day.setText(day);
            mHolder.tv_time.setText(time);
            mHolder.iv_bank.setBackgroundResource(R.drawable.jian);
        }
        return convertView;
    }
    public class ViewHolder {
        RelativeLayout rl_bill_result;
        TextView tv_moneyto, tv_time, tv_day,tv_money;
        public ImageView iv_bank;
    }

    /**
     * These are written on every getView call, so they hold only the values of the row bound last.
     */
    private String day,time;
    private double money;
}
