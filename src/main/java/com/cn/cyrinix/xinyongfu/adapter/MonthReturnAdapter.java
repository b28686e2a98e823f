/*
 * Renders a monthly repayment schedule, one row per ListBean, with due date, amount, status label,
 * installment count and fees, plus a checkbox per row. The bls list holds each row's checked flag
 * by position. It is sized to the list in the constructor, setCheck and setItemCheck write it, and
 * onBindViewHolder copies it into the checkbox. Row clicks go to an optional listener, which also
 * receives the row's CheckBox.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MonthReturnMessageBean;
import com.cn.cyrinix.xinyongfu.ui.MonthReturnActivity;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;

import java.util.ArrayList;
import java.util.List;

public class MonthReturnAdapter extends RecyclerView.Adapter<MonthReturnAdapter.MonthReturnViewHolder> {
    private Context mContext;
    private List<MonthReturnMessageBean.ListBean>list;
    /**
     * One flag per row as the list stood at construction, all false at first; bind reads bls by
     * position, so a row added to the list later has no flag.
     */
    private List<Boolean> bls;
    private boolean isCheck = false;
    public MonthReturnAdapter(MonthReturnActivity context, List<MonthReturnMessageBean.ListBean>list) {
        this.mContext = context;
        this.list = list;
        bls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            bls.add(false);
        }
    }
    //全选按钮
    public void setCheck(boolean isCheck) {
        // Only the flags change here, with no notify call, so visible checkboxes take the new
        // state when their rows are next bound.
        for (int i = 0; i < list.size(); i++) {
            bls.set(i, isCheck);
        }
    }

    public void setItemCheck(int i, boolean Ischeck) {
        // Unlike setCheck, this asks the RecyclerView to rebind every row; i must be within bls's
        // size.
        bls.set(i, Ischeck);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MonthReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_month_return, parent, false);
        return new MonthReturnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthReturnViewHolder holder, int position) {
        holder.tv_data.setText(list.get(position).getRepayDate());
        // The repay amount string is parsed to a double and formatted by cutDoubleNumber2; null or
        // non-numeric input throws.
        holder.tv_return_money.setText(CutDoubleNumber.cutDoubleNumber2(Double.valueOf(list.get(position).getRepayMoney())));
        //0待还,1已还,2逾期
        String status = list.get(position).getStatus();
        if (status.equals("0")) {
            holder.tv_refund_type.setText("待还");
            // Statuses 0 and 1 restore the color read from the layout at holder creation, so a row
            // recycled from an overdue one loses its red; any other status leaves the label text
            // and color as they were.
            holder.tv_refund_type.setTextColor(holder.refundTypeColors);
        } else if (status.equals("1")) {
            holder.tv_refund_type.setText("已还");
            holder.tv_refund_type.setTextColor(holder.refundTypeColors);
        } else if (status.equals("2")) {
            holder.tv_refund_type.setText("逾期");
            holder.tv_refund_type.setTextColor(Color.RED);
        }

        holder.tv_num.setText(list.get(position).getInstallmentNum() + "/" + list.get(position).getInstallmentSum() + "期");

        // With no overdue fee, the closing bracket sits in the fee text and the fine text is
        // cleared. Otherwise the bracket moves to the fine text, e.g. interest "5" and overdue "2"
        // show "(含手续费:5" followed by ",滞纳金2)".
        if (Double.valueOf(list.get(position).getOverdue()) <= 0) {
            holder.tv_overdue_fine.setText("");
            holder.tv_factorage_money.setText("(含手续费:" + list.get(position).getInterest() + ")");
        } else {
            holder.tv_factorage_money.setText("(含手续费:" + list.get(position).getInterest());
            holder.tv_overdue_fine.setText(",滞纳金" + list.get(position).getOverdue() + ")");
        }
        holder.checkBox.setChecked(bls.get(position));
        if (null != mOnItemClickLitener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position, holder.checkBox);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MonthReturnViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final TextView tv_factorage_money;
        private final TextView tv_overdue_fine;
        private final TextView tv_refund_type;
        /**
         * The label's text colors as inflated, kept so that non-overdue statuses can return to
         * them after red.
         */
        private final ColorStateList refundTypeColors;
        private final TextView tv_num;
        private final TextView tv_data;
        private final TextView tv_return_money;

        public MonthReturnViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            tv_factorage_money = (TextView) view.findViewById(R.id.tv_factorage_money);
            tv_overdue_fine = (TextView) view.findViewById(R.id.tv_overdue_fine);
            tv_refund_type = (TextView) view.findViewById(R.id.tv_refund_type);
            refundTypeColors = tv_refund_type.getTextColors();
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_return_money = (TextView) view.findViewById(R.id.tv_return_money);
        }
    }
        public interface OnItemClickLitener {
        void onItemClick(View view, int position,CheckBox c);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
