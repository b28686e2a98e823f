/*
 * Shows the user's bank cards as list rows and lets each row be deleted or opened for withdrawal.
 * getView binds one row from the shared bankCards list, which it also edits when a delete icon is
 * tapped. A delete removes the row at once and sends an async signed request through NetWorkUtils,
 * using RequestNWDelete. Tapping an active card row starts ReturnCardMoneyActivity with the card
 * details plus the remainlimit and ratio values from the constructor. Cards that are
 * AddBankMessageBean instances get a plain row with no logo, no masking and no row click.
 */
package com.cn.cyrinix.xinyongfu.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AddBankMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BankDetailMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserDeleteBankBean;
import com.cn.cyrinix.xinyongfu.ui.ReturnCardMoneyActivity;
import com.cn.cyrinix.xinyongfu.utils.Drawable2Bitmap;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.utils.SelectCardUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class ReturnCardAdapter extends BaseAdapter {

    /**
     * The activity is the inflate context, the target of startActivity and the application source
     * for network requests.
     */
    private AppCompatActivity mContext;
    private final Double remainlimit;
    private final double ratio;
    /**
     * The list passed in by the caller is held, not copied, so delete taps also change the
     * caller's list.
     */
    private List<BankDetailMessageBean.UserBankInfosBean> bankCards;
    private Gson gson;
    private NetWorkUtils netWorkUtils;
    private Request<String> request;
    private ErrorBean errorBean;
    private UserDeleteBankBean userDeleteBankBean;

    /**
     * remainlimit and ratio are stored only to be forwarded as intent extras when a card row is
     * tapped.
     */
    public ReturnCardAdapter(AppCompatActivity mContext, List<BankDetailMessageBean.UserBankInfosBean> bankCards, Double remainlimit, double ratio) {
        this.mContext = mContext;
        this.bankCards = bankCards;
        this.ratio = ratio;
        this.remainlimit = remainlimit;
        gson = new Gson();
        netWorkUtils = NetWorkUtils.GetInstance();
    }

    @Override
    public int getCount() {
        return bankCards.size();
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
        final ViewHolder holder;
        // A new row inflates its layout and caches its child views in a ViewHolder tag; a recycled
        // row reuses that tag instead.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_retuencard, null);
            holder = new ViewHolder();
            holder.return_rl_addCard = view.findViewById(R.id.return_rl_addCard);
            holder.return_iv_delete = view.findViewById(R.id.return_iv_delete);
            holder.return_iv_logo = view.findViewById(R.id.return_iv_logo);
            holder.return_tv_bank = view.findViewById(R.id.return_tv_bank);
            holder.return_tv_number = view.findViewById(R.id.return_tv_number);
            holder.return_tv_edit = view.findViewById(R.id.return_tv_edit);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Any state other than 1 swaps the background and hides the bank name, and the row click
        // below then does nothing for it.
        if (bankCards.get(position).getState() != 1) {
            holder.return_rl_addCard.setBackgroundResource(R.drawable.bank_nook);
            holder.return_tv_bank.setVisibility(View.INVISIBLE);

        } else {
            holder.return_rl_addCard.setBackgroundResource(R.drawable.return_card_bg_bj);
            holder.return_tv_bank.setVisibility(View.VISIBLE);
        }
        // Instances of this subclass show the raw card number and return early, before the logo
        // and row-click code runs.
        if (bankCards.get(position) instanceof AddBankMessageBean) {

            holder.return_tv_number.setText(bankCards.get(position).getBankcardno());
            holder.return_tv_bank.setText(bankCards.get(position).getBankname() + "");
            holder.return_iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent before the row is removed, because the id is read from
                    // the item still at this position.
                    RequestNWDelete(bankCards.get(position).getId() + "");
                    // The row is removed whatever the server answers; a failed request only shows
                    // a toast and does not restore the row.
                    bankCards.remove(position);
                    notifyDataSetChanged();
                }
            });
            // Clears any row listener left on a recycled view, so tapping this row does nothing.
            view.setOnClickListener(null);
            return view;
        } else {

            // mask the middle digits of the card number, one space every four stars
            StringBuilder stringBuilder = new StringBuilder();
            // Adds one star per digit beyond the first and last four, with a space before each
            // group of four stars. A 16-digit number gives 8 stars, so "1234567812345678" shows as
            // "1234 **** **** 5678". Numbers of 8 digits or fewer add no stars, and numbers
            // shorter than 4 characters make the substring calls throw.
            for (int i = 0; i < bankCards.get(position).getBankcardno().length() - 8; i++) {
                if (i % 4 == 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append("*");
            }
            String xing = stringBuilder.toString();

            holder.return_tv_number.setText(bankCards.get(position).getBankcardno().substring(0, 4) +
                    xing + " " + bankCards.get(position).getBankcardno().
                    substring(bankCards.get(position).getBankcardno().length() - 4));
            //TODO：银行名称
            holder.return_tv_bank.setText(bankCards.get(position).getBankname() + "");
            //TODO：删除图标
            holder.return_iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestNWDelete(bankCards.get(position).getId() + "");
                    bankCards.remove(position);
                    notifyDataSetChanged();
                }
            });

            // Clears the logo first so a recycled row never keeps the previous card's image when
            // no bitmap is found.
            holder.return_iv_logo.setImageDrawable(null);
            if (!("" + bankCards.get(position).getBankno()).equals("")) {
                Bitmap bitmap = SelectCardUtils.getBitmap("" + bankCards.get(position).getBankno(), mContext);
                if (bitmap != null) {
                    holder.return_iv_logo.setImageBitmap(bitmap);
                }
            }
        }


        // A final copy lets the click listener read the logo view that was bound when the listener
        // was set.
        final ViewHolder finalHolder = holder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only active cards (state 1) open the withdrawal screen; taps on other rows are
                // ignored.
                if (bankCards.get(position).getState() != 1) {
                    return;
                }
                // Whatever drawable the logo currently shows is turned into a bitmap and passed as
                // an extra; with no drawable, the extra is null.
                Bitmap drawableBitmap = finalHolder.return_iv_logo.getDrawable() == null ? null : Drawable2Bitmap.
                        drawableToBitmap(finalHolder.return_iv_logo.getDrawable(), mContext);
                Intent intent = new Intent(mContext, ReturnCardMoneyActivity.class);
                intent.putExtra("bankNumber", bankCards.get(position).getBankcardno());
                intent.putExtra("userName", "" + bankCards.get(position).getUsername());
                intent.putExtra("bankName", "" + bankCards.get(position).getBankname());
                intent.putExtra("bitmap", drawableBitmap);
                intent.putExtra("remainlimit", remainlimit);
                intent.putExtra("typeYin", "信用提现");
                intent.putExtra("ratio", ratio);

                intent.putExtra("flag", 3);
                mContext.startActivity(intent);
            }

        });
        return view;
    }

    /**
     * Builds and sends the delete request for one card id. The body holds wAction, wParam and
     * wSign. wParam is the JSON of the user id and card id. wSign is the uppercased MD5 of
     * wAction, the same JSON, the literal 1 and WActionBean.Md5 joined in that order, so the
     * hashed text must stay byte-for-byte equal to the wParam sent.
     */
    private void RequestNWDelete(String Id) {

        userDeleteBankBean = new UserDeleteBankBean();
        userDeleteBankBean.userid = UserId.getUserId(mContext);
        userDeleteBankBean.id = Id;
        request = netWorkUtils.PostString(UrlTestBean.TestUrl, mContext.getApplication());
        request.add("wAction", WActionBean.UserDeleteBank);
        request.add("wParam", new Gson().toJson(userDeleteBankBean));
        //sign = Md5(wAction+wParam+"1"+Md5)
        String current = WActionBean.UserDeleteBank + new Gson().toJson(userDeleteBankBean).toString() + 1 + WActionBean.Md5;
        String sign = Md5Utils.encode(current).toUpperCase();
        request.add("wSign", sign);
        // The request runs asynchronously, after the row has already left the list, so these
        // callbacks only report problems to the user.
        netWorkUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // A success response is judged only by the length of its text: anything other than
                // 17 characters shows the retry toast.
                if (response.get().toString().length() != 17) {
                    Toast.makeText(mContext, "请重试..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(mContext, "请重试..", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    public class ViewHolder {
        TextView return_tv_number;
        TextView return_tv_bank;
        TextView return_tv_edit;
        ImageView return_iv_logo;
        ImageView return_iv_delete;
        RelativeLayout return_rl_addCard;
    }
}
