/*
 * Shows a shop screen with two tabs, shop details and commodities, each a fragment placed in
 * fl_fragment, plus a title bar that turns opaque as content scrolls. onCreate binds views, pushes
 * the title below the status bar, reads shop id, coordinates, URL and name from the intent, then
 * opens tab 0. setSelect hides whichever fragments exist, then shows the chosen one or creates it
 * once with its arguments, so both stay in the manager after first use. Scroll offsets arrive
 * through setDy, and the share icon builds a copy text from the shop name and the Base64-encoded
 * shop id.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.fragment.CommodityInfosFragment;
import com.cn.cyrinix.xinyongfu.fragment.ShopInfosFragment;
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener;
import com.cn.cyrinix.xinyongfu.listener.ShopinfosListener;
import com.cn.cyrinix.xinyongfu.utils.Base64Utils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.gyf.barlibrary.ImmersionBar;

public class ShopInfosActivty extends BaseActivity implements View.OnClickListener, ShopinfosListener {

    RelativeLayout ivBack;
    ImageView ivShopInfos;
    ImageView ivCommodityInfos;
    RelativeLayout reTitle;
    FrameLayout flFragment;
    LinearLayout llTitle;
    private ShopInfosFragment shopInfosFragment;
    private CommodityInfosFragment commodityInfosFragment;
    private FragmentManager fm;
    private String shopId, mentouUrl, shopName;
    private double latitude, longitude;
    /**
     * Scroll offset threshold compared against dy in setDy; at or above it the title bar is shown.
     */
    private float maxHeight = 150;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showshopinfo);
        ButterKnife.bind(this);

        // Looks up the platform status bar height so the title bar can be moved down by that
        // amount while the transparent status bar is drawn over the content.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reTitle.getLayoutParams();
        layoutParams.height = statusBarHeight;
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        reTitle.setLayoutParams(layoutParams);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);

        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            latitude = getIntent().getDoubleExtra("latitude", 0);
            // Longitude is read under the key "lotitude", and setSelect passes it on under the
            // same key, so callers and ShopInfosFragment must use that spelling.
            longitude = getIntent().getDoubleExtra("lotitude", 0);
            mentouUrl = getIntent().getStringExtra("mentouUrl");
            shopName = getIntent().getStringExtra("shopName");
        }

        fm = getSupportFragmentManager();
        ivShopInfos.setOnClickListener(this);
        ivCommodityInfos.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Opens the shop-details tab first; this must run after fm is set and the extras are read,
        // because setSelect uses both.
        setSelect(0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shopInfos:
                setSelect(0);
                break;
            case R.id.iv_commodityInfos:
                setSelect(1);
                break;
            case R.id.iv_share:
                DialogUtils.dialogSuccessTwo(ShopInfosActivty.this, "已复制到剪切板", "取消", "去粘贴", new DialogButton2Listener() {
                    @Override
                    public void button1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void button2(Dialog dialog) {
                        dialog.dismiss();
                        // shopId must be non-null here or getBytes throws. Example: a shop named A
                        // gives the text 【A】复制这条信息￥ followed by the encoded id and ￥后打开信用付.
                        String encode = Base64Utils.encode(shopId.getBytes());
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("xinyongfu", "【" + shopName + "】复制这条信息￥" + encode + "￥后打开信用付");
                        clipboardManager.setPrimaryClip(clipData);
                        // The text is read back from the clip just built, the clipboard is then
                        // replaced with an empty clip, and the read text is handed to showShare.
                        String text = clipData.getItemAt(0).getText().toString();
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("xinyongfu", ""));
                        showShare(text);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void setSelect(int i) {
        // Both existing fragments are hidden first, so after commit only the selected one is
        // visible. Example: the first tap on the commodity icon creates CommodityInfosFragment
        // with the shop id and adds it; a later tap only shows the stored instance.
        FragmentTransaction beginTransaction = fm.beginTransaction();
        hideFragment(beginTransaction);
        switch (i) {
            case 0:
                ivShopInfos.setImageResource(R.drawable.shopinfos_blue);
                ivCommodityInfos.setImageResource(R.drawable.commodity_white);

                if (shopInfosFragment == null) {
                    shopInfosFragment = new ShopInfosFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    bundle.putString("mentouUrl", mentouUrl);
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("lotitude", longitude);
                    shopInfosFragment.setArguments(bundle);
                    beginTransaction.add(R.id.fl_fragment, shopInfosFragment);
                } else {
                    beginTransaction.show(shopInfosFragment);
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
                    beginTransaction.add(R.id.fl_fragment, commodityInfosFragment);
                } else {
                    beginTransaction.show(commodityInfosFragment);
                }

                break;
            default:
                break;
        }
        beginTransaction.commit();

    }

    /**
     * Only fragments already created are hidden; a tab never opened is still null and is skipped.
     */
    private void hideFragment(FragmentTransaction beginTransaction) {
        if (shopInfosFragment != null) {
            beginTransaction.hide(shopInfosFragment);
        }
        if (commodityInfosFragment != null) {
            beginTransaction.hide(commodityInfosFragment);
        }

    }

    /**
     * Example with maxHeight 150: dy 200 shows llTitle, paints reTitle white and sets a colored
     * status bar; dy 100 hides llTitle, makes reTitle transparent and restores the transparent
     * status bar.
     */
    @Override
    public void setDy(int dy, int dx) {
        if (dy >= maxHeight) {
            llTitle.setVisibility(View.VISIBLE);
            reTitle.setBackgroundColor(Color.WHITE);
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        } else {
            llTitle.setVisibility(View.GONE);
            reTitle.setBackgroundColor(Color.TRANSPARENT);
            ImmersionBar.with(this).transparentStatusBar().init();
        }

    }

    /**
     * Plays a one-off TranslateAnimation on view, moving from (fromX, fromY) to (toX, toY) as
     * pixel offsets from its own position over mDuration milliseconds.
     */
    public void TransAnimation(View view, float fromX, float toX, float fromY, float toY,
                               long mDuration) {
        TranslateAnimation ta = new TranslateAnimation(fromX, toX, fromY, toY);
        ta.setDuration(mDuration);//动画持续时间，时间越短，速度越快
        view.setAnimation(ta);
        ta.start();
    }

    private void showShare(String text) {
    }

}
