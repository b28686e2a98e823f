/*
 * Shows balance transactions in a RecyclerView from BalanceBillBean.ListBean items: a formatted
 * amount, the trade date and time, the order number, an icon chosen by status and a detail text.
 * The caller's list is kept and read directly by getItemCount and each bind. Taps reach the
 * OnItemClickLitener set through setOnItemClickLitener, which must be set before rows are bound.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BalanceBillBean;
import com.cn.cyrinix.xinyongfu.utils.StringFormat;

import java.util.List;

public class BalanceBillAdapter extends RecyclerView.Adapter<BalanceBillAdapter.MyHolder> {

    private List<BalanceBillBean.ListBean> list;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public BalanceBillAdapter(Context mContext, List<BalanceBillBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root ignores the item root's layout_ attributes inside the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_tradedetailinfo, null);
        return new MyHolder(view);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        /**
         * onItemLongClick is part of the interface but this adapter never calls it; implementers
         * still have to provide it.
         */
        void onItemLongClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        holder.money.setText(StringFormat.formateRate(list.get(position).getMoney()) + "元");//交易金额
        // The trade time is split on single spaces: "d t" puts d in the date view and t in the
        // time view. A value without a space leaves no second part, and time[1] throws.
        String time[] = list.get(position).getTradeTime().split(" ");
        holder.time.setText(time[0]);//交易日期
        holder.time1.setText(time[1]);//交易时间
        holder.order.setText("订单号: " + list.get(position).getOrdernumber());//订单号
        list.get(position).getConsumetype();
        int status = list.get(position).getStatus();
        // Status 2 picks the jian drawable; every other status, including unknown ones, picks jia.
        if (status == 2) {
            holder.type.setImageResource(R.drawable.jian);
        } else {
            holder.type.setImageResource(R.drawable.jia);
        }
        holder.tradestade.setText(list.get(position).getConsumedetail());

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, so it follows moves since
                    // binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView order;
        TextView time;
        TextView money;
        ImageView type;
        TextView tradestade;
        TextView time1;

        public MyHolder(View view) {
            super(view);
            order = (TextView) view.findViewById(R.id.order);
            time = (TextView) view.findViewById(R.id.time);
            time1 = (TextView) view.findViewById(R.id.time1);
            money = (TextView) view.findViewById(R.id.money);
            type = (ImageView) view.findViewById(R.id.type);
            tradestade = (TextView) view.findViewById(R.id.tradestade);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
