/*
 * Lists the user's trade details for trade type 1 in a paged RecyclerView, loaded by GET from
 * tradeDetail.do. onCreate calls initView first because initOnClick and initRefresh use the
 * adapter, list manager and refresh layout it creates. The shared list field is shown by the
 * adapter, cleared by pull-to-refresh, appended to by each successful response and read by item
 * clicks. isFinish allows one scroll-triggered page load at a time, and requestSeq lets only the
 * newest request's response change the list.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.TradeDetailAdapter;
import com.cn.cyrinix.xinyongfu.bean.TradeDetailBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.view.RecycleViewDivider;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

//转账记录
public class TransferRecordActivity extends BaseActivity {

    private Context mContext;
    private RelativeLayout iv_back;
    private RecyclerView recyclerView;
    private TradeDetailAdapter adapter;
    private LinearLayoutManager manager;
    private SmartRefreshLayout refresh;
    /**
     * One-based page number; reset to 1 on refresh and incremented when scrolling near the bottom.
     */
    private int page = 1;
    /**
     * The adapter holds this same instance, so it must be changed in place, never reassigned.
     */
    private List<TradeDetailBean.ListBean> list = new ArrayList<>();
    /**
     * Stays false until a response succeeds, so no further page loads until then. A failed or
     * non-200 reply leaves it false, which stops paging until a refresh.
     */
    private boolean isFinish = false;
    /**
     * Example: page 2 is in flight as sequence 3 when the user refreshes, which starts sequence 4.
     * The reply for sequence 3 is then discarded, so its rows never land in the refreshed list.
     */
    private int requestSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
        mContext = this;
        initView();
        initOnClick();
        initRefresh();
        getDataForNet();
    }

    private void initRefresh() {

        // The layout's own load-more is off; paging is driven by the scroll listener below.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing and notifying before the fetch removes the old rows at once instead of
                // mixing them with page 1.
                list.clear();
                adapter.notifyDataSetChanged();
                getDataForNet();
                // The spinner is closed immediately, without waiting for the response.
                refresh.finishRefresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                if (isFinish) {
                    //正在拖动或惯性滑动
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING){
                        // 接近底部时加载下一页
                        if (lastVisibleItem >= adapter.getItemCount() - 3) {
                            // Cleared before the request so later scroll events cannot start the
                            // same page again.
                            isFinish = false;
                            page++;
                            getDataForNet();
                        }
                    }
                }

            }
        });
    }

    private void initOnClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickLitener(new TradeDetailAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view,int position) {
                Intent intent=new Intent(TransferRecordActivity.this,TransactionActivity.class);
                // The adapter was built on this same list, so the click position indexes it
                // directly.
                intent.putExtra("tradeType",list.get(position).getConsumetype());
                intent.putExtra("money",list.get(position).getMoney());
                intent.putExtra("createtime",list.get(position).getTradeTime());
                intent.putExtra("Consumedetail",list.get(position).getConsumedetail());
                intent.putExtra("Payway",list.get(position).getPayway());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view,int position) {

            }
        });
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new TradeDetailAdapter(mContext,list);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void getDataForNet() {
        // TreeMap keeps the query parameters ordered by key.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("page", page+"");
        map.put("tradetype","1");
        map.put("tx", MyApplication.getTx());
        // Each request captures its own sequence number for the staleness check in the callback.
        final int seq = ++requestSeq;
        RequestUtils.Get(UrlTestBean.TestUrl + "/public1/tradeDetail.do",
                this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String response, int requestCode, Response responds) {
                if (seq != requestSeq) {
                    return;
                }
                // Only HTTP 200 responses append rows and re-arm paging.
                if (responds.code() == 200) {
                    Gson gson = new Gson();
                    TradeDetailBean tradeDetailBean = gson.fromJson(response,TradeDetailBean.class);
                    for (int i = 0; i < tradeDetailBean.getList().size(); i++) {
                        list.add(tradeDetailBean.getList().get(i));
                    }
                    adapter.notifyDataSetChanged();
                    isFinish = true;
                }
            }
        });
    }
}
