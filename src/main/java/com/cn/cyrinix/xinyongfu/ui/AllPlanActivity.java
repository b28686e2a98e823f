/*
 * Shows a pageable list of trade records with tradetype 3, fetched from /b2c/trade/tradeDetail
 * inside a pull-to-refresh layout. The list field is shared with the adapter, so each fetch
 * appends to it and then notifies the adapter. Pull-down, load-more and onResume all drive the
 * same getMyAllbillList call. They differ only in whether they first reset page to 1 and clear the
 * list. onDestroy cancels the OkGo requests tagged with this activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.AllPlanAdapter;
import com.cn.cyrinix.xinyongfu.bean.MineBillData;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.AllPlanMessageBean;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AllPlanActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back_particulars)
    RelativeLayout ivBackParticulars;
    @BindView(R.id.tv_jibi)
    TextView tvJibi;
    @BindView(R.id.all_listView)
    ListView allListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Handed to AllPlanAdapter by reference, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<AllPlanMessageBean.CredsBean> list = new ArrayList<>();
    /**
     * Page number sent as the page parameter, starting at 1; every reload from scratch sets it
     * back to 1.
     */
    private int page = 1;
    private AllPlanAdapter allPlanAdapter;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_plan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        ivBackParticulars.setOnClickListener(this);
        allPlanAdapter = new AllPlanAdapter(this, list);
        allListView.setAdapter(allPlanAdapter);
        // Layout and root view for the empty state, which getMyAllbillList requests through
        // showEmptyView.
        mEmptyLayout = R.layout.layout_bill_none;
        setRootView(refresh);
        initRefresh();
    }

    private void initRefresh() {
        // Load-more starts only when the user pulls up, not when the list end is reached.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to page 1 and clear the rows before fetching, so the response replaces
                // them instead of extending them. finishRefresh is called as soon as
                // getMyAllbillList returns, without waiting for the success callback.
                page = 1;
                list.clear();
                allPlanAdapter.notifyDataSetChanged();
                getMyAllbillList();
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances one page and appends; for example, after pages 1 and 2 are shown this
                // requests page 3.
                page++;
                getMyAllbillList();
                refresh.finishLoadmore();
            }
        });
    }

    private void getMyAllbillList() {
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("tradetype", "3");
        paramMap.put("page", page + "");
        // On success the page's rows are appended, and load-more is turned off once the response
        // reports the last page. The empty view appears only while the whole list is still empty,
        // for example when page 1 returns no rows. The failure and finish callbacks do nothing.
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/trade/tradeDetail", AllPlanActivity.this, paramMap, MineBillData.class, mineBillDataBaseRep -> {
            list.addAll(mineBillDataBaseRep.getData().getList());
            allPlanAdapter.notifyDataSetChanged();
            refresh.setEnableLoadmore(!mineBillDataBaseRep.getData().getLastPage());
            if (list.size() == 0) {
                showEmptyView();
            }
            return null;
        }, mineBillDataBaseRep -> null, () -> null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first page loads here, and each return
        // to the activity reloads from page 1.
        if (null != list) {
            list.clear();
        }
        allPlanAdapter.notifyDataSetChanged();
        page = 1;
        getMyAllbillList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }


}
