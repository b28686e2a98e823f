/*
 * Lists the user's bank cards so one can be picked and returned to the calling screen. Each row
 * shows the bank name, the last four digits of the card and a logo, with a checkbox set from a
 * snapshot of each card's ischeck value. Tapping a row puts that card into the result intent under
 * "data" and finishes SelectCardActivity with result code 2.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BankDetailMessageBean;
import com.cn.cyrinix.xinyongfu.ui.SelectCardActivity;
import com.cn.cyrinix.xinyongfu.utils.SelectCardUtils;

import java.util.List;

public class SelectCardAdapter extends BaseAdapter {

    private SelectCardActivity mContext;
    /**
     * Copied once in the constructor, so it has exactly as many entries as the list had then.
     * Later changes to an item's ischeck are not shown, and rows added to the list afterwards have
     * no entry.
     */
    private boolean[] checkedStates;
    private List<BankDetailMessageBean.UserBankInfosBean> bankInfos;

    public SelectCardAdapter(SelectCardActivity ctx, List<BankDetailMessageBean.UserBankInfosBean> bankCards) {
        this.bankInfos = bankCards;
        this.mContext = ctx;
        this.checkedStates = new boolean[bankCards.size()];
        for (int i = 0; i < bankCards.size(); i++) {
            //TODO: to get the check/uncheck state for each item
            this.checkedStates[i] = bankCards.get(i).ischeck();
        }
    }

    @Override
    public int getCount() {
        return bankInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_select_card, null);
            viewHolder = new ViewHolder();
            viewHolder.cb_one = view.findViewById(R.id.cb_one);
            viewHolder.return_tv_bank = view.findViewById(R.id.return_tv_bank);
            viewHolder.return_tv_number = view.findViewById(R.id.return_tv_number);
            viewHolder.return_iv_logo = view.findViewById(R.id.return_iv_logo);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Concatenating with "" turns a null bank name into the text "null" instead of throwing.
        viewHolder.return_tv_bank.setText(bankInfos.get(position).getBankname() + "");
        // For a card number ending in 5678 the row reads "尾号5678快捷". A number shorter than four
        // characters makes substring throw.
        viewHolder.return_tv_number.setText("尾号" + bankInfos.get(position).getBankcardno().
                substring(bankInfos.get(position).getBankcardno().length() - 4,
                        bankInfos.get(position).getBankcardno().length()) + "快捷");
        Bitmap bitmap = SelectCardUtils.getBitmap("" + bankInfos.get(position).getBankno(), mContext.getApplicationContext());
        if (bitmap != null) {
            viewHolder.return_iv_logo.setImageBitmap(bitmap);
        } else {
            // A missing logo only shows a toast; the ImageView keeps whatever image a recycled row
            // had before.
            Toast.makeText(mContext, "获取图片是空", Toast.LENGTH_SHORT).show();
        }

        // The checkbox is set again on every bind, because a recycled row still holds the previous
        // row's checked state.
        viewHolder.cb_one.setChecked(checkedStates[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", bankInfos.get(position));
                // Result code 2 and the "data" key are what the caller reads to get the chosen
                // card.
                mContext.setResult(2, intent);
                mContext.finish();
            }
        });

        return view;
    }

    public class ViewHolder {
        TextView return_tv_bank;
        TextView return_tv_number;
        ImageView return_iv_logo;
        CheckBox cb_one;
    }
}
