/*
 * Shows fixed-term investment records in a RecyclerView, one item_have_bought row per ListBean,
 * with product name, paid amount, total amount, creation time, finish date and a status text.
 * onCreateViewHolder inflates the row and the holder finds its views; onBindViewHolder copies bean
 * values into them and translates the status code. Clicks reach an optional OnItemClickLitener,
 * which is attached only to rows bound after setOnItemClickLitener is called.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.InvestInfoListBean;
import com.cn.cyrinix.xinyongfu.ui.Remaining_Manager_Money;

import java.util.List;

public class ZongZiChan_DingQiAdapter extends RecyclerView.Adapter<ZongZiChan_DingQiAdapter.ZongZiChanViewHolder> {
    private Context mContext;
    private List<InvestInfoListBean.ListBean> mList;

    /**
     * The constructor takes a Remaining_Manager_Money screen but keeps it only as a Context for
     * inflating rows.
     */
    public ZongZiChan_DingQiAdapter(Remaining_Manager_Money mContext, List<InvestInfoListBean.ListBean> list) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public ZongZiChanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_have_bought, null);
        return new ZongZiChanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ZongZiChanViewHolder holder, int position) {
        holder.tv_financialname.setText(mList.get(position).getFinancialName());
        holder.tv_financing.setText(mList.get(position).getPayMoney());
        holder.tv_totalMoney.setText(mList.get(position).getTotalMoney());
        holder.tv_createtime.setText(mList.get(position).getCreatetime());
        // The finish date, not a start date, is what fills tv_startdate.
        holder.tv_startdate.setText(mList.get(position).getFinishDate());
        // Status codes map 0 to bought, 1 to accruing interest and 2 to repaid. A null or empty
        // status, or any other code, leaves tv_state empty.
        String status = mList.get(position).getStatus();
        // Clearing first matters because holders are recycled: without it, a row with an unknown
        // status would keep the status text of the row it showed before.
        holder.tv_state.setText("");
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("0")) {
                holder.tv_state.setText("已购买");
            } else if (status.equals("1")) {
                holder.tv_state.setText("计息中");
            } else if (status.equals("2")) {
                holder.tv_state.setText("已回款");
            }
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, and the whole item view is passed to the
                    // listener rather than the holder.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,layoutPosition);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the text views that onBindViewHolder fills, once per holder.
     */
    class ZongZiChanViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_totalMoney;
        private final TextView tv_financialname;
        private final TextView tv_financing;
        private final TextView tv_createtime;
        private final TextView tv_startdate;
        private final TextView tv_state;
        private TextView tv_daishou;

        public ZongZiChanViewHolder(View itemView) {
            super(itemView);
            tv_financialname = (TextView) itemView.findViewById(R.id.tv_financialname);
            tv_financing = (TextView) itemView.findViewById(R.id.tv_financing);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            tv_startdate = (TextView) itemView.findViewById(R.id.tv_startdate);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_totalMoney = (TextView) itemView.findViewById(R.id.tv_totalMoney);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);
    }
}
