/*
 * Shows the user's repayment bank cards in a RecyclerView. The cards are fetched into mData every
 * time the screen resumes, and a footer row leads to the add-card screen. A long press on a card
 * opens a confirm dialog that sends a delete request; on success, a second dialog clears mData and
 * reloads the list when the user confirms it. Resuming also refreshes the Sina account status kept
 * in MyApplication. ButterKnife binding in onCreate must come before inilistener, which uses the
 * bound views.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.MineCardListAdapter;
import com.cn.cyrinix.xinyongfu.adapter.SinaBankCardsAdapter;
import com.cn.cyrinix.xinyongfu.bean.BankcardsBean;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.JumpSinaBean;
import com.cn.cyrinix.xinyongfu.bean.SinaCardStatus;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.ListUtil;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.cn.cyrinix.xinyongfu.widget.BFCardListData;
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle;
import com.cn.cyrinix.xinyongfu.widget.SinaCardStatePop;
import com.cn.cyrinix.xinyongfu.widget.SinaCardStateSecondPop;
import com.cn.cyrinix.xinyongfu.widget.SinaCardStateThirdPop;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//还款银行卡
public class ReturnBankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index of the row that is dropped from mData when a started screen returns result code 11.
     */
    private int curr_position;

    /**
     * Footer row shown after the card rows; tapping it opens the add-card screen after a
     * credit-score check.
     */
    private View footView;


    RelativeLayout ivBack;
    TextView titleCard;
    ImageView returnTvAdd;
    RelativeLayout returnLlTitle;
    private OkGo okGo;
    private Gson gson;
    private RecyclerView lvReturnBank;

    private int page = 1;//页码
    private String userName;
    private MineCardListAdapter mAdapter;
    private List<BankcardsBean.ListBean> list = new ArrayList<>();
    private SinaBankCardsAdapter sinaBankCardsAdapter;//新浪银行卡适配器

    /**
     * This is the same list object the adapter renders. It must be changed in place (clear,
     * addAll, remove) and followed by notifyDataSetChanged, never reassigned, or the adapter keeps
     * showing the old list.
     */
    private List<BFCardListData> mData = new ArrayList<>();//新网数据
    private BankcardsBean bankcardsBean;//老接口银行卡信息
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_bank);
        BaseActivity.getInstance().addActivity(this);
        // Fills ivBack, titleCard, returnTvAdd and returnLlTitle through the generated binder. It
        // has to run after setContentView so the ids exist in the layout.
        ButterKnife.bind(this);

        okGo = OkGo.getInstance();
        gson = new Gson();
        lvReturnBank = findViewById(R.id.lv_return_bank);
        lvReturnBank.setLayoutManager(new LinearLayoutManager(this));

        // Inflated without a parent because the adapter attaches it as its footer below.
        footView = LayoutInflater.from(this).inflate(R.layout.returnbank_footer, null);
        // The adapter receives mData itself, not a copy, so it shows whatever the list holds after
        // each notify.
        mAdapter = new MineCardListAdapter(this, R.layout.item_retuencard, mData);
        lvReturnBank.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(lvReturnBank);
        mAdapter.addFooterView(footView);

        // The position i indexes mData for the pressed card, because the footer comes after all
        // card rows.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, final int i) {
                final Dialog dialog = new Dialog(ReturnBankActivity.this, R.style.MyDialog);
                View mView = LayoutInflater.from(ReturnBankActivity.this).inflate(R.layout.delete_card_dialog, null);
                Window window = dialog.getWindow();
                // Touches outside the dialog do not close it, so the user has to pick delete or
                // cancel.
                dialog.setCanceledOnTouchOutside(false);
                // Android requires window features to be requested before content is set, so this
                // call must stay above setContentView.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(mView);
                mView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the pressed row's card number and supportKind as cardno and
                        // channel. The list itself only changes after the success dialog is
                        // confirmed.
                        RequestDelete(mData.get(i).getBankcard(),mData.get(i).getSupportKind());
                        dialog.dismiss();
                    }
                });
                mView.findViewById(R.id.abolish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A credit score below 2 (for example 0 or 1) shows the real-name prompt. A score
                // of 2 or more opens AddBankActivity with type "11" and request code 22.
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(ReturnBankActivity.this);
                    return;
                } else {
                    Intent intent = new Intent(ReturnBankActivity.this, AddBankActivity.class);
                    intent.putExtra("type", "11");
                    startActivityForResult(intent, 22);
                }
            }
        });
        // Runs last, after ButterKnife.bind has filled ivBack and returnTvAdd.
        inilistener();


    }

    //新网删除
    private void RequestDelete(String id,String channel) {

        // TreeMap keeps the parameters sorted by key, so cardno always comes before channel.
        TreeMap<String, String> requestMap = new TreeMap<>();

        requestMap.put("cardno", id);//银行卡号
        requestMap.put("channel", channel);//渠道类型

        String url = UrlTestBean.TestUrl + "/b2c/tpay/colse";

        // The three callbacks handle success, failure and a no-argument case. Only success does
        // anything: it opens the confirmation dialog. On failure the list stays as it is.
        NetUtil.INSTANCE.get(url, this, requestMap, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {

                    dialog();
                return null;
            }
        }, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {

                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {

                return null;
            }
        });



    }

    /**
     * The OK button clears mData and calls getBankCardInfo, which clears and notifies again before
     * its request. The list therefore shows empty until the response arrives.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_success, null);
        dialog.setContentView(view);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("删除成功");
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mData.clear();
                getBankCardInfo();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the last four characters; for example, "6222021234567890" gives "7890". A string
     * shorter than four characters makes substring throw StringIndexOutOfBoundsException.
     */
    private String formatBankCard(String str) {
        String strs = str.substring(str.length() - 4, str.length());
        return strs;
    }


    //获取新浪状态
    private void getSinaCardStatus() {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.userId);

        RequestUtils.Get(UrlTestBean.TestUrl + "/home/sinaStatus.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                // Parses the whole response body as SinaCardStatus and stores its status in the
                // application singleton.
                SinaCardStatus sinaCardStatus = new Gson().fromJson(result, SinaCardStatus.class);
                MyApplication.getInstance().setSinaStatus(sinaCardStatus.getStatus());
            }
        });

    }

    //获取银行卡信息
    private void getBankCardInfo() {

        // Clearing and notifying before the request removes stale rows at once, so the response is
        // not appended to old cards.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("channel", "8");
        map.put("routetype", "1");
        String url = UrlTestBean.TestUrl + "/b2c/tpay/cardList";

        NetUtil.INSTANCE.getJsonArray(url, this, map, BFCardListData.class, new Function1<BaseRep<List<BFCardListData>>, Unit>() {
            @Override
            public Unit invoke(BaseRep<List<BFCardListData>> listBaseRep) {
                // New rows are appended, then the combined list goes through
                // ListUtil.INSTANCE.distinct and the result replaces mData's contents. This
                // matters when two loads overlap, such as onActivityResult and the onResume that
                // follows, and both responses append.
                mData.addAll(listBaseRep.getData());

                List<BFCardListData> nettyList = ListUtil.INSTANCE.distinct(mData);

                mData.clear();

                mData.addAll(nettyList);

                mAdapter.notifyDataSetChanged();
                return null;
            }
        }, new Function1<BaseRep<List<BFCardListData>>, Unit>() {
            @Override
            public Unit invoke(BaseRep<List<BFCardListData>> listBaseRep) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });


    }

    /**
     * Walks the cards in order and shows a popup only for the first card whose cardStatus is "0",
     * "2" or "3", then returns, so at most one popup appears. Other statuses are passed over. A
     * null status throws NullPointerException at equals.
     */
    private void showStatePop(List<BankcardsBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCardStatus().equals("0")) {
                new SinaCardStatePop(ReturnBankActivity.this)
                        .setOnNextClick(new Function1<SinaCardStatePop, Unit>() {
                            @Override
                            public Unit invoke(SinaCardStatePop sinaCardStatePop) {
                                sinaCardStatePop.dismiss();
                                return null;
                            }
                        })
                        .setNeedPopupFade(false)
                        .showPopupWindow();
                return;

            } else if (list.get(i).getCardStatus().equals("2")) {

                // For status "2", the popup's next button requests the password-setting jump. An
                // HTTP 200 body is read as JumpSinaBean and its url is opened in
                // SetSinaPayPassworldActivity. Any other code shows the server message, and its
                // button closes this screen.
                new SinaCardStateSecondPop(ReturnBankActivity.this)
                        .setNextClick(new Function1<SinaCardStateSecondPop, Unit>() {
                            @Override
                            public Unit invoke(SinaCardStateSecondPop sinaCardStateSecondPop) {
                                sinaCardStateSecondPop.dismiss();
                                final TreeMap<String, String> map1 = new TreeMap<>();
                                map1.put("userid", MyApplication.userId);
                                RequestUtils.Get(UrlTestBean.TestUrl + "/sina/gosetPassWrold.do", ReturnBankActivity.this, map1, new RequestResultListener() {
                                    @Override
                                    public void onSuccess(String result, int id, Response response) {
                                        if (response.code() == 200) {
                                            JumpSinaBean jumpSinaBean = new Gson().fromJson(result, JumpSinaBean.class);
                                            Intent intent = new Intent(ReturnBankActivity.this, SetSinaPayPassworldActivity.class);
                                            intent.putExtra("jumpUrl", jumpSinaBean.getUrl());
                                            startActivity(intent);
                                        } else {
                                            MessageBean sinaResult = new Gson().fromJson(result, MessageBean.class);
                                            new CenterToastSingle(ReturnBankActivity.this)
                                                    .setContentText(sinaResult.getMsg())
                                                    .setBtnText("确定")
                                                    .setOnClick(new Function1<CenterToastSingle, Unit>() {
                                                        @Override
                                                        public Unit invoke(CenterToastSingle centerToastSingle) {
                                                            centerToastSingle.dismiss();
                                                            finish();
                                                            return null;
                                                        }
                                                    })
                                                    .show();
                                        }

                                    }
                                });
                                return null;
                            }
                        })
                        .setNeedPopupFade(false)
                        .showPopupWindow();
                return;

            } else if (list.get(i).getCardStatus().equals("3")) {
                // For status "3", HTTP 200 opens the returned url just as for status "2". Only 201
                // shows the message, and it refreshes the status before closing; other codes do
                // nothing.
                new SinaCardStateThirdPop(ReturnBankActivity.this)
                        .setNextClick(new Function1<SinaCardStateThirdPop, Unit>() {
                            @Override
                            public Unit invoke(SinaCardStateThirdPop sinaCardStateThirdPop) {
                                sinaCardStateThirdPop.dismiss();
                                final TreeMap<String, String> map1 = new TreeMap<>();
                                map1.put("userid", MyApplication.userId);
                                RequestUtils.Get(UrlTestBean.TestUrl + "/sina/goSinacontractDeduct.do", ReturnBankActivity.this, map1, new RequestResultListener() {
                                    @Override
                                    public void onSuccess(String result, int id, Response response) {
                                        if (response.code() == 200) {
                                            JumpSinaBean jumpSinaBean = new Gson().fromJson(result, JumpSinaBean.class);
                                            Intent intent = new Intent(ReturnBankActivity.this, SetSinaPayPassworldActivity.class);
                                            intent.putExtra("jumpUrl", jumpSinaBean.getUrl());
                                            startActivity(intent);
                                        } else if (response.code() == 201) {
                                            MessageBean sinaResult = new Gson().fromJson(result, MessageBean.class);
                                            new CenterToastSingle(ReturnBankActivity.this)
                                                    .setContentText(sinaResult.getMsg())
                                                    .setBtnText("确定")
                                                    .setOnClick(new Function1<CenterToastSingle, Unit>() {
                                                        @Override
                                                        public Unit invoke(CenterToastSingle centerToastSingle) {
                                                            centerToastSingle.dismiss();
                                                            // Posted as a plain String event, so it reaches
                                                            // EventBus subscribers whose parameter type is
                                                            // String.
                                                            EventBus.getDefault().post("refreshSinaStatus");
                                                            finish();
                                                            return null;
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                });
                                return null;
                            }
                        })
                        .setNeedPopupFade(false)
                        .showPopupWindow();
                return;
            }

        }

    }

    /**
     * Needs non-null bound views, so it has to run after ButterKnife.bind.
     */
    private void inilistener() {
        ivBack.setOnClickListener(this);
        returnTvAdd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the first one after onCreate, and each return from AddBankActivity
        // or the help page. On return it runs right after onActivityResult.
        getBankCardInfo();
        getSinaCardStatus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.return_add_card) {
            Intent intent = new Intent(this, AddBankActivity.class);
            intent.putExtra("type", "11");
            startActivityForResult(intent, 22);
        } else if (id == R.id.return_tv_add) {
            // Opens the bank-card help page in LoadH5Activity and records a Umeng analytics event
            // for the tap.
            Intent intent1 = new Intent(this, LoadH5Activity.class);
            intent1.putExtra("titleText", "安全卡常见问题");
            intent1.putExtra("loadUrl", UrlTestBean.TestUrl+"/html/commonPro/safetyCard.html");
            startActivity(intent1);
            MobclickAgent.onEvent(this, "bankCard_common");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. Code 22 clears the list, drops the
        // RecyclerView's laid-out children and fetches the cards again. Code 11 removes a single
        // row.
        if (resultCode == 22) {

            mData.clear();
            lvReturnBank.removeAllViewsInLayout();
            getBankCardInfo();
        } else if (resultCode == 11) {
            // remove(int) throws IndexOutOfBoundsException when curr_position is not below the
            // list size, for example when mData is empty.
            mData.remove(curr_position);
            mAdapter.notifyDataSetChanged();
        }


    }
}
