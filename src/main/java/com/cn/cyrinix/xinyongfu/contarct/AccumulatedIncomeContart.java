/*
 * Declares the presenter and view contract for a paged list of InvestInfoListBean.ListBean items:
 * the presenter loads a page number, and the view refreshes, loads more, shows progress and
 * receives the list.
 */
package com.cn.cyrinix.xinyongfu.contarct;

import com.cn.cyrinix.xinyongfu.bean.InvestInfoListBean;
import com.cn.cyrinix.xinyongfu.presenter.BasePresenter;

import java.util.List;

public interface AccumulatedIncomeContart {
    interface Presenter extends BasePresenter {
        void Load(int page);
    }

    interface View extends BaseView<Presenter> {
        void init();

        void loadMore();

        void refresh();

        void stopLoading();

        void setData(List<InvestInfoListBean.ListBean> list);

        void showLoading();
    }
}
