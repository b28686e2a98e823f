/*
 * Shows the current user's comments in a paged list with pull-to-refresh and load-more, and lets
 * the user delete a comment or open it for editing. onCreate binds the views, attaches the adapter
 * to the shared list field and requests page 1. Refresh clears the list and requests page 1 again.
 * Load-more raises the page counter and requests the next page. getComment appends each page to
 * list and stores the server count in total. DeleteComment lowers that count after each successful
 * delete. A child click on an item either deletes that row or starts RecomposeCommentActivity with
 * the row's fields as extras.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.MyCommentAdapter;
import com.cn.cyrinix.xinyongfu.bean.MyCommentBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseActivity {

    RelativeLayout ivBackParticulars;     //返回
    RelativeLayout linearLayout;           //标题
    RecyclerView recyle;
    TextView tvAllComment;                 //评论数
    private MyCommentAdapter adapter;
    /**
     * Passed to the adapter when it is created. Both request callbacks change this list and then
     * call notifyDataSetChanged.
     */
    private List<MyCommentBean.ListBean> list = new ArrayList<>();
    /**
     * Last page requested, starting at 1. Load-more raises it before the request, and getComment
     * lowers it again if that request gets a reply other than 200.
     */
    private int page = 1;
    /**
     * Comment count from the last getComment reply. DeleteComment uses it to update the header
     * without fetching again.
     */
    private int total;
    private boolean isFirst = true;
    private SmartRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment);
        // Must come after setContentView so the generated binder can find the four views. Until
        // this call those fields are null.
        ButterKnife.bind(this);

        // mRefresh is not one of the fields bound by ButterKnife, so it is looked up here by hand.
        mRefresh = findViewById(R.id.mCommentRefresh);

        ivBackParticulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MyCommentAdapter(R.layout.item_my_comment, list);
        recyle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyle.setAdapter(adapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getComment only appends, so the list is cleared first to keep page 1 from
                // showing its rows twice.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getComment(page);
                // The refresh indicator is closed as soon as the request is started, not from the
                // request callback.
                refreshLayout.finishRefresh();
            }
        });

        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // For example, page goes from 2 to 3 here, and a failed reply sets it back to 2.
                page = page + 1;
                getComment(page);
                refreshLayout.finishLoadmore();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.bt_delete:
                        DeleteComment(position);
                        break;
                    case R.id.bt_recompose:
                        Intent intent = new Intent(MyCommentActivity.this, RecomposeCommentActivity.class);
                        // Each extra is copied from the clicked row, which is list.get(position).
                        intent.putExtra("wContent", list.get(position).getWContent());
                        intent.putExtra("cScore", list.get(position).getCScore());
                        intent.putExtra("commentId", list.get(position).getCommentId());
                        intent.putExtra("fUrl", list.get(position).getFUrl());
                        intent.putExtra("sUrl", list.get(position).getSUrl());
                        intent.putExtra("tUrl", list.get(position).getTUrl());
                        startActivity(intent);
                        break;
                }
            }
        });

        // First load, with page still 1.
        getComment(page);
    }

    /**
     * 删除我的评论
     */
    private void DeleteComment(int position) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userId", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        // The row object is kept, not its index, so that remove(item) in the callback acts on that
        // object.
        final MyCommentBean.ListBean item = list.get(position);
        treeMap.put("commentId", item.getCommentId());
        // The row is removed locally only once the server has deleted it.
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/shop/delMyComment.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response response) {
                // Success is decided by the HTTP status alone, and result is not read here.
                if (response.code() == 200) {
                    ToastUtils.showShortToastForCenter(MyCommentActivity.this, "删除成功");
                    list.remove(item);
                    // The header keeps the server total set in getComment, less this row.
                    total = Math.max(0, total - 1);
                    tvAllComment.setText("所有评论 (" + total + "条)");
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastForCenter(MyCommentActivity.this, "删除失败");
                }
            }
        });
    }

    /**
     * 我的评论列表
     */
    private void getComment(int page) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userId", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        // page is sent as a decimal string, for example "2".
        treeMap.put("page", "" + page);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/shop/getMyComment.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response response) {
                if (response.code() == 200) {
                    // Gson returns null for an empty body, which the following check covers.
                    MyCommentBean myCommentBean = new Gson().fromJson(result, MyCommentBean.class);
                    if (myCommentBean != null) {
                        // getCount is turned into text and parsed, so "12" gives total 12. A value
                        // that is not an integer would throw NumberFormatException here.
                        total = Integer.parseInt(String.valueOf(myCommentBean.getCount()));
                        tvAllComment.setText("所有评论 (" + myCommentBean.getCount() + "条)");
                        // Rows are added to the end in the order the server sent them. Nothing is
                        // replaced.
                        for (int i = 0; i < myCommentBean.getList().size(); i++) {
                            list.add(myCommentBean.getList().get(i));
                        }
                    }
                    // Runs even when the parsed bean is null, so the list is redrawn in that case
                    // too.
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    // The parameter hides the field, which is why the field is named through
                    // MyCommentActivity.this. If page 3 fails, the field goes back to 2 and the
                    // next load-more asks for 3 again.
                    MyCommentActivity.this.page = page - 1;
                }
            }
        });
    }

    /**
     * Only calls super, so the list is not reloaded when the user comes back from
     * RecomposeCommentActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
