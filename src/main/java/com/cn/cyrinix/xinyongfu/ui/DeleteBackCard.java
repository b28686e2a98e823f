/*
 * Displays one bank card passed in through the launching intent, with its bank name, its icon
 * loaded by Glide and its number masked down to the last four digits, and lets the user delete it.
 * The delete icon opens a confirmation dialog, and confirming calls RequestDelete. On success that
 * request hides the card row and opens a second dialog, whose OK button sets result code 11 and
 * finishes the activity. onDestroy cancels OkGo requests tagged with this activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ReturnBankAdapter;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BankDetailMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.lzy.okgo.OkGo;
import com.yolanda.nohttp.rest.Request;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

public class DeleteBackCard extends BaseActivity {


    private Request<String> request;
    private List<BankDetailMessageBean.UserBankInfosBean> UBIBS;
    private List<BankDetailMessageBean.UserBankInfosBean> ACMBSS;
    private ReturnBankAdapter rca;
    private String bankname;
    /**
     * Full card number from the intent; onCreate masks it for display, while RequestDelete sends
     * it unmasked as the bankcard parameter.
     */
    private String bankcard;
    private String bankcardno;
    private Bitmap bitmap;
    public int BankOkNo;
    private String cardInfo;
    private String bankno;

    private String id;
    private String bankID;

    private BankDetailMessageBean BDMB;
    private ErrorBean EB;
    private UserBean UB;
    private TextView return_tv_bank;
    private TextView return_tv_card;
    private TextView return_tv_number;
    private RelativeLayout return_rl_addCard;
    private ImageView return_tv_add;
    private ImageView return_iv_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_card);

        return_tv_bank = (TextView) findViewById(R.id.return_tv_bank);
        return_tv_card = (TextView) findViewById(R.id.return_tv_card);
        return_tv_number = (TextView) findViewById(R.id.return_tv_number);
        return_rl_addCard = (RelativeLayout) findViewById(R.id.return_rl_addCard);
        return_tv_add = (ImageView) findViewById(R.id.return_tv_add);
        return_iv_logo = (ImageView) findViewById(R.id.return_iv_logo);
        if (getIntent() != null) {
           String bankname = getIntent().getStringExtra("bankname");
           String bankicon = getIntent().getStringExtra("bankicon");
            bankcard = getIntent().getStringExtra("bankcard");
            bankID = getIntent().getStringExtra("bankID");
            StringBuilder carNum = new StringBuilder();
            // The bankcard extra must be present and at least four characters long, or the
            // substring below throws. For a 16-digit card the loop runs 12 times, putting a space
            // before stars 1, 5 and 9: " **** **** ****". The last four digits are then
            // appended after one more space.
            for (int i = 0; i < bankcard.length() - 4; i++) {
                if (i % 4 == 0) {//每隔4位加入一个空格
                    carNum.append(" ");
                }
                carNum.append("*");
            }
            //拼装后的银行卡
            String str = carNum.toString();
            return_tv_number.setText(str+" "+bankcard.substring(bankcard.length()-4,bankcard.length()));
            return_tv_bank.setText(bankname);
            // Glide.with(this) ties the image load to this activity's lifecycle, so the load stops
            // when the activity is destroyed.
            Glide.with(this).load(bankicon).into(return_iv_logo);
        }
        return_tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(DeleteBackCard.this, R.style.MyDialog);
                View inflate = LayoutInflater.from(DeleteBackCard.this).inflate(R.layout.delete_card_dialog, null);
                Window dialogWindow = dialog.getWindow();
                // A touch outside does not close the dialog, so it closes only through the delete
                // or cancel view, or the back key.
                dialog.setCanceledOnTouchOutside(false);
                // requestFeature must come before setContentView on the next line; Android throws
                // if a window feature is requested after content has been added.
                dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(inflate);
                View delete = inflate.findViewById(R.id.tv_delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request only starts here and the dialog closes at once; the outcome
                        // arrives later through the listener in RequestDelete.
                        RequestDelete();
                        dialog.dismiss();

                    }
                });
                View abolish = inflate.findViewById(R.id.abolish);
                abolish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.show();

            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void RequestDelete() {
        // TreeMap keeps the keys in sorted order, here bankcard, tx, userid.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("bankcard", bankcard);
        params.put("tx", MyApplication.getTx());
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/public1/delBankCard.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int RequestWhat, Response mResponse) {
                return_rl_addCard.setVisibility(View.GONE);
                dialog();
            }
        });


    }
    /**
     * The success dialog is built fresh on each call. Only an outside touch is disabled, so the
     * back key can still cancel it, and then no result is set and the activity stays open.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(DeleteBackCard.this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        //将布局设置给Dialog
        View view = View.inflate(this, R.layout.dialog_success, null);
        dialog.setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv);
        // Reuses the dialog_success layout and replaces its title text with the deletion message.
        tvTitle.setText("删除成功");
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 11 reaches an activity that started this one for a result; leaving through
                // the back icon finishes without setting a result, which Android reports as
                // RESULT_CANCELED.
                setResult(11);
                dialog.dismiss();
                finish();


            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels OkGo requests carrying this activity as their tag before the base class tears
        // down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
