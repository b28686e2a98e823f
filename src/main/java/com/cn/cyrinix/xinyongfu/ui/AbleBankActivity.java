/*
 * Shows the banks the backend reports as supported and lets the user continue to AddBankActivity.
 * onCreate reads a type code and an amount from the intent and closes the screen when a required
 * amount is missing. It then requests the bank list and sets up the RecyclerView. The request
 * callback appends the banks to the list the adapter shows and refreshes it. The next button opens
 * AddBankActivity only for type 1 or 11.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.AbleBankAdapter;
import com.cn.cyrinix.xinyongfu.adapter.SpaceItemDecoration;
import com.cn.cyrinix.xinyongfu.bean.AbleBankBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/**
 * 可用银行
 */

public class AbleBankActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static reference to the most recently created instance, assigned in onCreate and cleared in onDestroy.
     */
    public static AppCompatActivity instance;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;
    @BindView(R.id.recyle)
    RecyclerView recyle;
    @BindView(R.id.next)
    RelativeLayout next;


    /**
     * The same list object is handed to the adapter, so the request callback fills it and then
     * notifies the adapter.
     */
    private List<AbleBankBean.BanksBean> list = new ArrayList<>();
    private AbleBankAdapter adapter;
    private AbleBankBean ableBankBean;
    /**
     * Read from the money extra for types 1, 2 and 3, and stays null for any other type.
     */
    String money;
    private String type;
    private String biaoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_bank);
        ButterKnife.bind(this);
        instance = this;
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            // Type 2 takes money and biaoid without checking either for emptiness.
            if ("2".equals(type)) {
                money = getIntent().getStringExtra("money");
                biaoid = getIntent().getStringExtra("biaoid");
            } else if ("3".equals(type)) {
                // The assignment inside the condition stores the extra before the empty check, and
                // an empty or absent amount shows a toast and closes the screen.
                if (TextUtils.isEmpty(money = getIntent().getStringExtra("money"))) {
                    ToastUtils.showShortToastForCenter(this, "金额为空,请重试");
                    // This early return skips the back listener, the bank request and the list
                    // setup, so the screen is closed instead of staying empty.
                    finish();
                    return;
                } else {
                    money = getIntent().getStringExtra("money");
                }
            } else if ("1".equals(type)) {
                if (TextUtils.isEmpty(money = getIntent().getStringExtra("money"))) {
                    ToastUtils.showShortToastForCenter(this, "金额为空,请重试");
                    finish();
                    return;
                } else {
                    money = getIntent().getStringExtra("money");
                }
            }
        }
        ivBack.setOnClickListener(this);
        //获取支持的银行列表
        GetAblebBank();
        recyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created after the request was sent, and the callback uses it, so results
        // must arrive after onCreate returns.
        adapter = new AbleBankAdapter(this, list);
        recyle.addItemDecoration(new SpaceItemDecoration(8));
        recyle.setAdapter(adapter);
    }

    /**
     * 获取支持的银行列表
     */
    private void GetAblebBank() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public6/ysbSupportBankList.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int Tag, Response response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ableBankBean = gson.fromJson(result, AbleBankBean.class);
                    // An empty bank list returns early, leaving the list empty and the item
                    // listener unset.
                    if (ableBankBean.getBanks().size() == 0) {
                        return;
                    }
                    // Banks are appended to whatever the list already holds, since nothing clears
                    // it first.
                    for (int i = 0; i < ableBankBean.getBanks().size(); i++) {
                        list.add(ableBankBean.getBanks().get(i));
                    }
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickLitener(new AbleBankAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                } else {
                    // Any code other than 200 is reported to the user as a network problem.
                    ToastUtils.showShortToastForCenter(AbleBankActivity.this, "请检查网络链接");
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        // Only types 11 and 1 move on, so for types 2 and 3 the button does nothing. The next
        // screen receives type 11 whichever of the two started it.
        if ("11".equals(type) || "1".equals(type)) {
            Intent intent = new Intent(this, AddBankActivity.class);
            intent.putExtra("type", "11");
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back from
            // AddBankActivity does not return here.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the field still points here keeps an older instance's destroy from
        // clearing a newer instance's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
