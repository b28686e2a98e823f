/*
 * Lists financial products with name, starting amount, rate and term. For each product it shows
 * either an image or a circular progress filled from the item's ratio. The list is held by
 * reference and read on each bind. Row clicks go to an optional OnItemClickLitener with the layout
 * position at click time.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.FinanciaBiaoBean;
import com.cn.cyrinix.xinyongfu.view.CircleProgressView;

import java.util.List;

public class MOneyFragmentAdapter extends RecyclerView.Adapter<MOneyFragmentAdapter.MoneyViewHolder> {
    private Context mContext;
    private List<FinanciaBiaoBean.TargetsBean>mlist;
    public MOneyFragmentAdapter(Context mContext, List<FinanciaBiaoBean.TargetsBean>mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    @Override
    public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout params come
        // from the RecyclerView, which does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_money_fragment, parent, false);
        MoneyViewHolder mOneyViewHolder = new MoneyViewHolder(view);
        return mOneyViewHolder;
    }

    @Override
    public void onBindViewHolder(MoneyViewHolder holder, int position) {
        holder.biao_name.setText(mlist.get(position).getFinancialName());
        String startMoney = mlist.get(position).getStartMoney();
        // The amount is wrapped as "起投 " + value + " 元", e.g. "1000" shows 起投 1000 元.
        holder.money.setText("起投 " + startMoney+" 元");
        holder.ratio.setText(mlist.get(position).getRate());
        holder.time.setText(mlist.get(position).getDays());
        // A status of "0" shows iv_shoujin and removes the progress view from the layout. Any
        // other status hides the image but keeps its space, and shows the progress.
        // getFinancialStatus must not return null.
        if (mlist.get(position).getFinancialStatus().equals("0")){
            holder.iv_shoujin.setVisibility(View.VISIBLE);
            holder.circleProgressbar.setVisibility(View.GONE);
        }else {
            holder.iv_shoujin.setVisibility(View.INVISIBLE);
            holder.circleProgressbar.setVisibility(View.VISIBLE);
            // The ratio string is parsed, then truncated toward zero, e.g. "45.8" gives progress
            // 45; a null or non-numeric ratio throws here.
            Double tx = Double.valueOf( mlist.get(position).getRatio());
            int xx = new Double(tx).intValue();
            holder.circleProgressbar.setProgress(xx);
        }
        // Only set when a listener is registered at bind time, so setOnItemClickLitener must be
        // called first; the position is read on click so it follows later moves.
        if (null != mOnItemClickLitener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MoneyViewHolder extends RecyclerView.ViewHolder {

        private final TextView biao_name;
        private final TextView ratio;
        private final TextView money;
        private final TextView time;
        private final ImageView iv_shoujin;
        private final CircleProgressView circleProgressbar;

        public MoneyViewHolder(View convertView) {
            super(convertView);
            biao_name = (TextView) convertView.findViewById(R.id.biao_name);
            ratio = (TextView) convertView.findViewById(R.id.ratio);
            money = (TextView) convertView.findViewById(R.id.money);
            time = (TextView) convertView.findViewById(R.id.time);
            iv_shoujin = (ImageView) convertView.findViewById(R.id.iv_shoujin);
            circleProgressbar = (CircleProgressView) convertView.findViewById(R.id.circleProgressbar);

        }
    }

        public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
