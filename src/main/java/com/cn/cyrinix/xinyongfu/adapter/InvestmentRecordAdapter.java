/*
 * Shows investment records in a RecyclerView, one row per DetailsBean, with a masked phone number,
 * the paid amount and the creation time. The adapter keeps the caller's list by reference and
 * reads it on every bind, so getItemCount and each row follow whatever that list holds when the
 * RecyclerView asks.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.LicaiNumber;
import com.cn.cyrinix.xinyongfu.ui.Xinshou_Nvestrecord;

import java.util.List;

public class InvestmentRecordAdapter extends RecyclerView.Adapter<InvestmentRecordAdapter.LiCaiViewholder> {
    private Xinshou_Nvestrecord mContext;
    private List<LicaiNumber.DetailsBean>mList;

    public InvestmentRecordAdapter(Xinshou_Nvestrecord context, List<LicaiNumber.DetailsBean>mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public LiCaiViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout_ attributes are not applied against
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_licai_recyle, null);
        LiCaiViewholder liCaiViewholder = new LiCaiViewholder(view);
        return liCaiViewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull LiCaiViewholder viewholder, int position) {
        String mobile = mList.get(position).getMobile();
        // Keeps characters 0 to 2 and 7 to 10 and masks the middle, e.g. "12345678901" becomes
        // "123****8901"; the mobile string must be non-null and at least 11 characters long, or
        // substring throws.
        viewholder.tv_licai_username.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        viewholder.licai_money.setText(mList.get(position).getPay_money());
        viewholder.licai_time.setText(mList.get(position).getCreatetime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class LiCaiViewholder extends RecyclerView.ViewHolder {

        private final TextView tv_licai_username;
        private final TextView licai_time;
        private final TextView licai_money;

        public LiCaiViewholder(View view) {
            super(view);
            tv_licai_username = (TextView) view.findViewById(R.id.tv_licai_username);
            licai_time = (TextView) view.findViewById(R.id.licai_time);
            licai_money = (TextView) view.findViewById(R.id.licai_money);
        }
    }
}
