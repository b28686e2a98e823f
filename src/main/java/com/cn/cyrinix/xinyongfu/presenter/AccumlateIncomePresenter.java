/*
 * Fetches one page of investment records for the accumulated-income screen and hands them to its
 * view. The constructor registers the presenter with the view. start requests the page held in the
 * page field. Load shows the loading state, builds key-sorted query parameters and issues a GET
 * tied to AccumulatedIncomeActivity.instance. The parameters are the user id, the tx value, the
 * page and a fixed type of 2. The callback parses the JSON body and passes its list to the view.
 */
package com.cn.cyrinix.xinyongfu.presenter;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.bean.InvestInfoListBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.contarct.AccumulatedIncomeContart;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.AccumulatedIncomeActivity;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

import okhttp3.Response;

public class AccumlateIncomePresenter implements AccumulatedIncomeContart.Presenter {
    private AccumulatedIncomeContart.View view;
    /**
     * Starts at 1, and only start reads it, because Load's own parameter hides this field inside
     * that method.
     */
    public int page = 1;

    public AccumlateIncomePresenter(AccumulatedIncomeContart.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        Load(page);
    }

    @Override
    public void Load(int page) {
        view.showLoading();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("page", page + "");
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("type", "2");
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/regular/getInvestInfoList.do", AccumulatedIncomeActivity.instance, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int Tag, Response response) {
                // Only a 200 response updates the list. Any other code only stops loading.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    InvestInfoListBean iibb = gson.fromJson(result, InvestInfoListBean.class);
                    view.setData(iibb.getList());
                    view.stopLoading();
                } else {
                    view.stopLoading();
                }
            }
        });
    }
}
