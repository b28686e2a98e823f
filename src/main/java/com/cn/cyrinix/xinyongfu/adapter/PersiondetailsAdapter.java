/*
 * RecyclerView adapter that lists installment repayment rows, one per element of the list passed
 * in. onCreateViewHolder inflates item_permisiondetaill, and the holder caches its three
 * TextViews. onBindViewHolder copies the installment number, repayment money and repayment date of
 * the element at that position into those views. The item count follows the list's size, so the
 * list must not be null.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.PersimionDetallBean;

import java.util.List;

public class PersiondetailsAdapter extends RecyclerView.Adapter<PersiondetailsAdapter.PersionViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by reference, not copied; changes to it show only after the caller notifies the
     * adapter.
     */
    private List<PersimionDetallBean.ListBean>list;

    public PersiondetailsAdapter(Context mContext, List<PersimionDetallBean.ListBean> list){
        this.mContext=mContext;
        this.list=list;
    }
    @Override
    public PersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false lets the row's root layout parameters resolve
        // against the RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_permisiondetaill, parent,false);


        return new PersionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PersionViewHolder holder,  int position) {
        holder.persimion.setText(list.get(position).getInstallmentNum());
        holder.repayment_money.setText(list.get(position).getRepayMoney());
        holder.repayment_time.setText(list.get(position).getRepayDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the three TextViews once per inflated row, so binding does no findViewById calls.
     */
    class PersionViewHolder extends RecyclerView.ViewHolder{

        private final TextView persimion;
        private final TextView repayment_time;
        private final TextView repayment_money;

        public PersionViewHolder(View itemView) {
            super(itemView);
            persimion=(TextView)itemView.findViewById(R.id.persimion);
            repayment_time=(TextView)itemView.findViewById(R.id.repayment_time);
            repayment_money=(TextView)itemView.findViewById(R.id.repayment_money);
        }
    }


    @Override
    public void onClick(View v) {

    }



    // define interface

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Listener stored by setOnItemClickLitener; its interface reports taps and long presses with
     * the row view and position.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
