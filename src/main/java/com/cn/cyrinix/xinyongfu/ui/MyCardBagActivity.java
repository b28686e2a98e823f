/*
 * Shows the current user's vouchers in a vertical list. The vouchers are loaded by a POST on
 * create and loaded again on restart after the list is cleared. The `data` list is shared by
 * reference with the adapter, so each change to it is followed by `notifyDataSetChanged`. Tapping
 * a row's content opens `CardParticulars` with that voucher's fields. The delete control posts a
 * removal and drops the item only on an HTTP 200 reply.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.MyCardListAdapter;
import com.cn.cyrinix.xinyongfu.bean.MyCardBagBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

public class MyCardBagActivity extends BaseActivity {
    RelativeLayout ivBackParticulars;
    RelativeLayout linearLayout;
    RecyclerView recycle;

    LinearLayout reNobody;
    private MyCardListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<MyCardBagBean.VouchersBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_card_bag);
        // Must follow `setContentView`, because the bound views are looked up in that layout, and
        // must precede the listener setup below, which uses them.
        ButterKnife.bind(this);

        ivBackParticulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MyCardListAdapter(R.layout.item_my_card, data);
        //初始化recycle
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Copies seven fields of the tapped voucher into extras for the detail screen.
                    case R.id.ll_content:

                        Intent intent = new Intent(MyCardBagActivity.this, CardParticulars.class);
                        intent.putExtra("shopName", data.get(position).getShopname());
                        intent.putExtra("shopId", data.get(position).getShopid());
                        intent.putExtra("cardData1", data.get(position).getDiscountstime());
                        intent.putExtra("cardData2", data.get(position).getDiscountetime());
                        intent.putExtra("cardMessage", data.get(position).getContent());
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("cardId", data.get(position).getTdiscountdetailid());
                        startActivity(intent);
                        break;
                    case R.id.re_delete:
                        deletedCard(position);
                        break;
                }
            }
        });
        getCardBag();
    }

    private void deletedCard(int position) {
        TreeMap map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        // Keeps the item itself rather than its index, so removal still targets the right voucher
        // if the list changed while the request was pending.
        final MyCardBagBean.VouchersBean item = data.get(position);
        // The voucher's detail id is sent under the `commentId` key.
        map.put("commentId", item.getTdiscountdetailid());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/shop/delMyComment.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response response) {
                // Only HTTP 200 counts as deleted; any other code leaves the list unchanged and
                // shows a failure toast.
                if (response.code() == 200) {
                    ToastUtils.showShortToastForCenter(MyCardBagActivity.this, "删除成功");
                    data.remove(item);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToastForCenter(MyCardBagActivity.this, "删除失败");
                }
            }
        });
    }


    /**
     * Fetches the user's vouchers and appends them to `data`; an empty result shows the `reNobody`
     * placeholder and hides the list.
     */
    private void getCardBag() {
        TreeMap map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher/getvouchersforuser.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response response) {
                // Non-200 replies are ignored silently, leaving the current list and visibility as
                // they are.
                if (response.code() == 200) {
                    MyCardBagBean bean = new Gson().fromJson(result, MyCardBagBean.class);
                    if (bean.getVouchers().size() == 0) {
                        reNobody.setVisibility(View.VISIBLE);
                        recycle.setVisibility(View.GONE);
                    } else {
                        reNobody.setVisibility(View.GONE);
                        recycle.setVisibility(View.VISIBLE);
                        // Appends instead of replacing, so calling this without clearing first
                        // would duplicate entries, which is why `onRestart` clears `data`
                        // beforehand.
                        for (int i = 0; i < bean.getVouchers().size(); i++) {
                            data.add(bean.getVouchers().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("onResume", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("onPause", "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("onRestart", "onRestart");
        // Clears the list and refreshes the adapter before reloading, so returning to the screen
        // shows only the fresh result.
        data.clear();
        adapter.notifyDataSetChanged();
        getCardBag();
    }

}
