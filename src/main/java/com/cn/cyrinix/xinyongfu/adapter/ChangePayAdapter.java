/*
 * Lists a user's bank cards as payment choices, each with a logo, the card name with the last four
 * card digits, and a badge shown when support is "3". The type given at construction picks the
 * layout. Type 0 shows the per-transaction and daily limits, and it disables and greys out a card
 * that is flagged unavailable or whose per-transaction limit is below the payment amount. Type 1
 * centers the left column vertically and leaves the limit texts untouched. Taps go through
 * OnItemClickLitener to the caller with the holder's layout position.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class ChangePayAdapter extends RecyclerView.Adapter<ChangePayAdapter.ChangePayViewholder>{

    private  List<UserPayWayBean.BankCardListBean> list;
    private Context context;
    private final ChangePayonClickListener listener;
    /**
     * 0 selects the limit-checking layout and 1 the centered one; any other value sets only the
     * name, logo and badge.
     */
    private final int type;
    /**
     * Payment amount as text; it must parse with Double.valueOf whenever type is 0.
     */
    private String mMoney;


    public ChangePayAdapter(Context context, int type, List<UserPayWayBean.BankCardListBean> list, ChangePayonClickListener listener, String money){
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.type = type;
        mMoney = money;
    }

    @Override
    public ChangePayViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.changepay_recyle_item, parent, false);

        ChangePayViewholder viewholder = new ChangePayViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ChangePayViewholder holder, final int position) {

        String index = list.get(position).getBankCard();
        // Takes the last four characters, so a card string shorter than four characters makes
        // substring throw.
        String str = index.substring(index.length()-4);
        holder.tv_bankname.setText(list.get(position).getBankName()+"("+ str+")");

        GlideUtils.getInstance().glideLoad(MyApplication.getContext(), list.get(position).getIcon(), holder.iv_bank_logo, R.drawable.loading);

        String bankAvalible = list.get(position).getBankAvalible();

        // Only the value "3" shows the badge; the else branch resets the visibility for recycled
        // holders, and a null support value throws here.
        if (list.get(position).getSupport().equals("3")){
            holder.safe.setVisibility(View.VISIBLE);
        }else {
            holder.safe.setVisibility(View.GONE);
        }

        if (type == 0){

            // Both limits are wrapped with a label prefix and a currency suffix and are made
            // visible in this mode.
            holder.tv_bank_limit.setText("单笔限额:"+list.get(position).getBankLimit()+"元");
            holder.tv_bank_limit.setVisibility(View.VISIBLE);
            holder.tv_bankDay_limit.setText("单日限额:"+list.get(position).getBankDayLimit()+"元");
            holder.tv_bankDay_limit.setVisibility(View.VISIBLE);

            // Availability "0" disables the row whatever the limits are; any other value goes on
            // to the amount check.
            if (bankAvalible.equals("0")){
                holder.itemView.setEnabled(false);
                holder.tv_bank_able.setVisibility(View.VISIBLE);
                holder.tv_bank_limit.setTextColor(Color.LTGRAY);
                holder.tv_bankDay_limit.setTextColor(Color.LTGRAY);
                holder.tv_bankname.setTextColor(Color.LTGRAY);
            }else {
                // Both strings are parsed as doubles. A limit of "5000" with an amount of "10000"
                // gives 5000 < 10000, so the card is disabled and greyed out, while a limit equal
                // to the amount stays enabled.
                if (Double.valueOf(list.get(position).getBankLimit())<Double.valueOf(mMoney)){
                    holder.itemView.setEnabled(false);
                    holder.tv_bank_able.setVisibility(View.VISIBLE);
                    holder.tv_bank_limit.setTextColor(Color.LTGRAY);
                    holder.tv_bankDay_limit.setTextColor(Color.LTGRAY);
                    holder.tv_bankname.setTextColor(Color.LTGRAY);
                }else {
                    // Colors are set explicitly in each branch so that a holder reused from a
                    // greyed-out row is restored.
                    holder.itemView.setEnabled(true);
                    holder.tv_bank_able.setVisibility(View.GONE);
                    holder.tv_bank_limit.setTextColor(Color.parseColor("#666666"));
                    holder.tv_bankDay_limit.setTextColor(Color.parseColor("#666666"));
                    holder.tv_bankname.setTextColor(Color.parseColor("#222222"));
                }
            }
        }else if (type == 1){
            // Adds the rule to the left column's existing params; no limit text is set in this
            // mode.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ll_left.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // The tap handler is attached only if a listener was registered before this bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time rather than captured from
                    // the bind argument.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    //点击银行卡item事件
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
        this.mOnItemClickLitener = OnItemClickLitener;
    }


    class ChangePayViewholder extends RecyclerView.ViewHolder{

        private final ImageView iv_bank_logo;
        private final TextView tv_bankname;
        private final TextView tv_bank_limit;
        private final TextView tv_bankDay_limit;
        private final TextView tv_bank_able;//暂不可用
        private final LinearLayout ll_left;
        /**
         * Badge whose visibility follows the support value.
         */
        private final TextView safe;

        public ChangePayViewholder(View view) {
            super(view);
            iv_bank_logo = (ImageView) view.findViewById(R.id.iv_bank_logo);

            tv_bankname = (TextView) view.findViewById(R.id.tv_bankname);

            tv_bank_limit = (TextView) view.findViewById(R.id.tv_bank_limit);

            tv_bankDay_limit = (TextView) view.findViewById(R.id.tv_bankDay_limit);

            tv_bank_able = (TextView) view.findViewById(R.id.tv_bank_able);
            safe = (TextView) view.findViewById(R.id.mTvSafe);

            ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        }
    }
}
