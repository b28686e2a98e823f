/*
 * Lists the user's bound bank cards and lets the user open a card's detail screen or add a new
 * card. On every resume the list is cleared and getBankInfo runs; it fetches the cards over HTTP,
 * refills the shared list and attaches the row click handler. Tapping a row records its index and
 * starts DeleteBackCard for a result, and a result code of 11 removes that row locally. The add
 * button opens one of two screens depending on the identification flag, which onResume sets from
 * the credit score.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.AddBankForFYAdapter;
import com.cn.cyrinix.xinyongfu.bean.IsHaveBankInfoBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

public class AddBankForFYActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout iv_back;
    ImageView return_tv_add;
    ListView lv_return_bank;
    /**
     * Set to true in onResume once the credit score is at least 2; nothing here sets it back to
     * false.
     */
    private boolean identification = false; //是否认证
    private AddBankForFYAdapter addBankForFYAdapter;
    /**
     * Passed to the adapter in onCreate; each change made here is followed by
     * notifyDataSetChanged.
     */
    private List<IsHaveBankInfoBean.LsitBean> list = new ArrayList<>();
    /**
     * Index of the last tapped row, which onActivityResult uses to decide which card to drop.
     */
    private int curr_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_for_fy);
        BaseActivity.getInstance().addActivity(this);
        // Binding must come before initlistener and setAdapter, because both use the bound views.
        ButterKnife.bind(this);
        initlistener();
        addBankForFYAdapter = new AddBankForFYAdapter(this, list);
        lv_return_bank.setAdapter(addBankForFYAdapter);
    }

    /**
     * 获取绑定银行卡信息
     */
    private void getBankInfo() {
        // A TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("supportkind", "2");
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public6/bindedBankInfos.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String str, int code, Response response) {
                // Only an HTTP 200 response is parsed; any other status leaves the list as
                // onResume cleared it.
                if (response.code() == 200) {
                    IsHaveBankInfoBean isHaveBankInfoBean = new Gson().fromJson(str, IsHaveBankInfoBean.class);
                    list.clear();
                    list.addAll(isHaveBankInfoBean.getLsit());
                    // On an empty result the adapter is not notified again and no click handler is
                    // set, so the list stays as onResume already cleared it.
                    if (list.size() == 0) {
                        return;
                    } else {
                        addBankForFYAdapter.notifyDataSetChanged();
                        // The handler is replaced on every non-empty fetch, and it always reads
                        // from the current list.
                        lv_return_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                curr_position = i;
                                Intent intent = new Intent(AddBankForFYActivity.this, DeleteBackCard.class);
                                intent.putExtra("bankname", list.get(i).getBankname());
                                intent.putExtra("bankcard", list.get(i).getBankcard());
                                intent.putExtra("bankID", list.get(i).getBankid());
                                intent.putExtra("bankicon", list.get(i).getIconurl());
                                // Request code 11; onActivityResult acts on a result code of 11.
                                startActivityForResult(intent, 11);
                            }
                        });
                    }
                }
            }
        });
    }

    private void initlistener() {
        iv_back.setOnClickListener(this);
        return_tv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //关闭当前页面
                finish();
                break;
            case R.id.return_tv_add:
                // Example: if onResume has seen a score of 2 or more, the user goes to
                // AbleBankActivity with type "11"; otherwise the user goes to
                // VerificationBankActivity.
                if (identification) {
                    Intent intent = new Intent(this, AbleBankActivity.class);
                    intent.putExtra("type", "11");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, VerificationBankActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getCreditScore() >= 2) {
            identification = true;
        }
        // The list is cleared and the adapter notified before the fetch, so old cards are not
        // shown while the request runs; removeAllViewsInLayout also drops the ListView's child
        // views without requesting a layout pass.
        if (list != null) {
            list.clear();
            addBankForFYAdapter.notifyDataSetChanged();
            lv_return_bank.removeAllViewsInLayout();
            getBankInfo();
        } else {
            getBankInfo();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11) { //如果是管理银行卡界面传递过来的数据
            // Removes the row at the index recorded when it was tapped; onResume then clears the
            // list and fetches it again.
            list.remove(curr_position);
            addBankForFYAdapter.notifyDataSetChanged();
        }
    }
}
