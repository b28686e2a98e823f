/*
 * Shows the personal center screen. It reads a name, avatar url, mobile number and credit score
 * from the launching intent and fills the header from them; when the mobile is present it hides
 * the approve hint, and when it is absent it hides the avatar, phone and name. Taps on the entries
 * open other screens. The QR code and shop entries are gated on a credit score of at least 2;
 * below that they show a dialog offering real-name certification. The shop entry also checks the
 * isLogShop flag in the "ID" preferences.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UserPhone;
import com.cn.cyrinix.xinyongfu.utils.ApproveUtil;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCenterActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout my_information;
    private LinearLayout my_erweima, my_xiaoxi;
    private TextView tv_phoneNumber, name_approve;
    private CircleImageView touxiang;
    private String phone;
    /**
     * Preferences file "ID", read in onClick for the isLogShop flag.
     */
    private SharedPreferences UserSp;
    private boolean identification1;
    private LinearLayout shop_shenqing;

    TextView tvApprove;
    /**
     * Read once from the creditScore extra and defaulting to 0, so a launch without that extra
     * counts as below the threshold of 2.
     */
    private int creditScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.getInstance().addActivity(this);
        setContentView(R.layout.mycenter);
        // Must run after setContentView so tv_approve can be found; it sets tvApprove, which the
        // mobile branch below relies on.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Fade());
        }
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);
        // getStringExtra yields null for a missing extra, and the isEmpty check below treats null
        // and "" alike.
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        String mobile = getIntent().getStringExtra("mobile");

        my_information = (RelativeLayout) findViewById(R.id.my_information);
        my_erweima = (LinearLayout) findViewById(R.id.my_erweima);
        my_xiaoxi = (LinearLayout) findViewById(R.id.my_xiaoxi);
        shop_shenqing = (LinearLayout) findViewById(R.id.shop_shenqing);
        tv_phoneNumber = (TextView) findViewById(R.id.tv_phoneNumber);
        name_approve = (TextView) findViewById(R.id.name_approve);
        touxiang = (CircleImageView) findViewById(R.id.touxiang);
        phone = UserPhone.getUserPhone(this);
        if (getIntent() != null) {
            creditScore = getIntent().getIntExtra("creditScore", 0);
        }
        my_information.setOnClickListener(this);
        my_erweima.setOnClickListener(this);
        my_xiaoxi.setOnClickListener(this);
        shop_shenqing.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // When mobile is null or empty, the header views are hidden instead of filled, and
        // tvApprove stays visible.
        if (!TextUtils.isEmpty(mobile)) {
            //头像和名称
            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), url, touxiang, R.drawable.touxiang);
            tv_phoneNumber.setText(mobile);
            name_approve.setText(name);
            tvApprove.setVisibility(View.GONE);
        } else {
            touxiang.setVisibility(View.GONE);
            tv_phoneNumber.setVisibility(View.GONE);
            name_approve.setVisibility(View.GONE);
        }
    }

    private void setPhoneAndName(String name) {
        // Masks the middle of the stored phone, for example 13812345678 becomes 138 + **** + 5678.
        // The phone needs at least 7 characters, otherwise substring throws; the masked text also
        // replaces the phone field.
        phone = phone.substring(0, 3) + "****" + phone.substring(7);
        tv_phoneNumber.setText(phone + "");
        name_approve.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_information://基本信息
                startActivityWithAnimation(MyHomePageActivity.class);
                break;

            case R.id.my_erweima://我的二维码
                // A score of 2 or more opens the QR screen; 0 or 1, including the default when the
                // extra was missing, prompts certification instead.
                if (creditScore >= 2) {

                    startActivityWithAnimation(new Intent(this, My_QR_codeActivity.class));
                } else {
                    startDialog();
                }
                break;

            case R.id.my_xiaoxi://消息通知
                startActivityWithAnimation(new Intent(this, ViewPagerActivity.class));
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.shop_shenqing://店铺管理
                // isLogShop reads as false when the preference was never written.
                boolean isLogShop = UserSp.getBoolean("isLogShop", false);
                int creditScore1 = creditScore;
                // Below 2 the certification dialog shows. At 2 or more the shop screen opens only
                // while isLogShop is false; when it is true, nothing happens.
                if (creditScore1 < 2) {
                    startDialog();
                } else {
                    if (!isLogShop) {
                        startActivityWithAnimation(new Intent(this, ShopActivity.class));
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks whether to go to real-name certification. Confirming opens CertificationActivity with
     * the extra key set to "123", and cancelling only dismisses the dialog.
     */
    private void startDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent =new Intent(MyCenterActivity.this, CertificationActivity.class);
                intent.putExtra("key","123");
                startActivityWithAnimation(intent);
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.setMessage("是否去实名认证?");
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //查询实名认证状态
    private void query() {
        // Asks ApproveUtil for the certification state through the listener; state 1 sets
        // identification1 to false, and any other value sets it to true.
        new ApproveUtil().approve(this, new ApproveUtil.ApproveListener() {
            @Override
            public void state(int state) {
                switch (state) {
                    case 1:
                        identification1 = false;
                        break;

                    default:
                        identification1 = true;
                        break;
                }
            }
        });
    }
}
