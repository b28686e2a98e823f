/*
 * Shows a list of trade records in a RecyclerView, one row each for amount, date, time and
 * direction. Each row splits the trade time on a space into two text fields. Status 1 shows the
 * plus icon with 收账, and any other status shows the minus icon with 转账. An optional listener
 * receives row taps with the current layout position.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.TradeDetailBean;
import com.cn.cyrinix.xinyongfu.utils.StringFormat;

import java.util.List;

public class TradeDetailAdapter extends RecyclerView.Adapter<TradeDetailAdapter.MyHolder> {
    private Context mContxt;
    private List<TradeDetailBean.ListBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public TradeDetailAdapter(Context mContxt, List<TradeDetailBean.ListBean> list) {
        this.mContxt = mContxt;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout params from the XML are not
        // applied.
        View view = View.inflate(mContxt, R.layout.item_tradedetailinfo, null);

        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The amount goes through StringFormat.formateRate before the 元 suffix is added.
        holder.money.setText(StringFormat.formateRate(list.get(position).getMoney()) + "元");
        // The trade time must contain a space: the part before the first space goes to time and
        // the part after it goes to time1. A value with no space makes timeParts[1] throw.
        String[] timeParts = list.get(position).getTradeTime().split(" ");
        holder.time.setText(timeParts[0]);
        holder.time1.setText(timeParts[1]);
        // Only status 1 counts as incoming; every other status value, including unexpected ones,
        // is shown as outgoing.
        if (list.get(position).getStatus() == 1) {
            holder.type.setImageResource(R.drawable.jia);
            //+
            holder.trade.setText("收账");
        } else {
            holder.type.setImageResource(R.drawable.jian);
            //-
            holder.trade.setText("转账");

        }

        // The click listener is attached during binding only when a listener is already set, so
        // setOnItemClickLitener must be called before rows bind.
        if (mOnItemClickLitener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local shadows the bound position and reads the position at tap time, so
                    // the callback stays right after items shift.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView time1;
        TextView money;
        ImageView type;
        TextView trade;

        public MyHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            time1 = itemView.findViewById(R.id.time1);
            money = itemView.findViewById(R.id.money);
            type = itemView.findViewById(R.id.type);
            trade = itemView.findViewById(R.id.tradestade);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
