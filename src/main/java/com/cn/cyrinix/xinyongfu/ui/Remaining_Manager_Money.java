/*
 * Shows a paged list of invest records from the getInvestInfoList endpoint and appends each page
 * to one list that the adapter renders. onCreate binds the views, wires pull-to-refresh and a
 * scroll listener, then requests page 1. Scrolling near the end requests the next page, and a
 * refresh resets to page 1 and clears the list. isFinish allows only one scroll-triggered page
 * request at a time, and requestGeneration makes replies sent before a refresh drop out.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ZongZiChan_DingQiAdapter;
import com.cn.cyrinix.xinyongfu.bean.InvestInfoListBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/**
 * Describe:尊享余额详情界面
 */

public class Remaining_Manager_Money extends BaseActivity implements View.OnClickListener {

    // Views are bound by Remaining_Manager_Money$$ViewBinder
    RelativeLayout ivBack;
    RelativeLayout linearLayout;
    RecyclerView recyclerView;
    SmartRefreshLayout refresh;
    /**
     * 1-based page number sent with each request; the scroll listener increments it and refresh
     * sets it back to 1.
     */
    private int page = 1;
    private LinearLayoutManager manager;
    private ZongZiChan_DingQiAdapter zongZiChan_dingQiAdapter;
    /**
     * Passed to the adapter and changed in place, by appending and clearing, rather than
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<InvestInfoListBean.ListBean> investInfoList = new ArrayList<>();
    private Gson gson;
    // Bumped on refresh so responses to requests sent before it are ignored.
    private int requestGeneration = 0;
    /**
     * Becomes true only after a page with items has been appended. The scroll listener needs it
     * true to load more and clears it before requesting, so an empty page leaves it false and
     * scroll loading stays stopped until a later reply brings items.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remaining_manager_money);
        ButterKnife.bind(this);
        gson = new Gson();
        initRefresh();
        getInvestInfoList();
        ivBack.setOnClickListener(this);
        zongZiChan_dingQiAdapter = new ZongZiChan_DingQiAdapter(Remaining_Manager_Money.this, investInfoList);
        manager = new LinearLayoutManager(Remaining_Manager_Money.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(zongZiChan_dingQiAdapter);
    }


    private void getInvestInfoList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        map.put("page", page + "");
        map.put("type", "1");
        // Captures the generation when the request is sent. Example: page 3 is sent at generation
        // 0 and the user then refreshes, making it 1; page 3's reply arrives, fails the check and
        // is discarded instead of being appended after the fresh page 1.
        final int generation = requestGeneration;
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/regular/getInvestInfoList.do",
                this, map, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int statasCode, Response response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        InvestInfoListBean bean = gson.fromJson(result, InvestInfoListBean.class);
                        // An empty page ends loading. With nothing shown yet it shows the
                        // no-products message, otherwise the end-of-list message, and isFinish
                        // stays as it was.
                        if (bean.getList().size() == 0) {
                            if (investInfoList.size() == 0) {
                                ToastUtils.showShortToastForCenter(Remaining_Manager_Money.this, "您还没有购买理财，请先去购买理财产品吧！");
                            } else {
                                ToastUtils.showShortToastForCenter(Remaining_Manager_Money.this, "没有更多了");
                            }
                            return;
                        }
                        for (int i = 0; i < bean.getList().size(); i++) {
                            investInfoList.add(bean.getList().get(i));
                        }
                        zongZiChan_dingQiAdapter.notifyDataSetChanged();
                        // Scroll loading is re-armed only after the new rows have reached the
                        // adapter.
                        isFinish = true;
                        // The click reads investInfoList at the clicked position, so adapter
                        // positions must match list indices; the listener is set again after every
                        // page that has items.
                        zongZiChan_dingQiAdapter.setOnItemClickLitener(new ZongZiChan_DingQiAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(Remaining_Manager_Money.this, GreenHandBiao.class);
                                intent.putExtra("Biaoid", investInfoList.get(position).getFinancialId());
                                intent.putExtra("from", "投资金额");
                                startActivity(intent);
                            }
                        });
                    }
                });

    }


    private void initRefresh() {
        // The layout's own load-more is off; paging is driven by the scroll listener below.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The generation is bumped before the list is cleared and refetched, so a reply
                // still pending for the old list is ignored rather than mixed into the new one.
                requestGeneration++;
                investInfoList.clear();
                zongZiChan_dingQiAdapter.notifyDataSetChanged();
                getInvestInfoList();
                // Called right after the request is sent, so the refresh indicator stops without
                // waiting for the reply.
                refresh.finishRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                if (isFinish) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // Triggers when the last visible row is within the final three. Example:
                        // with 10 items, last visible index 7 (7 >= 10 - 3) requests the next
                        // page, while index 6 does not.
                        if (lastVisibleItemPosition >= zongZiChan_dingQiAdapter.getItemCount() - 3) {
                            isFinish = false;
                            page++;
                            getInvestInfoList();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
