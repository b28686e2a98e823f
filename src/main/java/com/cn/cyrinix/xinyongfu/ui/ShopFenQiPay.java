/*
 * Runs an installment payment to a merchant. The amount, merchant and discount details come from
 * the launching intent, and a wheel dialog lets the user pick a term of 1, 3, 6 or 12 periods;
 * confirming it asks the server for a repayment breakdown, which opens in a bottom dialog. The pay
 * button checks the amount and term, then opens a password dialog and, depending on from, sends
 * either a password-encoded payment or a request to the newer installment endpoint. Shared fields
 * carry state between these steps: substring holds the term as digits, listBeen the breakdown rows
 * and isFenqi whether the server refused the plan.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.PersiondetailsAdapter;
import com.cn.cyrinix.xinyongfu.bean.PersimionDetallBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.utils.WheelView;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShopFenQiPay extends BaseActivity implements View.OnClickListener{

    RelativeLayout ivBackParticulars;
    TextView tvTitle;
    RelativeLayout linearLayoutTitle;
    EditText etFenqiMoney;
    LinearLayout llChangeQishu;
    Button agingFenqi;
    TextView tvQishu;
    private String shopId;
    /**
     * Read from the launching intent; it fills the edit box and is forwarded to the success
     * screen, while the requests send mBaseMoney instead.
     */
    private String fenqi_miney;

    /**
     * Digits only, for example "12期" becomes "12", because the last character is cut off before it
     * is sent.
     */
    private String substring; //期数
    /**
     * Each item ends in a single character, which is stripped to get the term count.
     */
    private static final String[] PLANETS = new String[]{ "1期", "3期", "6期", "12期"};
    /**
     * Set to false when the breakdown request answers 201, after which the pay button refuses; no
     * code in this class sets it back to true.
     */
    private boolean isFenqi = true; //默认可以分期
    private Dialog dialog;
    private double installment;
    private String shopName;
    private Dialog dialog1;
    private ArrayList<PersimionDetallBean.ListBean> listBeen;
    private RecyclerView persion_details;
    private String mDiscountType;//优惠券类型
    private String mDiscountId;//优惠券id
    /**
     * Sent as installmentmoney or money in every request here, so none of the request maps carry
     * the typed amount.
     */
    private String mBaseMoney;//实际支付钱
    private int from=-1;//区分是分期转账还是
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopfenqipay);
        ButterKnife.bind(this);

        if (null != getIntent()){
            shopId = getIntent().getStringExtra("shopId");//商家id
            fenqi_miney = getIntent().getStringExtra("money");//分期金额
            installment = getIntent().getDoubleExtra("installment", 0);
            // With installment 3000 the hint reads "可用信用额度 3000.0元", because String.valueOf of a
            // double keeps the ".0".
            etFenqiMoney.setHint("可用信用额度 "+String.valueOf(installment)+"元");
            etFenqiMoney.setText(fenqi_miney);
            shopName = getIntent().getStringExtra("shopName");//商家名称
            mDiscountType = getIntent().getStringExtra("discountType");//是否优惠   0,不打折，1打折
            mDiscountId = getIntent().getStringExtra("discountId");//优惠券id
            mBaseMoney = getIntent().getStringExtra("realMoney");//实际支付钱
            from = getIntent().getIntExtra("from",-1);//区分是分期转账还是其他扫码支付,0非转账，1转账
        }

        llChangeQishu.setOnClickListener(this);
        agingFenqi.setOnClickListener(this);
        ivBackParticulars.setOnClickListener(this);
        // "选择" is the placeholder that the pay button compares against to require a term choice.
        tvQishu.setText("选择");

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_particulars) {
                finish();
        } else if (id == R.id.ll_change_qishu) {
                double fenqiMoney;
                // Text that does not parse, including an empty box, counts as 0 and fails the
                // minimum below; for example, "1.5" and "abc" are both rejected.
                try {
                    fenqiMoney = Double.valueOf(etFenqiMoney.getText().toString());
                } catch (NumberFormatException e) {
                    fenqiMoney = 0;
                }
                if (fenqiMoney <2){
                    ToastUtils.showShortToastForCenter(this, "分期金额不得小于2元");
                    return;
                }
                // Drops the last character of whatever the label shows. The wheel listener and the
                // OK button later overwrite this value with the actual selection.
                substring = tvQishu.getText().toString().substring(0, tvQishu.getText().toString().length() - 1);
                dialog = new Dialog(this, R.style.MyDialog);
                View inflate = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                dialog.setContentView(inflate);
                WheelView planet = inflate.findViewById(R.id.wheel_view_wv);
                planet.setOffset(2);
                planet.setItems(Arrays.asList(PLANETS));
                // The selection starts at index 0, "1期", each time the dialog opens.
                planet.setSeletion(0);
                planet.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Keeps the label and the term digits in step while the wheel moves,
                        // before OK is pressed.
                        substring = item.substring(0, item.length() - 1);
                        tvQishu.setText(substring + "期");
                    }
                });
                //确定的点击事件
                inflate.findViewById(R.id.bt_OK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the selection again on OK, so the term sent matches the wheel even
                        // if no selection event fired.
                        substring = planet.getSeletedItem().substring(0, planet.getSeletedItem().length() - 1);
                        tvQishu.setText(planet.getSeletedItem());
                        dialog.dismiss();
                        try {
                            // A fresh list for each request keeps rows from an earlier term choice
                            // out of the next breakdown.
                            listBeen = new ArrayList<>();
                            // The TreeMap keeps the parameters in alphabetical key order.
                            TreeMap<String,String> treeMap = new TreeMap<>();
                            treeMap.put("userid", MyApplication.getUserId_2());
                            treeMap.put("installmentmoney",mBaseMoney);
                            treeMap.put("installmentsum",substring);
                            treeMap.put("otherid",""+shopId);
                            treeMap.put("type","0");
                            treeMap.put("tx",MyApplication.getTx());

                            // Discount fields are added only when from is 0. A discountType of "1"
                            // also sends the coupon id, "0" sends only the type, and any other
                            // value sends neither.
                            if(from==0){
                                if(mDiscountType.equals("1")){
                                    treeMap.put("discountType","1");
                                    treeMap.put("discountId",mDiscountId);
                                }else if(mDiscountType.equals("0")){
                                    treeMap.put("discountType","0");
                                }
                            }

                            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public2/installmentOrder.do", ShopFenQiPay.this, treeMap, new RequestResultListener() {
                                @Override
                                public void onSuccess(String result, int id, Response response) {
                                    // A 200 fills listBeen from the parsed list and opens the
                                    // breakdown dialog. A 201 shows the server's text and disables
                                    // the pay button through isFenqi. Other codes do nothing here.
                                    if (response.code() == 200) {
                                        PersimionDetallBean pm = new Gson().fromJson(result, PersimionDetallBean.class);
                                        for (int i = 0; i < pm.getList().size(); i++) {
                                            listBeen.add(pm.getList().get(i));
                                        }
                                        ShowDialog();
                                    } else if (response.code() == 201) {
                                        ToastUtils.showShortToastForCenter(ShopFenQiPay.this, result);
                                        isFenqi = false;
                                    }
                                }

                            });
                        }catch(Exception e){
                            // An exception while building or sending the request is reported
                            // through MobclickAgent and printed, and the screen stays as it is.
                            MobclickAgent.reportError(ShopFenQiPay.this,e);
                            e.printStackTrace();
                        }

                    }
                });
                dialog.show();
        } else if (id == R.id.aging_fenqi) {
                // This flag is cleared by a 201 answer to the breakdown request.
                if(!isFenqi){
                    ToastUtils.showShortToastForCenter(ShopFenQiPay.this, "分期金额不能小于500元");
                    return;
                }
                // The checks run in order: an empty amount first, then the "选择" placeholder still
                // showing, so a term must have been confirmed.
                if (etFenqiMoney.getText().toString().trim().isEmpty()){
                    ToastUtils.showShortToastForCenter(this, "请输入提现金额");
                }else if(tvQishu.getText().toString().trim().equals("选择")){
                    ToastUtils.showShortToastForCenter(this, "请选择分期期数");
                } else {
                    new PayPasswordDialog(this, etFenqiMoney.getText().toString().trim(), new PayPasswordDialog.FinishListener() {
                        @Override
                        public void success(String psd) {
                            try {
                                // A from of 1 sends the password through pay. Any other value,
                                // including the default -1, goes to installmentPayNew, which does
                                // not use the password.
                                if(from==1){
                                    pay(psd);
                                }else{
                                    installmentPayNew();
                                }
                            } catch (Exception e) {
                                MobclickAgent.reportError(ShopFenQiPay.this,e);
                            }
                        }

                        @Override
                        public void error() {

                        }
                    });
                }
        }
    }

    /**
     * Posts the amount, coupon id, merchant and term to the newer endpoint. On success it
     * broadcasts "finishMerchan" over EventBus, opens the success screen with the merchant name
     * and original amount, and closes itself; the other two callbacks do nothing.
     */
    private void installmentPayNew(){
        TreeMap<String, String> triple = new TreeMap<>();
        triple.put("money",mBaseMoney);//支付金额
        triple.put("discountId",mDiscountId);//优惠券id
        triple.put("otherid",shopId);//商家id
        triple.put("installmentCount",substring);//分期期数
        NetUtil.INSTANCE.post(UrlTestBean.TestUrl + "/b2c/custom/installmentPay", ShopFenQiPay.this, triple,Object.class, presenterRep -> {
            EventBus.getDefault().post("finishMerchan");
            Intent ii = new Intent(ShopFenQiPay.this, ShopPaySuccessNewActivity.class);
            ii.putExtra("shopId", shopId);
            ii.putExtra("shopName", shopName);
            ii.putExtra("money", "" + fenqi_miney);
            startActivity(ii);
            finish();
            return null;

        }, presenterRep -> {
            return null;
        },()-> {
            return null;
        } );

    }
    private void pay(String psd) {
        //分期下单，调用即分期支付接口
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("otherid",shopId);
        treeMap.put("userid",MyApplication.getUserId_2());
        // The password is encoded with PayPassEncryptUtils before it goes into the request.
        treeMap.put("paypwd",  PayPassEncryptUtils.encode(psd));
        treeMap.put("type","3");
        treeMap.put("installmentmoney",mBaseMoney);
        treeMap.put("installmentsum",substring);

        RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/public2/installmentPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                // On 200, from picks the ending. A from of 0 broadcasts "finishMerchan" and opens
                // the success screen; any other value broadcasts "finishzhuanzhang", shows a
                // transfer-success toast and closes. Any other code shows the server's text.
                if(response.code()==200){
                    if(from==0){
                        EventBus.getDefault().post("finishMerchan");
                        Intent ii = new Intent(ShopFenQiPay.this, ShopPaySuccessNewActivity.class);
                        ii.putExtra("shopId", shopId);
                        ii.putExtra("shopName", shopName);
                        ii.putExtra("money", "" + fenqi_miney);
                        startActivity(ii);
                        finish();
                    }else{//转账
                        EventBus.getDefault().post("finishzhuanzhang");
                        ToastUtils.showShortToastForCenter(ShopFenQiPay.this, "转账成功");
                        finish();
                    }
                }else{
                    ToastUtils.showShortToastForCenter(ShopFenQiPay.this, result);
                }
            }

        });
    }
    /**
     * Shows the rows in listBeen in a full-width dialog pinned to the bottom edge with no padding.
     * Touching outside does not close it; only the iv_chahao view does. It must run after listBeen
     * has been filled.
     */
    private void ShowDialog() {
        dialog1 = new Dialog(this, R.style.MyDialog);
        dialog1.setCanceledOnTouchOutside(false);
        Window window = dialog1.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View inflate = LayoutInflater.from(ShopFenQiPay.this).inflate(R.layout.dialog_persion_details, null);
        dialog1.setContentView(inflate);
        persion_details = inflate.findViewById(R.id.persion_details);
        inflate.findViewById(R.id.iv_chahao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        PersiondetailsAdapter persiondetailsAdapter = new PersiondetailsAdapter(ShopFenQiPay.this, listBeen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        persion_details.setLayoutManager(linearLayoutManager);
        persion_details.setAdapter(persiondetailsAdapter);
        dialog1.show();
    }
}
