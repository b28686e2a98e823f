/*
 * Fragment for the user's personal page. onCreateView inflates the layout and initview binds
 * views, registers click handlers and sets labels from the credit score held in MyApplication. On
 * each resume the score is read again and getUserInfos fetches the profile to fill in name, masked
 * phone and avatar. A score of 2 or more unlocks most entries and other rows show a real-name
 * dialog instead; a score of 4 or more shows the credit label. Clicks are routed through onClick
 * by view id, the VIP row goes through a server check first, and onDestroyView cancels requests,
 * drops the handler and unbinds the views.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BaseResponse;
import com.cn.cyrinix.xinyongfu.bean.CheckVipData;
import com.cn.cyrinix.xinyongfu.bean.MyInfosBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.AccountMoneyActivity;
import com.cn.cyrinix.xinyongfu.ui.ActivityExperienceActivity;
import com.cn.cyrinix.xinyongfu.ui.AllPlanActivity;
import com.cn.cyrinix.xinyongfu.ui.CreditLimitActivity;
import com.cn.cyrinix.xinyongfu.ui.MyCollectActivity;
import com.cn.cyrinix.xinyongfu.ui.MyCommentActivity;
import com.cn.cyrinix.xinyongfu.ui.MyHomePageActivity;
import com.cn.cyrinix.xinyongfu.ui.OperationInvestMoneyActivity;
import com.cn.cyrinix.xinyongfu.ui.ReturnBankActivity;
import com.cn.cyrinix.xinyongfu.ui.ServiceCenter;
import com.cn.cyrinix.xinyongfu.ui.SettingActivity;
import com.cn.cyrinix.xinyongfu.ui.TransactionDetailActivity;
import com.cn.cyrinix.xinyongfu.ui.VerificationBankActivity;
import com.cn.cyrinix.xinyongfu.ui.ViewPagerActivity;
import com.cn.cyrinix.xinyongfu.utils.CovertUtil;
import com.cn.cyrinix.xinyongfu.utils.GlideRoundTransUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ShareUtil;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.vip.VIPCenterActivity;
import com.cn.cyrinix.xinyongfu.widget.SelectDialog;
import com.cn.cyrinix.xinyongfu.xlp.ui.MyCardBagNewActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import branevo.com.creditpay.test.TotalAssetsActivity;

@SuppressLint("ClickableViewAccessibility")
public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to the current fragment in initview each time its view is created.
     */
    public static MineFragment instence;
    @BindView(R.id.tv_setting)
    RelativeLayout tvSetting;
    @BindView(R.id.tv_apply_amount)
    TextView tvApplyAmount;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.touxiang)
    ImageView touxiang;
    @BindView(R.id.name_approve)
    TextView nameApprove;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.mine_rl_attestation)
    LinearLayout mineRlAttestation;
    @BindView(R.id.mine_rl_card)
    LinearLayout mineRlCard;
    @BindView(R.id.mine_ll_transaction_detail)
    LinearLayout mineLlTransactionDetail;
    @BindView(R.id.mine_rl_account)
    LinearLayout mineRlAccount;
    @BindView(R.id.generalassets)
    LinearLayout generalassets;
    @BindView(R.id.ll_servicecenter)
    LinearLayout llServicecenter;
    @BindView(R.id.my_information)
    RelativeLayout myInformation;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    @BindView(R.id.my_share)
    LinearLayout myShare;
    @BindView(R.id.mine_info_identification)
    LinearLayout mineInfoIdentification;

    @BindView(R.id.my_Card_bag)
    LinearLayout myCardBag;
    @BindView(R.id.my_Comment)
    LinearLayout myComment;
    /**
     * Unbinder returned by the bind call in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    private OkGo okGo;
    private MyInfosBean mib;
    /**
     * Cached copy of MyApplication.getCreditScore(), refreshed in initview, onResume and by
     * handler message 1. Some handlers test this copy and others read the live value.
     */
    private int creditScore;
    /**
     * Raw score string from the latest profile response.
     */
    private String mibCreditscore;
    /**
     * Looked up with findViewById in initview rather than bound, so the unbinder does not clear
     * it.
     */
    private TextView tv_approve;

    private Gson gson;
    private View mMyInfo, mVipCenter;
    /**
     * Message what 1 re-reads the score and, at 2 or more, marks the row as verified and stops it
     * being clickable; any other what value is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                creditScore = MyApplication.getCreditScore();
                if (creditScore >= 2) {
                    tvIdentification.setText("已实名");
                    mineInfoIdentification.setClickable(false);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.my_fragment, container, false);
        // initview reads bound fields, which exist because initview calls ButterKnife.bind itself;
        // the unbinder kept from the next line is the one released in onDestroyView.
        initview(view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initview(View view) {
        Resources resources = getResources();
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        resources.getDimensionPixelSize(statusBarHeightId);
        // Binding must come before initlistener and the setText calls below, which use the bound
        // fields.
        ButterKnife.bind(this, view);
        instence = this;
        creditScore = MyApplication.getCreditScore();
        okGo = OkGo.getInstance();
        tv_approve = view.findViewById(R.id.tv_approve);
        mMyInfo = view.findViewById(R.id.ll_my_info);
        mVipCenter = view.findViewById(R.id.ll_vip);
        // Opening the VIP centre first asks the server whether VIP is already open; see
        // checkPermission.
        mVipCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               checkPermission();
            }
        });
        mMyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live score rather than the cached field, so a verification completed
                // after the view was built is honoured.
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                }else {
                    Intent intent = new Intent(getActivity(), ViewPagerActivity.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "mine_message");
                }
            }
        });
        gson = new Gson();
        initlistener();
        LinearLayout mineRlDeduction = view.findViewById(R.id.ll_quanbu);
        // Example: with a score of 3 the row shows the verified label and can't be clicked, the
        // hint is hidden, and the home fragment is sent message 1.
        if (creditScore >= 2) {
            tvIdentification.setText("已实名");
            mineInfoIdentification.setClickable(false);
            tv_approve.setVisibility(View.INVISIBLE);
            // creditScore 去首页处理不同显示
            if (HomeFragment.Instence != null && HomeFragment.Instence.handler != null) {
                HomeFragment.Instence.handler.sendEmptyMessage(1);
            }
        }
        // Overdue takes precedence: overdue with a score of 5 shows the red overdue text, not the
        // credit label.
        if (MyApplication.getoverdue()) {
            tvApplyAmount.setText("逾期");
            tvApplyAmount.setTextColor(Color.RED);
        } else if (creditScore >= 4) {
            tvApplyAmount.setText("信用白条");
        }
        view.findViewById(R.id.imZc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                } else {
                    Intent it = new Intent(getActivity(), OperationInvestMoneyActivity.class);
                    // The amount is passed as the string "0.00", not as a number.
                    it.putExtra("financialMoney", "0.00");
                    startActivity(it);
                    MobclickAgent.onEvent(getActivity(), "mine_balance");
                }
            }
        });
        view.findViewById(R.id.mFincial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                } else {
                    getActivity().startActivity(new Intent(getActivity(), AccountMoneyActivity.class));
                    MobclickAgent.onEvent(getActivity(), "mine_bank");
                }
            }
        });
    }

    /**
     * Sends userId to the VIP info endpoint. On HTTP 200 with flag "1", data is parsed as
     * CheckVipData and its open state goes to checkVip; any other flag shows the server's message
     * as a toast. Other status codes do nothing.
     */
    private void checkPermission() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", MyApplication.userId);
        RequestUtils.Get(UrlTestBean.TestUrl + "/vip/getVipInfo.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String message, int id, Response response) {

                if (response.code() == 200) {
                    // data is converted as a String, so it is JSON text that is parsed a second
                    // time on the next lines.
                    BaseResponse baseResponse = CovertUtil.covertJson(message, String.class);
                    if (baseResponse.getFlag().equals("1")) {
                        Gson gson = new Gson();
                        CheckVipData checkVipData = gson.fromJson((String) baseResponse.getData(), CheckVipData.class);
                        checkVip(checkVipData.getVipOpend());
                    } else {
                        ToastUtils.showShortToastForCenter(getActivity(), baseResponse.getMsg());
                    }
                }

            }
        });
    }

    /**
     * "0" means VIP is not open: a dialog offers to load the VIP activity page in the web
     * activity. Any other value goes straight to the VIP centre.
     */
    private void checkVip(String vipState) {

        if (vipState.equals("0")) {
            new SelectDialog(getActivity())
                    .setContentText("您还不是合伙人")
                    .setRightText("去开通")
                    .setOnclickListener(new Function1<SelectDialog, Unit>() {
                        @Override
                        public Unit invoke(SelectDialog dialog) {
                            Intent intent = new Intent(getActivity(), ActivityExperienceActivity.class);
                            intent.putExtra("loadUrl", UrlTestBean.H5BaseUrl + "/VipActivity/index.html");
                            startActivity(intent);
                            // The dialog is dismissed only after the new activity has been
                            // started.
                            dialog.dismiss();
                            return null;
                        }
                    }).show();
        } else {
            startActivity(new Intent(getActivity(), VIPCenterActivity.class));
        }

    }

    /**
     * Sends userid and tx, and on HTTP 200 parses the whole body as MyInfosBean. A score of 2 or
     * more fills in name, masked phone and avatar; a lower score shows the placeholder avatar and
     * the unverified texts.
     */
    private void getUserInfos() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/mine/myhome/getMyInfos.do", getActivity(), map, new RequestResultListener() {
            @Override
            public void onSuccess(String message, int id, Response response) {
                if (response.code() == 200) {
                    mib = new Gson().fromJson(message, MyInfosBean.class);
                    mibCreditscore = mib.getCreditscore();
                    // creditscore arrives as a string, and a non-numeric value makes
                    // Integer.valueOf throw inside this callback.
                    if (Integer.valueOf(mib.getCreditscore()) >= 2) {
                        nameApprove.setText(mib.getName());
                        tvIdentification.setText("已认证");
                        mineInfoIdentification.setClickable(false);
                        // The touch listener returns true for every event, so the touch is
                        // consumed and the row can't fire a click even though a click listener was
                        // set in initlistener.
                        mineInfoIdentification.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                }
                                return true;
                            }
                        });
                        tvPhoneNumber.setText(formatMobile(mib.getMobile()));
                        // A faceUrl of "0" means no uploaded picture and shows the default
                        // drawable; otherwise Glide loads the URL with the rounded transform,
                        // radius 10.
                        if (mib.getFaceUrl().equals("0")) {
                            touxiang.setImageResource(R.drawable.icon_main);
                        } else {
                            Glide.with(getActivity()).load(mib.getFaceUrl())
                                    .transform(new GlideRoundTransUtils(getActivity(), 10)).into(touxiang);
                        }
                        tv_approve.setVisibility(View.INVISIBLE);
                    } else {
                        touxiang.setImageResource(R.drawable.touxiang);
                        tvIdentification.setText("未实名");
                        tv_approve.setText("未实名,请先实名认证");
                    }
                }
            }
        });
    }

    private void initlistener() {
        // Registers this fragment as the click listener for twelve bound rows, so it must run
        // after binding; onClick tells them apart by id.
        mineInfoIdentification.setOnClickListener(this);
        mineRlAttestation.setOnClickListener(this);
        mineRlCard.setOnClickListener(this);
        generalassets.setOnClickListener(this);
        llServicecenter.setOnClickListener(this);
        mineLlTransactionDetail.setOnClickListener(this);
        mineRlAccount.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        llMyCollect.setOnClickListener(this);
        myShare.setOnClickListener(this);
        myCardBag.setOnClickListener(this);
        myComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_info_identification:
                // Uses the cached score, so a verification completed after the last refresh still
                // opens the verification screen until onResume or message 1 updates it.
                if (creditScore >= 2) {
                    mineInfoIdentification.setEnabled(false);
                    tvIdentification.setText("已实名");
                } else {
                    Intent intent = new Intent(getActivity(), VerificationBankActivity.class);
                    // The "from" extra lets the verification screen know it was opened from this
                    // page.
                    intent.putExtra("from", "mine");
                    tvIdentification.setText("未实名");
                    startActivity(intent);
                }
                break;
            case R.id.mine_rl_attestation:
                Intent intent1 = new Intent(getActivity(), CreditLimitActivity.class);
                startActivity(intent1);
                MobclickAgent.onEvent(getActivity(), "mine_white");
                break;
            case R.id.mine_rl_card:
                if (creditScore < 2) {
                    ShowDialogForRealName.show(getActivity());
                } else {
                    Intent intent2 = new Intent(getActivity(), ReturnBankActivity.class);
                    startActivity(intent2);
                    MobclickAgent.onEvent(getActivity(), "mine_bankCard");
                }
                break;
            case R.id.generalassets:
                // Unlike mine_rl_card above, this case reads the live score from MyApplication.
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), TotalAssetsActivity.class));
                    MobclickAgent.onEvent(getActivity(), "mine_assets");
                }
                break;
            case R.id.ll_servicecenter:
                Intent intent4 = new Intent(getActivity(), ServiceCenter.class);
                startActivity(intent4);
                MobclickAgent.onEvent(getActivity(), "mine_service");
                break;
            case R.id.mine_ll_transaction_detail:
                Intent intent5 = new Intent(getActivity(), TransactionDetailActivity.class);
                startActivity(intent5);
                MobclickAgent.onEvent(getActivity(), "mine_transaction");
                break;
            case R.id.mine_rl_account:
                Intent intent6 = new Intent(getActivity(), AllPlanActivity.class);
                startActivity(intent6);
                MobclickAgent.onEvent(getActivity(), "mine_bill");
                break;
            case R.id.ll_my_collect:
                Intent intent7 = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent7);
                MobclickAgent.onEvent(getActivity(), "mine_collection");
                break;
            case R.id.tv_setting:
                Intent intent8 = new Intent(getActivity(), SettingActivity.class);
                // The cached score is passed along as an int extra.
                intent8.putExtra("creditScore", creditScore);
                startActivity(intent8);
                MobclickAgent.onEvent(getActivity(), "mine_setting");
                break;
            case R.id.my_share:
                showShare();
                MobclickAgent.onEvent(getActivity(), "mine_share");
                break;
            case R.id.my_Card_bag:
                Intent intent11 = new Intent(getActivity(), MyCardBagNewActivity.class);
                startActivity(intent11);
                MobclickAgent.onEvent(getActivity(), "mine_card");
                break;
            case R.id.my_Comment:
                Intent intent12 = new Intent(getActivity(), MyCommentActivity.class);
                startActivity(intent12);
                MobclickAgent.onEvent(getActivity(), "mine_discuss");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkGo requests tagged with this fragment so their callbacks don't touch views
        // that are about to be cleared.
        okGo.cancelTag(this);
        // After this, code reaching the handler through instence gets null and has to check for
        // it.
        handler = null;
        // Runs after super; it clears the bound fields, and a second unbind on the same unbinder
        // throws.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share flows started from showShare receive
        // their callback.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the share panel with a fixed link, title and description.
     */
    private void showShare() {
        ShareUtil.INSTANCE.showShare(getActivity(), "http://h5.app.example/index/index.html", "信用付", "【信用付】线上城市，逛街指南");
    }

    /**
     * Called by the generated binder when my_information is clicked; with a cached score below 2
     * it shows the real-name dialog instead.
     */
    public void onViewClicked() {
        if (creditScore >= 2) {
            startActivity(new Intent(getActivity(), MyHomePageActivity.class));
        } else {
            ShowDialogForRealName.show(getActivity());
        }
    }

    /**
     * Replaces characters at indices 3 to 6 with asterisks and copies the rest: "12345678901"
     * becomes "123****8901", and a short "12345" becomes "123**". The returned StringBuffer is
     * passed directly to setText as a CharSequence.
     */
    private StringBuffer formatMobile(String mobile) {
        char[] chars = mobile.toCharArray();
        StringBuffer mobileNum = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (i >= 3 && i <= 6) {
                mobileNum.append("*");
            } else {
                mobileNum.append(chars[i]);
            }
        }
        return mobileNum;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so returning from verification updates the page.
        creditScore = MyApplication.getCreditScore();
        // The request is asynchronous, so the labels set below appear first and the response later
        // overwrites them.
        getUserInfos();
        if (creditScore >= 2) {
            tvIdentification.setText("已实名");
            mineInfoIdentification.setClickable(false);
        } else {
            tvIdentification.setText("未认证");
        }
    }
}
