/*
 * Holds a personal page and a public page in a tabbed ViewPager and runs an edit mode for the
 * personal page. The edit/cancel, select-all, mark-read and delete taps post EventBean messages
 * keyed by Chinese text on the default EventBus. This activity's own onEvent reacts to "隐藏" by
 * leaving edit mode. Entering and leaving edit mode swap the back button for the select-all
 * control and slide the bottom operate bar in or out. Leaving by the back button or the back key
 * sets result 121.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.EventBean;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewPagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * fragmentList and titleList are index-aligned. The adapter reads both at the same position,
     * so each fragment needs a title at the same index or getPageTitle goes out of bounds.
     */
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    List<String> titleList = new ArrayList<String>();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout iv_back; // 返回执行键
    private RelativeLayout re_cancel;
    private RelativeLayout re_all;
    private TextView tv_all;
    private TextView tv_compile, tv_read, tv_delete;
    private ImageView iv_back1, iv_back_particulars;

    private RelativeLayout re_operate_bar;

    @Subscribe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Registered here and unregistered in onDestroy, so onEvent only receives messages while
        // the activity exists. It also receives the EventBeans this activity posts itself.
        EventBus.getDefault().register(this);
        BaseActivity.getInstance().addActivity(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        re_operate_bar = (RelativeLayout) findViewById(R.id.re_operate_bar);
        // initView has to come first, because initonClick and the tab listener below use the views
        // it looks up and would hit null otherwise.
        initView();
        initonClick();

        fragmentList.add(new MyInforFragment());
        fragmentList.add(new GZFragment());

        titleList.add("个人");
        titleList.add("公共");


        tabLayout.setupWithViewPager(viewPager);
        // Both branches show the back button again. Tab 1 hides the edit controls and the operate
        // bar. Tab 0 brings back only the edit/cancel control, resets it to 编辑 and posts 取消, so
        // returning to the personal page never leaves it in edit mode. Select-all and the operate
        // bar stay hidden until 编辑 is tapped.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                iv_back.setVisibility(View.VISIBLE);
                if (tab.getPosition() == 1) {
                    re_cancel.setVisibility(View.GONE);
                    re_all.setVisibility(View.GONE);
                    re_operate_bar.setVisibility(View.GONE);
                    MobclickAgent.onEvent(ViewPagerActivity.this, "service_public");
                } else {
                    re_cancel.setVisibility(View.VISIBLE);
                    tv_compile.setText("编辑");
                    EventBus.getDefault().post(new EventBean("取消"));
                    MobclickAgent.onEvent(ViewPagerActivity.this, "message_user");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Fragments come from the prebuilt list, so getItem hands back the same two instances each
        // time the pager asks.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        re_cancel = (RelativeLayout) findViewById(R.id.re_cancel);
        tv_compile = (TextView) findViewById(R.id.tv_compile);
        re_all = (RelativeLayout) findViewById(R.id.re_all);
        BaseActivity.getInstance().addActivity(this);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tv_all = (TextView) findViewById(R.id.tv_all);
    }

    private void initonClick() {
        iv_back.setOnClickListener(this);
        tv_read.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        re_cancel.setOnClickListener(this);
        re_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The result carries an empty Bundle, so only code 121 tells it apart.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                setResult(121, intent);
                finish();
                break;

            case R.id.tv_delete:
                // 删除
                EventBus.getDefault().post(new EventBean("删除"));
                break;
            case R.id.tv_read:
                // 全部已读
                EventBus.getDefault().post(new EventBean("全部已读"));
                break;
            case R.id.re_all:
                // 全选
                EventBus.getDefault().post(new EventBean("全选"));
                if ("全选".equals(tv_all.getText())) {
                    tv_all.setText("全不选");
                } else {
                    tv_all.setText("全选");
                }
                break;
            case R.id.re_cancel:
                // 编辑 / 取消
                if ("编辑".equals(tv_compile.getText())) {
                    tv_all.setText("全选");
                    tv_compile.setText("取消");
                    iv_back.setVisibility(View.GONE);
                    re_all.setVisibility(View.VISIBLE);
                    TransAnimation(re_all, -180, 0, 0, 0, 400);
                    re_operate_bar.setVisibility(View.VISIBLE);
                    TransAnimation(re_operate_bar, 0, 0, 100, 0, 400);
                    EventBus.getDefault().post(new EventBean("显示"));
                } else {
                    tv_compile.setText("编辑");

                    // Leaving edit mode: re_all is set GONE right after its slide to −180 px
                    // starts. The back button reappears only in onAnimationEnd, once that 400 ms
                    // slide is over.
                    TranslateAnimation animation = new TranslateAnimation(0, -180, 0, 0); // 平移动画
                    animation.setDuration(400);// 设置动画持续时间

                    re_all.setAnimation(animation);
                    animation.start();// 绑定到控件并启动动画
                    re_all.setVisibility(View.GONE);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            iv_back.setVisibility(View.VISIBLE);
                        }
                    });

                    // The operate bar becomes INVISIBLE and slides 100 px down, and then 取消 is
                    // posted.
                    re_operate_bar.setVisibility(View.INVISIBLE);
                    TransAnimation(re_operate_bar, 0, 0, 0, 100, 400);

                    EventBus.getDefault().post(new EventBean("取消"));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button with the same result code 121 and finish, after which the key is
        // still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            setResult(121, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. Only "隐藏" is acted on; every other
     * message, including the 取消 and 全选 posted by this activity, is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        LogUtil.e("onEvent", eventBean.getMsg());
        if ("隐藏".equals(eventBean.getMsg())) {
            // Same exit path as tapping 取消, except that the operate bar ends GONE rather than
            // INVISIBLE and nothing is posted.
            tv_compile.setText("编辑");

            TranslateAnimation animation = new TranslateAnimation(0, -180, 0, 0); // 平移动画
            animation.setDuration(400);// 设置动画持续时间

            re_all.setAnimation(animation);
            animation.start();// 绑定到控件并启动动画
            re_all.setVisibility(View.GONE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_back.setVisibility(View.VISIBLE);
                }
            });

            TransAnimation(re_operate_bar, 0, 0, 0, 100, 400);
            re_operate_bar.setVisibility(View.GONE);

        }
    }



    /**
     * Slides view from offset (x1, y1) to (x2, y2), in pixels relative to its laid-out position,
     * over time ms. Without fillAfter, the view returns to its layout position when done. Example:
     * TransAnimation(re_operate_bar, 0, 0, 100, 0, 400) starts the bar 100 px lower and moves it
     * up into place.
     */
    public void TransAnimation(View view, float x1, float x2, float y1, float y2, long time) {
        TranslateAnimation animation = new TranslateAnimation(x1, x2, y1, y2); // 平移动画
        animation.setDuration(time);// 设置动画持续时间

        view.setAnimation(animation);
        animation.start();// 绑定到控件并启动动画
    }
}
