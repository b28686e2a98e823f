/*
 * Shows a paged list of investment records for one item, whose id comes from the "biaoid" intent
 * extra. onCreate binds the views, wires pull-to-refresh and load-more, asks for page 1, and then
 * builds the adapter over the shared list field. The request callback appends each returned page
 * to that list and notifies the adapter. Refresh resets the page to 1 and clears the list;
 * load-more raises the page number, so later pages are added below earlier ones.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.InvestmentRecordAdapter;
import com.cn.cyrinix.xinyongfu.bean.LicaiNumber;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/*
Xinshou_Nvestrecord新手标投资记录*/
public class Xinshou_Nvestrecord extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_back)
    RelativeLayout iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.result_rl_title)
    RelativeLayout resultRlTitle;
    @BindView(R.id.licai_recyleview)
    RecyclerView licaiRecyleview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Page numbers start at 1 and are sent as the "page" request parameter.
     */
    private int page = 1;
    private InvestmentRecordAdapter investmentRecordAdapter;
    private Gson gson;
    private OkGo okGo;
    /**
     * The adapter holds this same list instance, so it is always changed in place and followed by
     * a notify, never replaced.
     */
    private List<LicaiNumber.DetailsBean> list = new ArrayList<>();
    /**
     * Stays null when the intent has no "biaoid" extra.
     */
    private String biaoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nvestrecord);
        getInstance().addActivity(this);
        // This must follow setContentView so the views exist, and precede any use of the bound
        // fields such as iv_back.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
        okGo = OkGo.getInstance();
        gson = new com.google.gson.Gson();
        // These listeners use investmentRecordAdapter, which is assigned further down in onCreate;
        // they only touch it when a gesture fires.
        initRefresh();
        if (getIntent() != null) {
            biaoid = getIntent().getStringExtra("biaoid");
        }
        getBuyMonut();
        investmentRecordAdapter = new InvestmentRecordAdapter(this, list);
        licaiRecyleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        licaiRecyleview.setAdapter(investmentRecordAdapter);
    }

    private void initRefresh() {
        // With auto load-more off, the next page loads only on an explicit pull-up.
        refresh.setEnableAutoLoadmore(false);
        //监听下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The list is cleared before requesting again, so page 1 rows are not appended a
                // second time on top of the old ones.
                list.clear();
                investmentRecordAdapter.notifyDataSetChanged();
                getBuyMonut();
                refresh.finishRefresh();
            }
        });
        //监听上拉加载
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // For example, two load-more gestures starting from page 1 request page 3. The
                // counter is not rolled back when a page comes back empty.
                page += 1;
                getBuyMonut();
                refresh.finishLoadmore();
            }
        });
    }

    private void getBuyMonut() {
        // A TreeMap keeps the parameters ordered by key: financialid, page, tx.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("financialid", biaoid);
        params.put("page", page + "");
        params.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getInvestRecord.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                // Responses other than 200 leave the list unchanged.
                if (response.code() == 200) {
                    LicaiNumber licaiNumber = gson.fromJson(result, LicaiNumber.class);
                    int size = licaiNumber.getDetails().size();
                    // An empty page returns without notifying, so the displayed rows stay as they
                    // were.
                    if (size == 0) {
                        return;
                    }
                    // New rows are appended in response order after the existing ones.
                    for (int i = 0; i < licaiNumber.getDetails().size(); i++) {
                        list.add(licaiNumber.getDetails().get(i));
                    }
                    investmentRecordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back control closes this screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
