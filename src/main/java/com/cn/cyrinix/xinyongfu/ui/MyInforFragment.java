/*
 * Shows a paged list of messages fetched from the server, lets the user tick rows, and sends bulk
 * mark-read or delete requests. Control arrives three ways: row taps, then pull-to-refresh or
 * scrolling near the end, both of which call getDadaForNet, and EventBean messages handled on the
 * main thread in onEvent, which drive selection mode and ReadOrDeleted. list and bosList are
 * parallel: entry i of bosList is the tick of row i of list, so they are appended and cleared
 * together. The fragment registers with EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.InformationAdapter;
import com.cn.cyrinix.xinyongfu.adapter.SpaceItemDecoration;
import com.cn.cyrinix.xinyongfu.bean.EventBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserInfoBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.CustomToast;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInforFragment extends Fragment {

    /**
     * Left package-private because MyInforFragment$$ViewBinder, in the same package, assigns these
     * fields during ButterKnife.bind and nulls them on unbind.
     */
    RecyclerView videoRecyleview;
    SmartRefreshLayout refresh;
    private LinearLayoutManager manager;
    private InformationAdapter adapter;
    /**
     * The adapter holds this same list object, so rows are added and cleared in place and then
     * announced with notify calls.
     */
    private List<UserInfoBean.LsitBean> list = new ArrayList<>();
    /**
     * One tick flag per row, in the same order as list. Bulk actions index both lists with the
     * same i, so their sizes must stay equal.
     */
    private List<Boolean> bosList = new ArrayList<>();
    /**
     * The page most recently requested. getDadaForNet compares its own argument to this value and
     * drops responses for any other page.
     */
    private int page = 1;
    private boolean isVisivibel = false;
    private boolean isCheck = false;
    private boolean isAll = false;
    /**
     * Set when a row is tapped while select-all is on. The bulk actions then send the ids of the
     * unticked rows.
     */
    private boolean isCanle = false;
    private String message_id = "";
    private String canleNewsId = "";
    /**
     * Becomes true only after a non-empty page has been added. It is cleared again when the next
     * page is requested.
     */
    private boolean isFinsh =false;//避免重复加载

    @Nullable
    @Override
    @Subscribe
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.video_player, container, false);
        ButterKnife.bind(this, inflate);
        // Paired with the unregister in onDestroyView. The registration must exist before any
        // EventBean posts reach onEvent.
        EventBus.getDefault().register(this);
        getDadaForNet(page);
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        videoRecyleview.setLayoutManager(manager);
        // The adapter renders list and bosList directly, so every later change to either list
        // needs a notify call to show up.
        adapter = new InformationAdapter(getActivity(), list,bosList);
        videoRecyleview.addItemDecoration(new SpaceItemDecoration(5));
        videoRecyleview.setAdapter(adapter);
        initRefresh();
        initOnClick();
        return inflate;
    }

    private void initOnClick() {
        adapter.setOnItemClickLitener(new InformationAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any tap after select-all counts as a change to the selection, even if the tapped
                // row ends up ticked again.
                if (isAll){
                    isCanle = true;
                }
                // With the boxes shown, a tap flips the tick for that position in both the adapter
                // and bosList, keeping the two in step.
                if (isVisivibel) {//选框显示状态
                    if (bosList.get(position)) {
                        adapter.setItemCheck(position, false);
                        bosList.set(position, false);
                    } else {
                        adapter.setItemCheck(position, true);
                        bosList.set(position, true);
                    }
                } else {
                    Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
                    intent.putExtra("title", list.get(position).getNewstitle());
                    intent.putExtra("time", list.get(position).getNewstime());
                    intent.putExtra("body", list.get(position).getNewscontent());
                    startActivity(intent);
                    // A row whose status is already "1" needs no request. Any other row is marked
                    // "1" on the server, and the row updates when the response arrives.
                    if ("1".equals(list.get(position).getNewsstatus())) {
                        return;
                    } else {
                        ChangeMessageStatus(list.get(position).getNewsid(), "1", position);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initRefresh() {
        // Paging does not use the layout's own load-more. The scroll listener below does it
        // instead.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both lists are cleared before the refetch, so rows and ticks from the old pages
                // cannot mix with page 1.
                page = 1;
                list.clear();
                bosList.clear();
                adapter.notifyDataSetChanged();
                getDadaForNet(page);
                // Called as soon as the request is sent, so the refresh indicator stops before the
                // new rows arrive.
                refresh.finishRefresh();
            }
        });
        videoRecyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItemPosition = manager.findLastVisibleItemPosition();
                //判断是否滑到倒数第3个Item
                if (isFinsh){
                    // Example: with 20 rows loaded and row 17 the last one visible, 17 >= 20 - 3,
                    // so page 2 is requested. isFinsh is cleared first so further scroll events do
                    // not request again before the response.
                    if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && (lastItemPosition >= adapter.getItemCount() - 3)) {
                        isFinsh = false;
                        getDadaForNet(++page);
                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // Select-all flips isAll and isCheck, then sets every tick to the new isCheck value. Rows
        // from later pages are ticked in getDadaForNet while isAll holds.
        if ("全选".equals(eventBean.getMsg())) {
            isAll = !isAll;
            isCheck = !isCheck;
            for (int i = 0; i < bosList.size(); i++) {
                bosList.set(i, isCheck);
            }
            adapter.setCheck(isCheck);
            adapter.notifyDataSetChanged();
        } else if ("取消".equals(eventBean.getMsg())) {
            isAll = false;
            isCanle = false;
            isCheck = false;
            isVisivibel = false;
            for (int i = 0; i < bosList.size(); i++) {
                bosList.set(i, false);
            }
            adapter.setCheck(isCheck);
            adapter.setIsVisible(isVisivibel);
            adapter.notifyDataSetChanged();
        } else if ("显示".equals(eventBean.getMsg())) {
            //显示选择框
            isVisivibel = true;
            adapter.setIsVisible(isVisivibel);
            adapter.notifyDataSetChanged();
        } else if ("全部已读".equals(eventBean.getMsg())) {
            // After select-all, the request's newsid depends on isCanle. Both flags are reset
            // afterwards, whichever branch runs.
            if (isAll) {
                canleNewsId = "";
                if (isCanle) {
                    for (int i = 0; i < bosList.size(); i++) {
                        if (!bosList.get(i)) {
                            // Example: rows with ids 4, 5 and 6, with 5 unticked, give "5,". The
                            // trailing comma is sent as built.
                            canleNewsId = canleNewsId + list.get(i).getNewsid() + ",";
                            LogUtil.e("全部已读",canleNewsId);
                        }
                    }
                    ReadOrDeleted("1", canleNewsId, "1");
                }else {
                    for (int i = 0; i < bosList.size(); i++) {
                        if (bosList.get(i)) {
                            canleNewsId = canleNewsId + list.get(i).getNewsid() + ",";
                            LogUtil.e("aaa",canleNewsId.substring(0,canleNewsId.length()-1));
                        }
                    }
                    // Without a later tap, newsid is sent empty with updateNews "1". The loop
                    // above only feeds the log.
                    ReadOrDeleted("1", "", "1");
                }
                isAll = false;
                isCanle = false;
            }else{
                message_id = "";
                for (int i = 0; i < bosList.size(); i++) {
                    if (bosList.get(i)) {
                        message_id = message_id + list.get(i).getNewsid() + ",";
                    }
                }
                // With nothing ticked, no request is sent.
                if (message_id.isEmpty()) {
                    return;
                }
                // Example: ticked ids 7 and 9 build "7,9,", and cutting the last character sends
                // "7,9".
                String mess = message_id.substring(0, message_id.length() - 1);
                LogUtil.e("bbb",mess);
                ReadOrDeleted("0", mess, "1");
            }
        } else if ("删除".equals(eventBean.getMsg())) {
            // Mirrors the mark-read branch above, but sends newsstatus "3".
            if (isAll) {
                canleNewsId = "";
                if (isCanle) {
                    for (int i = 0; i < bosList.size(); i++) {
                        if (!bosList.get(i)) {
                            canleNewsId = canleNewsId + list.get(i).getNewsid() + ",";
                        }
                    }
                    LogUtil.e("删除",canleNewsId);
                    ReadOrDeleted("1", canleNewsId, "3");
                }else {
                    for (int i = 0; i < bosList.size(); i++) {
                        if (bosList.get(i)) {
                            canleNewsId = canleNewsId + list.get(i).getNewsid() + ",";
                        }
                    }
                    // The check stops substring(0, -1) from throwing when no row is ticked.
                    if (!canleNewsId.isEmpty()) {
                        LogUtil.e("ccc",canleNewsId.substring(0,canleNewsId.length()-1));
                    }
                    ReadOrDeleted("1", "", "3");
                }
                isAll = false;
                isCanle = false;
            }else{
                message_id = "";
                for (int i = 0; i < bosList.size(); i++) {
                    if (bosList.get(i)) {
                        message_id = message_id + list.get(i).getNewsid() + ",";
                    }
                }
                if (message_id.isEmpty()) {
                    return;
                }
                String mess = message_id.substring(0, message_id.length() - 1);
                LogUtil.e("ddd",mess);
                ReadOrDeleted("0", mess, "3");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        page = 1;
        list.clear();
        bosList.clear();
        // Cancels OkGo requests tagged with this fragment, so their callbacks do not touch views
        // that have been torn down.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    private void ReadOrDeleted(String updateNews, String newsId, String newsstatus) {
        // A TreeMap keeps the parameter keys in sorted order.
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("newsid", newsId);
        tree.put("newsstatus", newsstatus);
        tree.put("updateNews", updateNews);
        tree.put("userid", MyApplication.getUserId_2());
        tree.put("tx", MyApplication.getTx());
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/home/message/updateMessageAll.do", getActivity(), tree, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int RequestCode, Response response) {
                // Only an HTTP 200 changes local state. Otherwise the selection and ticks stay as
                // they were.
                if (response.code() == 200) {
                    EventBus.getDefault().post(new EventBean("隐藏"));
                    isAll = false;
                    isCheck = false;
                    isCanle = false;
                    adapter.setIsVisible(false);
                    // After a delete, the list is rebuilt from page 1 rather than trying to remove
                    // rows one by one.
                    if (newsstatus.equals("3")) {
                        page =1 ;
                        bosList.clear();
                        list.clear();
                        videoRecyleview.removeAllViewsInLayout();
                        getDadaForNet(page);
                        CustomToast.showToast(getActivity(),"删除成功");
                    } else {
                        // After a mark-read, ticked rows get status "1" locally with no refetch.
                        // The ticks are cleared only after this loop has read them.
                        for (int i = 0; i < bosList.size(); i++) {
                            if (bosList.get(i)) {
                                list.get(i).setNewsstatus("1");
                                adapter.notifyItemChanged(i);
                            }
                        }
                        adapter.setCheck(false);
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < bosList.size(); i++) {
                            bosList.set(i, false);
                        }
                    }
                }
            }
        });
    }

    private void ChangeMessageStatus(final String newsId, final String type, final int trem) {
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("newsid", newsId);
        tree.put("newsstatus", type);
        tree.put("tx", MyApplication.getTx());
        tree.put("userid", MyApplication.getUserId_2());
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/home/message/updateStatus.do", getActivity(), tree,
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String json, int RequestCode, Response response) {
                        if (response.code() == 200) {
                            if ("3".equals(type)) {
                                page = 1;
                                getDadaForNet(page);
                                ToastUtils.showShortToastForCenter(getContext(), "消息删除成功");
                            } else if (type.equals("1")) {
                                // trem is the position captured at tap time. The list may have
                                // been reloaded since then, so the row is updated only if the
                                // index is still in range and holds the same id.
                                if (trem < list.size() && newsId.equals(list.get(trem).getNewsid())) {
                                    list.get(trem).setNewsstatus("1");
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            response.code();
                        }
                    }
                });
    }

    private void getDadaForNet(final int page) {
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("newstype", "1");
        tree.put("page", page + "");
        tree.put("tx", MyApplication.getTx());
        tree.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/message/getMessageList.do", getActivity(), tree, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int RequestCode, Response response) {
                if (response.code()==200){
                    // This page parameter hides the field. Example: a refresh resets the field to
                    // 1 while page 3 is still in flight, and the page 3 response is dropped here.
                    if (page != MyInforFragment.this.page) {
                        return;
                    }
                    UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
                    // An empty page returns before isFinsh is set, so scrolling requests no
                    // further pages until a refresh succeeds.
                    if (userInfoBean.getLsit().size()==0){
                        return;
                    }
                    for (int i = 0; i < userInfoBean.getLsit().size(); i++) {
                        list.add(userInfoBean.getLsit().get(i));
                    }
                    // While select-all is on, newly loaded rows arrive already ticked, and the
                    // boxes are shown so the selection covers them.
                    if (!isAll) {
                        for (int i = 0; i < userInfoBean.getLsit().size(); i++) {
                            bosList.add(false);
                        }
                    }else{
                        for (int i = 0; i < userInfoBean.getLsit().size(); i++) {
                            bosList.add(true);
                            adapter.setIsVisible(true);
                        }
                        adapter.setCheck(true);
                    }
                    adapter.notifyDataSetChanged();
                    isFinsh = true;
                }

            }
        });
    }
}
