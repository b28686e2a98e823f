/*
 * Binds a list of transaction records to RecyclerView rows, one row per ListBean, showing order
 * number, date, time, amount and a type label with an icon chosen from that label.
 * onCreateViewHolder inflates item_transaction_detail and TransDetailViewHolder looks up its views
 * once; onBindViewHolder then fills them for each position. An optional OnItemClickLitener, set
 * through setOnItemClickLitener, receives row clicks. It must be set before rows are bound,
 * because the click handler is attached only during binding.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.TransactionDetailMessageBean;
import com.cn.cyrinix.xinyongfu.ui.TransactionDetailActivity;

import java.util.List;

public class TransactionDetailAdapter extends RecyclerView.Adapter<TransactionDetailAdapter.TransDetailViewHolder> {
    private TransactionDetailActivity mContext;
    private List<TransactionDetailMessageBean.ListBean> list;

    public TransactionDetailAdapter(TransactionDetailActivity mContext, List<TransactionDetailMessageBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public TransDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the activity as context and no parent, so it is not attached
        // here; RecyclerView attaches it later.
        View view = View.inflate(mContext, R.layout.item_transaction_detail, null);
        return new TransDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TransDetailViewHolder holder, int position) {
        holder.tv_order.setText("订单号:" + list.get(position).getOrdernumber());
        String tradeTime = list.get(position).getTradeTime();
        // The trade time is split at index 11: characters 0 to 10 go to tv_date and everything
        // from index 11 to the end goes to tv_time. A trade time shorter than 11 characters makes
        // substring throw, and a null one throws NullPointerException.
        holder.tv_date.setText(tradeTime.substring(0, 11));
        holder.tv_time.setText(tradeTime.substring(11, tradeTime.length()));
        list.get(position).getStatus();
        holder.tv_money.setText(list.get(position).getMoney() + "元");
        String type = list.get(position).getConsumetype();
        holder.tv_transaction_type.setText(type);
        // The label is shown as is and also picks the icon by exact string match. The income,
        // returned-payment and investment labels share ic_buy_financial, and any unmatched or null
        // type falls back to the zhuanzhang icon used for transfers.
        if ("充值".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.ic_transaction_recharge);
        } else if ("提现".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.ic_deposit);
        } else if ("消费".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.ic_consume);
        } else if ("收益".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.ic_buy_financial);
        } else if ("回款".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.ic_buy_financial);
        } else if ("转账".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.zhuanzhang);
        } else if ("还款".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.ic_transaction);
        } else if ("投资".equals(type)) {
            holder.iv_photo.setImageResource(R.drawable.ic_buy_financial);
        } else if ("理财红包返还".equals(type)) {
            holder.iv_photo.setImageResource(R.mipmap.hongbaofanhuan);
        } else {
            holder.iv_photo.setImageResource(R.drawable.zhuanzhang);
        }
        if (mOnItemClickLitener != null) {
            // The listener is checked at bind time, so rows bound while no listener is set get no
            // click handler until they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured from the
                    // bind position, so it matches the holder's current place in the layout.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the six views of one row, looked up by id once when the holder is created so binding
     * does no further lookups.
     */
    public class TransDetailViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_photo;
        private final TextView tv_money, tv_order, tv_date, tv_time, tv_transaction_type;

        public TransDetailViewHolder(View itemView) {
            super(itemView);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_transaction_type = itemView.findViewById(R.id.tv_transaction_type);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(TransDetailViewHolder view, int position);
    }
}
