/*
 * Backs a list of bank cards: each row shows the bank's name, its icon loaded through Glide, and
 * the card number with its middle digits masked. getView reuses a row's views through a ViewHolder
 * stored in the view's tag, so each call only sets the texts and the image. The caller's list is
 * kept, not copied, and getCount reads its size on every layout pass.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.IsHaveBankInfoBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.ui.AddBankForFYActivity;
import com.google.gson.Gson;

import java.util.List;

public class AddBankForFYAdapter extends BaseAdapter {

    private AppCompatActivity mContext;
    private List<IsHaveBankInfoBean.LsitBean> list;
    private Gson gson;
    private ErrorBean EB;

    public AddBankForFYAdapter(AddBankForFYActivity mAddBankForFYActivity, List<IsHaveBankInfoBean.LsitBean> list) {
        this.mContext = mAddBankForFYActivity;
        this.list = list;
        gson = new Gson();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null, so anything calling it on this adapter must read the list
        // itself; getItemId below simply returns the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder Holder = null;
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // saved in the tag is reused, which is why every shown field must be set again on each
        // call.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_retuencard, null);
            Holder = new ViewHolder();
            Holder.return_rl_addCard = (RelativeLayout) convertView.findViewById(R.id.return_rl_addCard);//添加卡背景
            Holder.return_iv_logo = (ImageView) convertView.findViewById(R.id.return_iv_logo);
            Holder.return_tv_bank = (TextView) convertView.findViewById(R.id.return_tv_bank);//银行名称
            Holder.return_tv_number = (TextView) convertView.findViewById(R.id.return_tv_number);//卡号
            Holder.return_tv_edit = (TextView) convertView.findViewById(R.id.return_tv_edit);
            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }


        // 卡号中间部分用*遮盖，每4位前加一个空格
        StringBuilder stringBuilder = new StringBuilder();
        // For a card of length n, n-8 stars are written, with a space before every fourth. A
        // 16-digit card shows its first 4 digits, then " **** ****", a space and its last 4.
        // Under 9 digits no stars appear, and under 4 the substrings throw.
        for (int i = 0; i < list.get(position).getBankcard().length() - 8; i++) {
            if (i % 4 == 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append("*");
        }
        String bankCard = stringBuilder.toString();
        // Joins the first four digits, the masked middle and the last four; for a 16-digit card
        // that is 4 + 10 + 1 + 4 = 19 characters.
        String string = ((list.get(position).getBankcard()).substring(0, 4) + bankCard + " " +
                list.get(position).getBankcard().substring((list.get(position).getBankcard()).length() - 4, list.get(position).getBankcard().length()));
        Holder.return_tv_number.setText(string);
        // Concatenating with an empty string turns a null bank name into the text "null".
        Holder.return_tv_bank.setText("" + list.get(position).getBankname());
        // DiskCacheStrategy.SOURCE keeps the downloaded source data in the disk cache; the loading
        // drawable shows until the icon arrives, and loaderror replaces it if the load fails.
        Glide.with(mContext)
                .load(list.get(position).getIconurl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loaderror)
                .into(Holder.return_iv_logo);


        return convertView;
    }


    /**
     * Holds the row's views between getView calls; the add-card background and the edit text are
     * looked up but not set per row.
     */
    public class ViewHolder {
        RelativeLayout return_rl_addCard;//添加卡背景
        ImageView return_iv_logo;
        TextView return_tv_bank;//银行名称
        TextView return_tv_number;//卡号
        ImageView return_iv_delete;
        TextView return_tv_edit;
    }

}
