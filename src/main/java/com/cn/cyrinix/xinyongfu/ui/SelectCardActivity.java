/*
 * Lists every bank card bound to the user. setData sends the same signed card query as the
 * repayment card list, keyed only by the user id. On a full reply it passes the whole list to
 * SelectCardAdapter, with no card-type filter and no empty-list dialog. Short replies are either
 * ignored or shown as an error toast, and a network failure shows a fixed toast.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.SelectCardAdapter;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BankDetailMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class SelectCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ListView lv_select_card;
    private NetWorkUtils NWUtlis;
    private Request<String> request;
    private Gson gson;
    private UserBean UB;
    private BankDetailMessageBean BDMB;
    private ErrorBean EB;
    /**
     * Set only when processId is "0"; holds all cards from the reply.
     */
    private List<BankDetailMessageBean.UserBankInfosBean> UBIBS;
    private SelectCardAdapter sca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        BaseActivity.getInstance().addActivity(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        lv_select_card = (ListView) findViewById(R.id.lv_select_card);
        iv_back.setOnClickListener(this);
        //NetWorkUtils实例
        NWUtlis = NetWorkUtils.GetInstance();
        //Gson
        gson = new Gson();

        // Called once here; nothing in this class reloads the list later.
        setData();
    }

    private void setData(){
        //bean类
        UB = new UserBean();
        // The only request parameter is the user id, sent as JSON in wParam.
        UB.userid = UserId.getUserId(this);
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.RueryBingdingCard);
        request.add("wParam", new Gson().toJson(UB));
        // The signed text joins the action name, the wParam JSON, "1" and WActionBean.Md5 in that
        // order, then is MD5-hashed and upper-cased; both toJson calls use the same UB, so the
        // signed JSON equals the sent JSON.
        String sign = WActionBean.RueryBingdingCard + new Gson().toJson(UB).toString() + "1" + WActionBean.Md5;
        sign = Md5Utils.encode(sign).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // Length picks the branch. A reply of exactly 36 characters does nothing. Any
                // other reply under 70 is parsed as an ErrorBean and shown without its first two
                // characters. A reply of 70 or more is parsed as card data.
                if (response.get().toString().length() < 70){
                    if(response.get().toString().length() == 36){

                    }else {
                        EB = gson.fromJson(response.get().toString(),ErrorBean.class);
                        String errorstr = EB.getErrorMsg().substring(2,EB.getErrorMsg().length());
                        Toast.makeText(SelectCardActivity.this,errorstr,Toast.LENGTH_SHORT).show();
                    }
                }else {
                    BDMB = gson.fromJson(response.get().toString(),BankDetailMessageBean.class);
                    // Any processId other than "0" leaves the list unchanged and shows no message.
                    if (BDMB.getProcessId().equals("0")){
                        UBIBS = BDMB.getUserBankInfos();
                        sca = new SelectCardAdapter(SelectCardActivity.this,UBIBS);
                        lv_select_card.setAdapter(sca);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(SelectCardActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back view is the only one handled.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
