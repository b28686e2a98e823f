/*
 * Shows a list of banks in a RecyclerView, each row with an icon and the name, day limit and
 * single limit texts of an AbleBankBean.BanksBean item. The list passed to the constructor is kept
 * as is, and every bind and count reads it, so its owner must keep it in step with the adapter's
 * change notifications. Row clicks reach an OnItemClickLitener, which has to be registered before
 * rows are bound for those rows to respond.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.AbleBankBean;
import com.cn.cyrinix.xinyongfu.ui.AbleBankActivity;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class AbleBankAdapter extends RecyclerView.Adapter<AbleBankAdapter.AblebankViewholder> {

    private List<AbleBankBean.BanksBean> list;
    private AbleBankActivity mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public AbleBankAdapter(AbleBankActivity mContext, List<AbleBankBean.BanksBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @Override
    public AblebankViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the item layout's root are
        // not applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_able_bank, null);
        AbleBankAdapter.AblebankViewholder ablebankViewholder = new AblebankViewholder(view);
        return ablebankViewholder;
    }

    @Override
    public void onBindViewHolder(AblebankViewholder holder, int position) {
        // Each bind reads the item at position from the shared list, so a position past its end
        // throws IndexOutOfBoundsException.
        holder.tv_bank_name.setText(list.get(position).getBankname());
        holder.tv_bank_type.setText(list.get(position).getSigleLimit());
        holder.day_limit.setText(list.get(position).getDayLimit());
        holder.single_limit.setText(list.get(position).getSigleLimit());
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(),list.get(position).getIconUrl(), holder.iv_bank_log, R.drawable.loading);

        // A listener registered after a row was bound only reaches rows bound later; the click
        // handler reads the field when it fires.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects moves since the row was bound.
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

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Looks the row's views up once per holder, so rebinding a recycled row only sets texts and
     * the image.
     */
    public class AblebankViewholder extends RecyclerView.ViewHolder {
        private final ImageView iv_bank_log;
        private final TextView  tv_bank_name;
        private final TextView tv_bank_type;
        private final TextView day_limit;
        private final TextView single_limit;


        public AblebankViewholder(View view) {
            super(view);
            iv_bank_log = (ImageView) view.findViewById(R.id.iv_bank_log);
            tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
            tv_bank_type = (TextView) view.findViewById(R.id.tv_bank_type);
            day_limit = (TextView) view.findViewById(R.id.day_limit);
            single_limit = (TextView) view.findViewById(R.id.single_limit);
        }
    }
}
