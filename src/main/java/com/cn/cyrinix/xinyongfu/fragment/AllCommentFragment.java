/*
 * Shows a paged list of comments for one shop, together with the comment count and the average
 * score. onCreateView binds the views, reads the shop id from the arguments, starts both requests
 * and wires up the list, its image clicks and the pull-to-refresh and load-more gestures. Comment
 * pages are appended to the shared list the adapter displays, and page tracks which page the next
 * request asks for; refresh resets both, and load-more advances page. onDestroyView releases the
 * bound views, and each response handler returns early once the view is gone.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.AllCommentAdapter;
import com.cn.cyrinix.xinyongfu.bean.CommentBean;
import com.cn.cyrinix.xinyongfu.bean.CommentCountsBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.ScrollShopImaActivity;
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

public class AllCommentFragment extends Fragment implements View.OnClickListener {


    RecyclerView allRecommendRecyle;
  
    TextView tvCommentNumber;
   
    RatingBar ivXing;
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    /**
     * Backing list handed to the adapter; responses append to it and refresh clears it, each
     * followed by notifyDataSetChanged.
     */
    private List<CommentBean.ListBean> list=new ArrayList<>();
    private AllCommentAdapter adapter;
    /**
     * One-based page number sent with each comment request; refresh sets it back to 1 and
     * load-more increments it before fetching.
     */
    private int page=1;
    private String shopId;
    private boolean isFinsh=false;
    private LinearLayoutManager manager;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.all_comment,null,false);
        unbinder= ButterKnife.bind(this,view);
        // The fragment expects arguments carrying a shopId string, which is sent with both
        // requests.
        shopId=getArguments().getString("shopId");

        getAllComment();
        getCommentNumber();
        initRefresh();
        manager = new LinearLayoutManager(getActivity());
        allRecommendRecyle.setLayoutManager(manager);
        adapter = new AllCommentAdapter(R.layout.item_allcomment, list);
        allRecommendRecyle.setAdapter(adapter);
        // Each of the three comment image views opens the viewer with a one-element URL array
        // holding the first, second or third image of the tapped comment, plus the row position
        // and a title.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,final View view, final int position) {
                String[] strings=new String[1];
                switch (view.getId()){
                    case R.id.iv_evaluate1:
                        strings[0]=list.get(position).getFUrl();
                        
                        Intent intent =new Intent(getActivity(), ScrollShopImaActivity.class);
                        intent.putExtra("urls",strings);
                        intent.putExtra("mPosition",position);
                        intent.putExtra("title","评论图");
                        startActivity(intent);
                        break;
                    case R.id.iv_evaluate2:
                        strings[0]=list.get(position).getSUrl();

                        Intent intent2 =new Intent(getActivity(), ScrollShopImaActivity.class);
                        intent2.putExtra("urls",strings);
                        intent2.putExtra("mPosition",position);
                        intent2.putExtra("title","评论图");
                        startActivity(intent2);
                        break;
                    case R.id.iv_evaluate3:
                        strings[0]=list.get(position).getTUrl();

                        Intent intent3 =new Intent(getActivity(), ScrollShopImaActivity.class);
                        intent3.putExtra("urls",strings);
                        intent3.putExtra("mPosition",position);
                        intent3.putExtra("title","评论图");
                        startActivity(intent3);
                        break;
                }
            }
        });


        return view;
    }

    private void initRefresh() {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over with page 1, an emptied list and load-more switched back on,
                // since an earlier empty page may have switched it off.
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                refresh.setEnableLoadmore(true);
                getAllComment();
                refresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止对内容的操作
                // finishRefresh is called directly after getAllComment is issued, not from its
                // response handler.
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advancing page before the request makes the fetch ask for the next page; after
                // the first page, for example, page becomes 2.
                page++;

                getAllComment();
                refreshlayout.finishLoadmore();

            }
        });


    }

    /**
     * Requests the shop's comment totals and shows the user count with a suffix, plus the average
     * score on the star bar.
     */
    private void getCommentNumber() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("shopId", shopId);
        RequestUtils.Get(UrlTestBean.TestUrl+"/mall/frontStoreManage/getCommentCounts.do", getActivity(), treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestType, okhttp3.Response response) {
                // A response may arrive after onDestroyView has unbound the views and left these
                // fields null, so nothing is updated then.
                if (getView() == null) {
                    return;
                }

                Gson gson = new Gson();

                if (response.code() == 200){

                    CommentCountsBean bean=gson.fromJson(result,CommentCountsBean.class);
                    if (bean!=null){
                        String userCount = bean.getList().getUserCount();
                        tvCommentNumber.setText(userCount+"人评论");

                        // The average score arrives as a string and is parsed to a float for the
                        // star bar; a non-numeric value makes parseFloat throw.
                        ivXing.setStar(Float.parseFloat(bean.getList().getCScoreAvg()));
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of comments for the current page value, with urlState sent as the literal
     * "0".
     */
    private void getAllComment() {

        TreeMap treeMap = new TreeMap();
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("shopId", shopId);
        treeMap.put("page", "" + page);
        treeMap.put("urlState","0");

        RequestUtils.Get(UrlTestBean.TestUrl+"/mall/frontStoreManage/getComment.do", getActivity(), treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestType, okhttp3.Response response) {
                if (getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                if (response.code() == 200){
                    CommentBean allCommentBean=gson.fromJson(result,CommentBean.class);
                    if (allCommentBean!=null){
                        // An empty page marks the end: load-more is switched off and the list is
                        // left unchanged, so pulling up stops requesting until a refresh switches
                        // it back on.
                        if (allCommentBean.getList().size()==0){
                            refresh.setEnableLoadmore(false);
                            return;
                        }
                        // Non-empty pages are appended, so after pages 1 and 2 of 10 comments each
                        // the adapter shows 20 rows.
                        list.addAll(allCommentBean.getList());
                        adapter.notifyDataSetChanged();
                        refresh.finishRefresh();

                        isFinsh = true;
                    }
                }

            }
        });
    }



    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields; the response handlers rely on getView being null after
        // this to skip their updates.
        unbinder.unbind();
    }
}
