/*
 * Shows a merchant's details as two tabs, shop information and commodities, switched by two icons
 * above a single fragment container. Each fragment is created on first selection, with the shop id
 * in its arguments. After that it is only hidden and shown, so it keeps its state while the other
 * tab is open. onCreate reads the intent extras before selecting tab 0, because the first
 * fragment's arguments are built from them.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.fragment.CommodityInfosFragment;
import com.cn.cyrinix.xinyongfu.fragment.ShopInfosFragment;
import com.cn.cyrinix.xinyongfu.listener.ShopinfosListener;
import com.gyf.barlibrary.ImmersionBar;

public class ShopInfosActivity2 extends BaseActivity implements View.OnClickListener, ShopinfosListener {

    RelativeLayout ivBack;
    ImageView ivShopInfos;
    ImageView ivCommodityInfos;
    private String shopId;
    private FragmentManager fm;
    private ShopInfosFragment shopInfosFragment;
    private CommodityInfosFragment commodityInfosFragment;
    private double longitude;
    private double latitude;
    private String mentouUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showshopinfo);
        ButterKnife.bind(this);
        // Draws the screen under a transparent status bar with dark status icons instead of
        // reserving space for the bar.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
        if (null != getIntent()) {
            shopId = getIntent().getStringExtra("shopId");
            latitude = getIntent().getDoubleExtra("latitude", 0.00);
            longitude = getIntent().getDoubleExtra("longitude", 0.00);
            mentouUrl = getIntent().getStringExtra("mentouUrl");
        }
        // setSelect uses fm, so fm must be set before the first setSelect call below.
        fm = getSupportFragmentManager();
        ivBack.setOnClickListener(this);
        ivShopInfos.setOnClickListener(this);
        ivCommodityInfos.setOnClickListener(this);
        setSelect(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
                finish();
        } else if (id == R.id.iv_shopInfos) {
                setSelect(0);
        } else if (id == R.id.iv_commodityInfos) {
                setSelect(1);
        }
    }

    /**
     * ShopInfosFragment reports its scroll here; this screen's title bar stays as it is.
     */
    @Override
    public void setDy(int scrollSumY, int dy) {
    }

    /**
     * Selects tab 0 or 1 in one transaction: every existing fragment is hidden first, then the
     * chosen one is added or shown and the two icons are swapped. For example, the first tap on
     * commodities hides the shop fragment, adds CommodityInfosFragment to fl_fragment and turns
     * its icon blue. Any other index only hides both fragments.
     */
    private void setSelect(int i) {
        FragmentTransaction ft = fm.beginTransaction();
        hideFragment(ft);//隐藏Fragment
        switch (i) {
            case 0:
                //第一个
                ivShopInfos.setImageResource(R.drawable.shopinfos_blue);
                ivCommodityInfos.setImageResource(R.drawable.commodity_white);
                if (shopInfosFragment == null) {
                    shopInfosFragment = new ShopInfosFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    // Only the shop tab receives mentouUrl; the commodity tab gets just the shop
                    // id.
                    bundle.putString("mentouUrl", mentouUrl);
                    shopInfosFragment.setArguments(bundle);
                    ft.add(R.id.fl_fragment, shopInfosFragment);
                } else {
                    ft.show(shopInfosFragment);
                }
                break;
            case 1:
                ivShopInfos.setImageResource(R.drawable.shop_white);
                ivCommodityInfos.setImageResource(R.drawable.commodity_blue);
                if (commodityInfosFragment == null) {
                    commodityInfosFragment = new CommodityInfosFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    commodityInfosFragment.setArguments(bundle);
                    ft.add(R.id.fl_fragment, commodityInfosFragment);
                } else {
                    ft.show(commodityInfosFragment);
                }
                break;
        }
        ft.commit();
    }

    /**
     * Fragments not created yet are skipped, and created ones are hidden whichever tab was
     * showing.
     */
    private void hideFragment(FragmentTransaction ft) {

        if (shopInfosFragment != null) {
            ft.hide(shopInfosFragment);
        }

        if (commodityInfosFragment != null) {
            ft.hide(commodityInfosFragment);
        }
    }
}
