/*
 * Binds a list of bank cards to rows that show an icon, the card name with the last four card
 * digits, and per-transaction and daily limits. The showType string picks the mode. "1" hides the
 * unavailable label, blanks the limits and centers the name. Any other non-empty value shows the
 * limits unless the daily limit is the text "null". An empty or null value greys out and disables
 * each card whose availability flag is not "1". Row taps go to the listener set through
 * setOnItemClickLitener, and icons load through GlideUtils with a loading placeholder.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ChoosePayBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.MyHolder>{

    private List<ChoosePayBean.BankCardListBean> list;

    private Context context;
    /**
     * Mode selector read on every bind, compared only against emptiness and the value "1".
     */
    private String showType;

    public BankCardListAdapter(Context context, List<ChoosePayBean.BankCardListBean> list, String showType){
        this.list = list;
        this.context = context;
        this.showType = showType;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so layout params declared on the row's root in the XML are not
        // applied against the RecyclerView.
        View view = View.inflate(context, R.layout.item_bankcardlist,null);

        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The click listener reports this tag, so a tap reports the position the row had when it
        // was last bound.
        holder.itemView.setTag(position);

        // A card such as "6222021234567890" shows as the bank name followed by "(7890)".
        holder.bank_name.setText(list.get(position).getBankName()+"("+formatBankCard(list.get(position).getBankCard())+")");

        String bankAvalible = list.get(position).getBankAvalible();
        if (!TextUtils.isEmpty(showType)){
           if ("1".equals(showType)){
               holder.keyong.setVisibility(View.GONE);
               RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)holder.bank_name.getLayoutParams();
               // Centers the name vertically, because the limit lines are blanked below in this
               // mode.
               layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
           }
        }else {
            // Availability styling applies only when showType is empty: "1" enables the row, and
            // any other value, null included, disables it.
            if ("1".equals(bankAvalible)) {
                holder.itemView.setEnabled(true);
                holder.keyong.setVisibility(View.GONE);
                // Restores the colors captured when the holder was created, undoing the light grey
                // left by an unavailable card bound to the same holder earlier.
                holder.bank_day_limit.setTextColor(holder.dayLimitColors);
                holder.bank_limit.setTextColor(holder.limitColors);
                holder.bank_name.setTextColor(holder.nameColors);
            } else {
                holder.itemView.setEnabled(false);
                holder.keyong.setVisibility(View.VISIBLE);
                holder.bank_day_limit.setTextColor(Color.LTGRAY);
                holder.bank_limit.setTextColor(Color.LTGRAY);
                holder.bank_name.setTextColor(Color.LTGRAY);
            }
        }

        if (!TextUtils.isEmpty(showType)) {
            if (showType.equals("1")) {
                holder.bank_limit.setText("");
                holder.bank_day_limit.setText("");
            }else{
                String bankDayLimit = list.get(position).getBankDayLimit();
                // A daily limit equal to the literal text "null" clears both limit lines instead
                // of displaying that text.
                if ("null".equals(bankDayLimit)){
                    holder.bank_limit.setText("");
                    holder.bank_day_limit.setText("");
                }else {
                    holder.bank_limit.setText(list.get(position).getBankLimit());
                    holder.bank_day_limit.setText(list.get(position).getBankDayLimit());
                }
            }
        }else {
            holder.bank_limit.setText(list.get(position).getBankLimit());
            holder.bank_day_limit.setText(list.get(position).getBankDayLimit());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tag set during bind rather than asking the holder for its current
                // position.
                mOnItemClickLitener.onItemClick(v, (int)v.getTag());
            }
        });

        // Loaded with the application context, with R.drawable.loading as the placeholder.
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(), list.get(position).getIcon(), holder.bank_icon, R.drawable.loading);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only onItemClick is called from this adapter.
     */
    public interface OnItemClickLitener{

        void onItemClick(View view, int pos);
        void onItemLongClick(View view, int pos);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        this.mOnItemClickLitener = onItemClickLitener;
    }

    class  MyHolder extends RecyclerView.ViewHolder{

        private ImageView bank_icon;
        private TextView bank_limit;
        private final TextView keyong;
        private TextView bank_name;
        private final TextView bank_day_limit;
        private final ColorStateList nameColors;
        private final ColorStateList limitColors;
        private final ColorStateList dayLimitColors;

        public MyHolder(View view) {
            super(view);

            bank_icon = (ImageView) view.findViewById(R.id.bank_icon);

            bank_name = (TextView) view.findViewById(R.id.bank_name);

            bank_limit = (TextView) view.findViewById(R.id.bank_limit);

            keyong = (TextView) view.findViewById(R.id.keyong);

            bank_day_limit = (TextView) view.findViewById(R.id.bank_day_limit);

            // Default colors are saved once per holder so that onBindViewHolder can switch an
            // available card back from light grey.
            nameColors = bank_name.getTextColors();
            limitColors = bank_limit.getTextColors();
            dayLimitColors = bank_day_limit.getTextColors();
        }
    }
    // keeps only the last four characters of the card number
    private String formatBankCard(String bankCard){
        char[] cs = bankCard.toCharArray();
        StringBuffer sb = new StringBuffer();
        // For "6222021234567890" (16 characters), only indices 12 to 15 pass, giving "7890". A
        // card of four or fewer characters is returned whole, and a null card throws in
        // toCharArray.
        for (int i = 0;i<cs.length;i++){
            if (i >= cs.length-4){
                sb.append(cs[i]);
            }
        }
        return sb.toString();
    }
}
