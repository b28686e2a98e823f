/*
 * Defers a subclass's loadData until its view exists and it is marked visible to the user,
 * whichever happens last, and then runs it once. onViewCreated and setUserVisibleHint each set
 * their own flag and call lazyLoad, which checks both.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class BaseFragment extends Fragment {
    private boolean isViewCreated;//界面是否已创建完成
    private boolean isUIVisible;//是否可见状态

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The platform Fragment returns no view by default, so subclasses must override this to
        // supply a layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isViewCreated = true;
        lazyLoad();
    }


    private void lazyLoad() {

        if (isViewCreated && isUIVisible) {
            loadData();
            // Both flags are cleared after loading, so loadData runs again only after the view is
            // recreated and the fragment is made visible again.
            isViewCreated = false;//只加载一次
            isUIVisible = false;
        }
    }

    //抽象刷新数据，由子类实现
    protected abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }
}
