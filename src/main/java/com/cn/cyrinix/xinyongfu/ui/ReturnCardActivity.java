/*
 * Lists the user's bound bank cards and lets the user add one. onCreate reads a title and a
 * remaining limit from the Intent. setData then posts a signed query: a short reply is either
 * ignored or shown as an error toast, and a full reply is filtered to card type 0 and given to
 * ReturnCardAdapter with remainlimit and ratio. Results from the add-card screen come back through
 * onActivityResult, which either patches one row in place or runs the query again.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ReturnCardAdapter;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BankDetailMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.RedioBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ReturnCardActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout return_add_card;
    private TextView title_card;
    private ImageView retunn_card_add;
    private RelativeLayout iv_back;
    private NetWorkUtils NWUtlis;
    private Gson gson;
    private Request<String> request;
    private Request<String> request1;
    private UserBean UB;
    private BankDetailMessageBean BDMB;
    private ListView lv_return_card;
    private ErrorBean EB;
    /**
     * Full card list from the last successful reply; ACMBSS holds only the type-0 cards the
     * adapter shows, so row positions index ACMBSS, not this list.
     */
    private List<BankDetailMessageBean.UserBankInfosBean> UBIBS;
    private List<BankDetailMessageBean.UserBankInfosBean> ACMBSS;
    private ReturnCardAdapter rca;
    private String str = null;
    private boolean baal = false;
    private RedioBean redioBean;
    private AlertDialog myDialog = null;
    private double ratio ;
    /**
     * Stays at its default 0.0 when the extra is missing or zero, and is passed to each new
     * adapter.
     */
    private double remainlimit ;
    private boolean bl = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_card);
        BaseActivity.getInstance().addActivity(this);
        //得到Intent传来的标题与额度
        if (!"".equals(getIntent().getStringExtra("Title"))) {
            str = getIntent().getStringExtra("Title");
        }
        if (0.0 != getIntent().getDoubleExtra("remainlimit", 0.0)) {
            remainlimit = getIntent().getDoubleExtra("remainlimit", 0.0);
        }
        //Gson对象
        gson = new Gson();
        //NetWorkUtils实例
        NWUtlis = NetWorkUtils.GetInstance();
        //组件初始化
        return_add_card = (RelativeLayout) findViewById(R.id.return_add_card);
        title_card = (TextView) findViewById(R.id.title_card);
        retunn_card_add = (ImageView) findViewById(R.id.retunn_card_add);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        lv_return_card = (ListView) findViewById(R.id.lv_return_card);

        if (null != str) {
            title_card.setText(str);
        }
        setData();

        return_add_card.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        retunn_card_add.setOnClickListener(this);
    }

    /**
     * 查询银行卡
     */
    public void setData() {
        // Each call builds a fresh request, which lets onActivityResult call this again to reload
        // the list; the only parameter is the user id, sent as JSON in wParam.
        UB = new UserBean();
        UB.userid = UserId.getUserId(this);
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.RueryBingdingCard);
        request.add("wParam", new Gson().toJson(UB));
        // The signed text joins the action name, the wParam JSON, the literal "1" and
        // WActionBean.Md5 in that order, then is MD5-hashed and upper-cased; both toJson calls
        // serialise the same UB, so the signed JSON matches the sent one.
        String sign = WActionBean.RueryBingdingCard + new Gson().toJson(UB).toString() + "1" + WActionBean.Md5;
        sign = Md5Utils.encode(sign).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // Replies under 70 characters are not card data: exactly 36 characters does
                // nothing, and any other short reply is read as an ErrorBean whose message is
                // shown without its first two characters.
                if (response.get().toString().length() < 70) {
                    if (response.get().toString().length() == 36) {

                    } else {
                        EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                        String errorstr = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                        Toast.makeText(ReturnCardActivity.this, errorstr, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty card list opens the dialog before the processId check, so an empty
                    // adapter can still be set behind it.
                    BDMB = gson.fromJson(response.get().toString(), BankDetailMessageBean.class);
                    if (BDMB.getUserBankInfos().size() == 0) {
                        showDialog();
                    }
                    if (BDMB.getProcessId().equals("0")) {
                        UBIBS = BDMB.getUserBankInfos();
                        //  只保留cardtype为0的卡
                        ACMBSS = new ArrayList<>();
                        for(int i = 0; i < UBIBS.size();i++){
                            if(UBIBS.get(i).getCardtype() == 0){
                                ACMBSS.add(UBIBS.get(i));
                            }
                        }
                        rca = new ReturnCardAdapter(ReturnCardActivity.this, ACMBSS,remainlimit,ratio);
                        lv_return_card.setAdapter(rca);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(ReturnCardActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Its only button finishes this screen, so a user with no card cannot stay on the list.
     */
    public void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("系统提示");
        dialog.setMessage("您还未绑定银行卡，请先绑定银行卡!");
        dialog.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Started without asking for a result, so coming back from AddBankActivity does not
            // refresh this list.
            case R.id.return_add_card:
                Intent intent = new Intent(this, AddBankActivity.class);
                intent.putExtra("money", "直接绑卡");
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Request code 2 brings the result back to onActivityResult, which refreshes or
            // patches the list.
            case R.id.retunn_card_add:
                Intent intent1 = new Intent(this, AddBankActivity.class);
                intent1.putExtra("money", "直接绑卡");
                startActivityForResult(intent1, 2);
                break;
        }

    }

    //重写该生命周期，跳转后更新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // requestCode is not checked. Result code 5 replaces the card number and bank name of the
        // ACMBSS row at "position" (default 0) and redraws; any other code with data reloads
        // everything.
        if (resultCode == 5) {
            ACMBSS.get(data.getIntExtra("position", 0)).setBankcardno(data.getStringExtra("BankNumber"));
            ACMBSS.get(data.getIntExtra("position", 0)).setBankname(data.getStringExtra("BankName"));
            rca.notifyDataSetChanged();
        } else {
            setData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
