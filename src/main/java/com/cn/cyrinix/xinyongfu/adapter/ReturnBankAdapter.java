/*
 * ListView adapter for the user's bank cards, where each row shows the bank name, a masked card
 * number and the bank logo. getView reuses rows through a tagged ViewHolder, builds the mask from
 * the card number, and loads the logo with the application context. The count follows the list
 * passed in, while getItem and getItemId do not expose row data.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BankcardsBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserDeleteBankBean;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.google.gson.Gson;

import java.util.List;

public class ReturnBankAdapter extends BaseAdapter {

    private AppCompatActivity mContext;
    private Gson gson;
    private ErrorBean EB;
    private UserDeleteBankBean UDBB;
    /**
     * Held by reference; getCount and getView read it directly, so it must not be null.
     */
    private List<BankcardsBean.ListBean> list;

    public ReturnBankAdapter(AppCompatActivity context, List<BankcardsBean.ListBean> list,boolean isShow) {
        this.mContext = context;
        this.list = list;
        gson = new Gson();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data is read only through list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            // With a null root, the layout's own root layout parameters are dropped, and the
            // ListView supplies default ones.
            convertView = View.inflate(mContext, R.layout.item_retuencard, null);
            holder = new ViewHolder();
            holder.return_rl_addCard = convertView.findViewById(R.id.return_rl_addCard);
            holder.return_iv_logo = convertView.findViewById(R.id.return_iv_logo);
            holder.return_tv_bank = convertView.findViewById(R.id.return_tv_bank);
            holder.return_tv_number = convertView.findViewById(R.id.return_tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StringBuilder sb = new StringBuilder();
        // Writes one star per digit except the last four, with a space before every fourth star.
        // A 16-digit card gives " **** **** ****". The card needs at least four characters.
        for (int i = 0; i < list.get(position).getBankcard().length() - 4; i++) {
            if (i % 4 == 0) {
                sb.append(" ");
            }
            sb.append("*");
        }
        String bankNumber = sb.toString();

        // Appends a space and the last four characters to the mask, so "1234567890123456" shows as
        // " **** **** **** 3456", keeping the leading space the loop writes first.
        holder.return_tv_number.setText(bankNumber + " " + list.get(position).getBankcard().substring(list.get(position).getBankcard().length() - 4, list.get(position).getBankcard().length()));
        holder.return_tv_bank.setText(list.get(position).getBankname());

        // Uses the application context rather than the activity for the logo load.
        GlideUtils.getInstance().glideLoad(MyApplication.getContext(),list.get(position).getIcon_url(), holder.return_iv_logo,R.drawable.loading);
        return convertView;
    }


    public class ViewHolder {
        RelativeLayout return_rl_addCard;
        ImageView return_iv_logo;
        TextView return_tv_bank;
        TextView return_tv_number;
    }


}
