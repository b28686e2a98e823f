/*
 * Fills a list of installment bills from AllPlanMessageBean.CredsBean items: total repayment, fee,
 * status, number of periods, bill kind and creation date. Rows are reused through a ViewHolder
 * kept in the view's tag, and each getView call rebinds every shown text and replaces the row's
 * click listener. Tapping a row opens BillDetailsActivity with that item's installment amount and
 * id plus the list's size.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AllPlanMessageBean;
import com.cn.cyrinix.xinyongfu.ui.AllPlanActivity;
import com.cn.cyrinix.xinyongfu.ui.BillDetailsActivity;

import java.util.List;

public class AllPlanAdapter extends BaseAdapter {

    private AllPlanActivity mContext;
    private List<AllPlanMessageBean.CredsBean> datas;

    public AllPlanAdapter(AllPlanActivity mContext, List<AllPlanMessageBean.CredsBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder Holder = null;
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_list, null);
            Holder = new ViewHolder();
            Holder.tv_return_money = (TextView) convertView.findViewById(R.id.tv_return_money);//还款总额
            Holder.tv_factorage_money = (TextView) convertView.findViewById(R.id.tv_factorage_money);//含手续费
            // tv_overdue_fine is looked up, but no text is set on it here.
            Holder.tv_overdue_fine = (TextView) convertView.findViewById(R.id.tv_overdue_fine);
            Holder.tv_refund_type = (TextView) convertView.findViewById(R.id.tv_refund_type);//待还/逾期
            Holder.tv_num2 = (TextView) convertView.findViewById(R.id.tv_num2);//期数
            Holder.tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);//消费分期/信用提现
            Holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);//消费时间
            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }
        Holder.tv_return_money.setText(datas.get(position).getTotalReturn());
        Holder.tv_factorage_money.setText("含手续费" + datas.get(position).getTotalinterest() + "元");

        // Only status "0" counts as pending; every other value shows the overdue label, and a null
        // status throws.
        if (datas.get(position).getStatus().equals("0")) {//待还
            Holder.tv_refund_type.setText("待还");
        } else {//逾期
            Holder.tv_refund_type.setText("逾期");
        }
        Holder.tv_num2.setText(datas.get(position).getInstallmentsum() + "期");
        // Type 0 selects the first label; any other value selects the second.
        if ((datas.get(position).getType() == 0)) {
            Holder.tv_brand.setText("消费分期");
        } else {
            Holder.tv_brand.setText("信用提现");
        }
        String createtime = datas.get(position).getCreatetime();
        // Keeps the first ten characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        String substring = createtime.substring(0, 10);
        Holder.tv_data.setText(substring);

        // A new listener is set on every call, so a reused row opens the item it now shows rather
        // than the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, BillDetailsActivity.class);
                intent.putExtra("installmentMoney", datas.get(position).getInstallmentMoney());
                // dataSize carries the size of the whole list, not anything about the tapped item.
                intent.putExtra("dataSize", datas.size());
                intent.putExtra("installmentId", datas.get(position).getInstallmentId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        private TextView tv_return_money;
        private TextView tv_overdue_fine;
        private TextView tv_factorage_money;
        private TextView tv_refund_type;
        private TextView tv_num2;
        private TextView tv_brand;
        private TextView tv_data;

    }
}
