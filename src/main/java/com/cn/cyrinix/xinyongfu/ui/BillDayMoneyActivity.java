/*
 * Shows a paged list of payment records fetched from tradeDetail.do and opens TransactionActivity
 * for a tapped row. onCreate binds the views, builds the adapter and listeners in setData, then
 * requests page 1. Each non-empty reply is appended to the list behind the adapter and sets
 * isFinish, which lets the scroll listener request the next page. Pull-to-refresh clears the list
 * and starts again at page 1, and the per-request requestSeq check makes replies from before a
 * refresh get ignored.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.BalanceBillAdapter;
import com.cn.cyrinix.xinyongfu.bean.BalanceBillBean;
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

/**
 *  日收款账单
 */
public class BillDayMoneyActivity extends BaseActivity implements View.OnClickListener{

    RelativeLayout iv_back;
    RecyclerView recyclerView;
    SmartRefreshLayout refresh;
    private LinearLayoutManager manager;

    private BalanceBillAdapter adapter;
    private Activity mContext;

    /**
     * Last page requested; the scroll listener pre-increments it, so the first load-more asks for
     * page 2.
     */
    private int page=1;
    /**
     * Records shown by the adapter, which receives this list in setData; replies append to it and
     * refresh clears it in place.
     */
    private List<BalanceBillBean.ListBean> list=new ArrayList<>();

    /**
     * Set to true only after a page with at least one record has been appended. An empty page, a
     * non-200 reply or a dropped reply leaves it false, which stops paging until a refresh.
     */
    private boolean isFinish=false;

    /** Bumped on pull-to-refresh so replies to earlier requests are dropped. */
    private int requestSeq=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_day_money);
        ButterKnife.bind(this);
        BaseActivity.getInstance().addActivity(this);

        iv_back.setOnClickListener(this);

        // Assigned before setData because the adapter is built with mContext.
        mContext=this;

        // setData creates the adapter, so it must run before the adapter's click listener is set
        // below.
        setData();

        getDataForNet(1);

        adapter.setOnItemClickLitener(new BalanceBillAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(BillDayMoneyActivity.this,TransactionActivity.class);
                // Positions map straight onto list entries, so the tapped record's five fields are
                // passed as extras.
                intent.putExtra("tradeType",list.get(position).getConsumetype());
                intent.putExtra("money",list.get(position).getMoney());
                intent.putExtra("createtime",list.get(position).getTradeTime());
                intent.putExtra("Consumedetail",list.get(position).getConsumedetail());
                intent.putExtra("Payway",list.get(position).getPayway());
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void setData() {

        adapter=new BalanceBillAdapter(mContext,list);
        recyclerView.setAdapter(adapter);

        manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,10, 0xfff7f7f7));

        refresh.setEnableAutoLoadmore(false);
        // SmartRefreshLayout's own load-more is switched off, and paging is driven by the scroll
        // listener below instead.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Bumping the sequence first makes any reply still in flight for the old list fail
                // the seq check in getDataForNet.
                requestSeq++;
                isFinish=false;
                list.clear();
                adapter.notifyDataSetChanged();
                page=1;
                getDataForNet(1);
                // The refresh indicator closes at once, not when the page-1 reply arrives.
                refresh.finishRefresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem=manager.findLastVisibleItemPosition();
                if (isFinish){
                    // Example: with 20 items loaded, a drag or fling whose last visible position
                    // is 17 or more (20 - 3) fetches the next page. isFinish is cleared first so
                    // that later scroll events do not send duplicate requests.
                    if ((newState==RecyclerView.SCROLL_STATE_DRAGGING || newState==RecyclerView.SCROLL_STATE_SETTLING)
                            && lastVisibleItem >= adapter.getItemCount() - 3){
                        isFinish=false;
                        getDataForNet(++page);
                    }
                }
            }
        });

    }

    //网络请求
    private void getDataForNet(int page) {

        // Captures the sequence at send time; the callback compares it with the current value.
        final int seq = requestSeq;
        // The TreeMap keeps the parameters ordered by key, and tradetype is sent as "0" on every
        // request.
        TreeMap treeMap = new TreeMap();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("page",(page)+"");
        treeMap.put("tradetype","0");
        treeMap.put("tx",MyApplication.getTx());

        RequestUtils.Get(UrlTestBean.TestUrl + "/public1/tradeDetail.do", mContext, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String k, int i, Response response) {
                // A reply from before a pull-to-refresh is ignored.
                if (seq != requestSeq) {
                    return;
                }
                int code = response.code();
                if (code == 200) {

                    Gson gson = new Gson();
                    BalanceBillBean bean = gson.fromJson(k, BalanceBillBean.class);
                    if (bean.getList().size()==0){
                        return;
                    }
                    for (int j = 0; j < bean.getList().size(); j++) {
                        list.add(bean.getList().get(j));
                    }
                    adapter.notifyDataSetChanged();
                    isFinish=true;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
