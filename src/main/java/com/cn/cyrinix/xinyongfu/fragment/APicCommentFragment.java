/*
 * Shows the comments for one shop as a paged list, with a comment count and an average star rating
 * above it. onCreateView binds the views, reads the shopId argument, attaches an adapter over the
 * shared list field and fires two GET requests: one for the count and rating, one for the current
 * page of comments. Pull-to-refresh resets page to 1 and refetches, load-more increments page, and
 * each page's results are appended to the same list. Both response callbacks return early when the
 * fragment's view is gone.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.AllCommentAdapter;
import com.cn.cyrinix.xinyongfu.bean.CommentBean;
import com.cn.cyrinix.xinyongfu.bean.CommentCountsBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

public class APicCommentFragment extends Fragment implements View.OnClickListener{
    Unbinder unbinder;
    RecyclerView allRecommendRecyle;
    TextView tvCommentNumber;
    RatingBar ivXing;
    SmartRefreshLayout refresh;
    private AllCommentAdapter adapter;
    private LinearLayoutManager manager;
    private List<CommentBean.ListBean> list = new ArrayList<>();
    private int page = 1;
    private boolean isFinsh = false;
    private String shopId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_comment, null, false);
        // Binding must come before any use of the view fields, which are null until ButterKnife
        // assigns them.
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments holding a shopId; both requests send it to pick the shop.
        shopId = getArguments().getString("shopId");
        manager = new LinearLayoutManager(getActivity());
        allRecommendRecyle.setLayoutManager(manager);
        // The adapter wraps this same list object, so list.addAll followed by notifyDataSetChanged
        // is enough to show new rows.
        adapter = new AllCommentAdapter(R.layout.item_allcomment, list);
        allRecommendRecyle.setAdapter(adapter);
        getAllComment();
        getCommentNumber();
        initRefresh();
        return view;
    }

    //刷新的样式
    private void initRefresh() {
        // Load-more starts disabled and is switched on only after getAllComment receives a
        // non-empty page.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and empties the list first, so the refetched page
                // replaces the old rows instead of being appended to them.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getAllComment();
                refresh.setDisableContentWhenRefresh(true);
                // The spinner closes at once; the request is asynchronous and its callback fills
                // the list later.
                refresh.finishRefresh();
            }

        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After page 1 this requests page 2, whose rows are appended under the existing
                // ones.
                page++;
                getAllComment();
                refreshlayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    //评论数
    private void getCommentNumber() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("shopId", shopId);
        RequestUtils.Get(UrlTestBean.TestUrl + "/mall/frontStoreManage/getCommentCounts.do", getActivity(), treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                // A response arriving after onDestroyView finds no view and is dropped, so the
                // cleared view fields are never touched.
                if (getView() == null) {
                    return;
                }
                if (response.code() == 200) {
                    CommentCountsBean commentCountsBean = new Gson().fromJson(result, CommentCountsBean.class);
                    if (commentCountsBean != null) {
                        String number = commentCountsBean.getList().getUserCount();
                        // Shows the user count followed by the suffix 人评论.
                        tvCommentNumber.setText(number + "人评论");
                        // The average score arrives as a string and is parsed into the star value;
                        // a non-numeric string makes parseFloat throw.
                        ivXing.setStar(Float.parseFloat(commentCountsBean.getList().getCScoreAvg()));
                    }
                }
            }
        });
    }

    //所有评论
    private void getAllComment() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("shopId", shopId);
        // The page number is sent as text, for example "2" after one load-more.
        treeMap.put("page", page + "");
        treeMap.put("urlState","1");
        RequestUtils.Get(UrlTestBean.TestUrl + "/mall/frontStoreManage/getComment.do", getActivity(), treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                if (getView() == null) {
                    return;
                }
                if (response.code() == 200) {
                    CommentBean commentBean = new Gson().fromJson(result, CommentBean.class);
                    if (commentBean != null) {
                        // An empty page leaves the list unchanged and turns load-more off; for
                        // example, if page 3 is empty, no further pages are asked for until a
                        // refresh sets page back to 1.
                        if (commentBean.getList().size() == 0) {
                            refresh.setEnableLoadmore(false);
                            return;
                        }
                        list.addAll(commentBean.getList());
                        adapter.notifyDataSetChanged();
                        // Any non-empty page keeps load-more available so the next page can be
                        // requested.
                        refresh.setEnableLoadmore(true);
                        isFinsh = true;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; the getView checks in the callbacks keep late
        // responses away from them.
        unbinder.unbind();
    }
}
