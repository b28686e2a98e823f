/*
 * Shows the installments of a bill, each with its repayment amount, date, fee, late fee when one
 * applies, status text and installment counter. Each row also has a checkbox whose state lives in
 * a parallel list of flags rather than in the views. The flags start all false, are changed
 * through setCheck for every row or setItemCheck for one, and are read back on each bind. A row
 * tap hands the row view, its layout position and its checkbox to the registered listener, which
 * decides what to check.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BillDetailsMessageBean;
import com.cn.cyrinix.xinyongfu.ui.BillDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class BillDetaAdapter extends RecyclerView.Adapter<BillDetaAdapter.BillDetaViewHolder> {

    private List<BillDetailsMessageBean.CredsBean> list;
    private boolean isCheck = false;
    private BillDetailsActivity mContext;
    /**
     * One flag per row, sized once from the list in the constructor, so the list must keep that
     * length for lookups by position.
     */
    private List<Boolean>bls;


    public BillDetaAdapter(BillDetailsActivity context, List<BillDetailsMessageBean.CredsBean> lists ){
        mContext = context;
        list = lists;
        bls = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            bls.add(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the distinct type 1 only while the list is empty; otherwise the default type is
        // used.
        if (list.size() == 0){
            return 1;
        }
        return super.getItemViewType(position);

    }

    /**
     * Only the flags change here; checkboxes already on screen show the new value after their next
     * bind.
     */
    public void setCheck(boolean b){
        for (int i = 0; i < list.size(); i++) {
            bls.set(i,b);
        }
    }


    public void setItemCheck(int position,boolean isCheck){
        bls.set(position,isCheck);
        // Rebinds every row so that each visible checkbox matches its flag.
        notifyDataSetChanged();
    }

    @Override
    public BillDetaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater2 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill_details, parent, false);
        return new BillDetaViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BillDetaViewHolder holder, int position) {
            holder.tv_return_money.setText(String.valueOf(list.get(position).getRepayMoney()));
            // Set from the flag on every bind so that a recycled checkbox does not carry over
            // another row's state.
            holder.checkBox.setChecked(bls.get(position));

            holder.tv_data.setText(list.get(position).getRepayDate());
            // With an overdue amount above zero, the fee text ends with a comma and the late-fee
            // text closes the bracket, so an overdue of 5.00 ends in "5.00)". Otherwise the fee
            // text closes the bracket itself and the late-fee view is hidden.
            if (Double.valueOf(list.get(position).getOverdue()) > 0) {
                holder.tv_factorage_money.setText("(含手续费:" + list.get(position).getInterest() + ",");
                holder.tv_overdue_fine.setText("含滞纳金:" + list.get(position).getOverdue() + ")");
                holder.tv_overdue_fine.setVisibility(View.VISIBLE);
            } else {
                holder.tv_factorage_money.setText("(含手续费:" + list.get(position).getInterest() + ")");
                holder.tv_overdue_fine.setVisibility(View.GONE);
            }

            // A status other than 0, 1 or 2 leaves whatever text the last row bound to this holder
            // set.
            String status = list.get(position).getStatus();
            if (status.equals("1")) {//已还
                holder.tv_refund_type.setText("已还");
            } else if (status.equals("2")) {//2逾期 0待还
                holder.tv_refund_type.setText("逾期");
            } else if (status.equals("0")) {
                holder.tv_refund_type.setText("待还");
            }
            // Installment 3 of 12 reads "3/12" followed by the period suffix.
            holder.tv_num.setText(list.get(position).getInstallmentNum() + "/" + list.get(position).getInstallmentSum() + "期");


            //点击每期账单item事件
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition,holder.checkBox);
                    }
                });
            }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public interface OnItemClickLitener {
        /**
         * The checkbox is passed so the receiver can read or toggle it directly.
         */
        void onItemClick(View view, int position,CheckBox checkBox);

    }

    //点击账单item事件
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
        this.mOnItemClickLitener = OnItemClickLitener;
    }

    public class BillDetaViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_return_money;
        private final CheckBox checkBox;
        private final TextView tv_factorage_money;
        private final TextView tv_data;
        private final TextView tv_overdue_fine;
        private final TextView tv_refund_type;
        private final TextView tv_num;



        public BillDetaViewHolder(View view) {
            super(view);
            checkBox =  view.findViewById(R.id.checkBox);
            tv_return_money =  view.findViewById(R.id.tv_return_money);
            tv_factorage_money =  view.findViewById(R.id.tv_factorage_money);

            tv_overdue_fine =  view.findViewById(R.id.tv_overdue_fine);
            tv_refund_type =  view.findViewById(R.id.tv_refund_type);
            tv_num =  view.findViewById(R.id.tv_num);
            tv_data =  view.findViewById(R.id.tv_data);

        }
    }
}
