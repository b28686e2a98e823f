/*
 * Shows a user's accumulated-income entries in a paged RecyclerView that is driven by a presenter.
 * init creates and starts the presenter, then sets up the adapter, the refresh layout and the
 * scroll listener. Pages arrive through setData, which appends them to data and sets isFinish.
 * Pull-to-refresh empties the list and reloads page 1, and scrolling near the end requests the
 * next page only after the previous one has arrived. Tapping a row opens GreenHandBiao with that
 * entry's details.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.AccumulatedIncomeAdapter;
import com.cn.cyrinix.xinyongfu.bean.InvestInfoListBean;
import com.cn.cyrinix.xinyongfu.contarct.AccumulatedIncomeContart;
import com.cn.cyrinix.xinyongfu.presenter.AccumlateIncomePresenter;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AccumulatedIncomeActivity extends BaseActivity implements AccumulatedIncomeContart.View {
    private List<InvestInfoListBean.ListBean> data = new ArrayList<>();
    private AccumulatedIncomeAdapter adapter;
    private AccumulatedIncomeContart.Presenter presenter;
    private LinearLayoutManager manager;
    /**
     * Holds the last page number requested; refresh resets it to 1 and loadMore pre-increments it,
     * so the first loadMore asks for page 2.
     */
    private int page = 1;
    /**
     * True only after a non-empty page has arrived and before the next one is requested, so
     * repeated scroll events cannot start a second loadMore.
     */
    private boolean isFinish = false;
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy.
     */
    public static AppCompatActivity instance;

    /**
     * These fields are package-visible so the view binder in this package can assign them during
     * ButterKnife.bind.
     */
    RecyclerView recycler;
    SmartRefreshLayout refresh;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accumulated_income);
        // The views must be bound before init touches recycler and refresh.
        ButterKnife.bind(this);
        instance= this;
        init();
    }

    @Override
    public void setPresenter(AccumulatedIncomeContart.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void init() {
        // The new presenter is not stored here; only setPresenter assigns the presenter field, and
        // that must have happened before presenter.start() on the next line.
        new AccumlateIncomePresenter(this);
        presenter.start();
        adapter = new AccumulatedIncomeAdapter(R.layout.item_zongzichan_dingqi,data);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AccumulatedIncomeActivity.this,GreenHandBiao.class);
                // Each extra is read from the tapped entry in data, except "from", which carries a
                // fixed label.
                intent.putExtra("Biaoid",data.get(position).getFinancialId());
                intent.putExtra("BiaoName",data.get(position).getFinancialName());
                intent.putExtra("status",data.get(position).getStatus());
                intent.putExtra("payMoney",data.get(position).getPayMoney());
                intent.putExtra("from","投资金额");
                intent.putExtra("financialInterest",data.get(position).getFinancialInterest());

                startActivity(intent);
            }
        });
        // Automatic load-more is turned off, so paging is driven only by the scroll listener
        // below.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
                // The refresh indicator closes as soon as the request is issued, not when the page
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items loaded, dragging or flinging once the last visible
                // position reaches 17 (20 − 3) triggers loadMore, provided isFinish is true.
                int pos = manager.findLastVisibleItemPosition();
                if (isFinish&&(newState==RecyclerView.SCROLL_STATE_DRAGGING||newState==RecyclerView.SCROLL_STATE_SETTLING)){
                    if (pos>=adapter.getItemCount()-3){
                        // The flag is cleared before loading, so further scroll events do nothing
                        // until setData receives a non-empty page.
                        isFinish = false;
                        loadMore();
                    }
                }
            }
        });

    }

    @Override
    public void setData(List<InvestInfoListBean.ListBean> listBeans) {
        // An empty page shows a toast and leaves isFinish false, so scrolling stops requesting
        // pages until a refresh brings data again.
        if (listBeans.size()==0){
            ToastUtils.showShortToastForCenter(this,"没有更多数据了哦");
        }else {
            data.addAll(listBeans);
            adapter.notifyDataSetChanged();
            isFinish = true;
        }
    }

    @Override
    public void refresh() {
        // The cleared list is redrawn at once, before setData receives the first page.
        data.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        presenter.Load(1);
    }

    @Override
    public void loadMore() {
        presenter.Load(++page);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared only if it still points at this activity, so destroying an
        // older instance does not unset a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
