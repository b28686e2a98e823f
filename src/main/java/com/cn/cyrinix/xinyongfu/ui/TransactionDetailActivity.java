/*
 * Lists the user's transactions page by page: tradeDetail fetches the current page from the
 * tradeDetail endpoint and appends its entries to a shared list that backs the adapter.
 * Pull-to-refresh resets the page to 1 and empties the list before fetching again, while scrolling
 * near the end fetches the next page. The page counter and the isFinish flag together allow one
 * further page load at a time and drop replies for a page that is no longer current. Tapping an
 * entry opens BillDetailActivity with that entry's fields.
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
import com.cn.cyrinix.xinyongfu.adapter.SpaceItemDecoration;
import com.cn.cyrinix.xinyongfu.adapter.TransactionDetailAdapter;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.TransactionDetailMessageBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.xlp.ui.BillDetailActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener{
    RelativeLayout iv_back;
    RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    private TransactionDetailAdapter adapter;
    /**
     * Page number for the next request, starting at 1; advanced only by the scroll listener and
     * reset by refresh.
     */
    private int page=1;
    private List<TransactionDetailMessageBean.ListBean> list = new ArrayList<>();
    SmartRefreshLayout refresh;
    RelativeLayout returnRlTitle;
    /**
     * True once a page has been appended and another may be requested; the scroll listener clears
     * it before loading, so no further page is asked for until data arrives.
     */
    private boolean isFinish=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        ButterKnife.bind(this);
        // The listeners and the first request are set up before the layout manager and adapter
        // exist; they touch those objects only from their callbacks, not while being registered.
        initListener();
        initRefresh();
        tradeDetail();
        manager = new LinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new TransactionDetailAdapter(this, list);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setAdapter(adapter);

    }
    private void tradeDetail() {
        // TreeMap keeps the query parameters sorted by key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("tx", MyApplication.getTx());
        params.put("page", page + "");
        // Captured so the reply can be checked against the page that is current when it arrives;
        // for example, a reply for page 3 that comes back after a refresh has set page to 1 is
        // ignored.
        final int requestPage = page;
        params.put("tradetype","2");
        RequestUtils.Get(UrlTestBean.TestUrl+"/public1/tradeDetail.do", this,params, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                              if (response.code() == 200 && requestPage == page) {
                    TransactionDetailMessageBean bean = new Gson().fromJson(result, TransactionDetailMessageBean.class);
                                   // After the scroll listener has cleared isFinish, an empty page
                                   // keeps it false, so scrolling stops triggering loads once the
                                   // last page has been reached.
                                   if (bean.getList().size() == 0) {
                                   return;
                       }
                    for (int i = 0; i < bean.getList().size(); i++) {
                        list.add(bean.getList().get(i));
                    }

                    adapter.notifyDataSetChanged();
                    isFinish = true;
                    // The click listener is set again on every successful page; it reads from the
                    // shared list at click time, so position indexes into all entries loaded so
                    // far.
                    adapter.setOnItemClickLitener(new TransactionDetailAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(TransactionDetailAdapter.TransDetailViewHolder viewHolder, int position) {
                            Intent intent = new Intent(TransactionDetailActivity.this, BillDetailActivity.class);
                            intent.putExtra("money",list.get(position).getMoney());
                            intent.putExtra("payway",list.get(position).getPayway());
                            intent.putExtra("consumetype",list.get(position).getConsumetype());
                            intent.putExtra("Consumedetail",list.get(position).getConsumedetail());
                            intent.putExtra("discount",list.get(position).getDiscount());
                            intent.putExtra("time",list.get(position).getTradeTime());
                            intent.putExtra("ordernumber",list.get(position).getOrdernumber());
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }
                    });
                }
                            }
        });
    }
    private void initRefresh() {
                // The refresh layout's own load-more is off; further pages come only from the
                // scroll listener below.
                refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page before the request makes replies still pending for older pages
                // fail the requestPage check.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                tradeDetail();
                // The refresh indicator is closed right after the request is issued, without
                // waiting for its reply.
                refresh.finishRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                // Loads the next page while the user drags or flings and the last visible position
                // is within the final three items; with an item count of 20 that means position 17
                // or later.
                if (isFinish && (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && lastVisibleItemPosition >= adapter.getItemCount() - 3) {
                                  isFinish = false;
                    page++;
                    tradeDetail();
                }
            }
        });
    }
    private void initListener() {
        iv_back.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
