/*
 * Shows a help screen with contact details. After Butter Knife binds the views, onCreate starts
 * animations on five round images, registers click handlers and requests contact info for the
 * current user. The request callback stores a ServiceCenterBean in a field and copies its
 * getServers, getWechat, getNet, getEmail and getQQ values into text views. onClick reads the same
 * field to show a dial dialog, open the website or compose an email, and those three actions do
 * nothing until the field has been filled. The three Tencent listener methods have empty bodies.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ServiceCenterBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * 帮助中心
 */
public class ServiceCenter extends BaseActivity implements View.OnClickListener, IUiListener {
    /**
     * Package-private rather than private so the view binder in the same package can assign them
     * directly; all are null before bind and after unbind.
     */
    RelativeLayout ivBack;
    RelativeLayout linearLayout;
    CircleImageView ivPhotoMain;
    CircleImageView ivRotate1;
    CircleImageView ivRotate2;
    CircleImageView ivRotate3;
    CircleImageView ivRotate4;
    LinearLayout kefuRexian;
    LinearLayout guanfangService;
    LinearLayout guanfangWangzhan;
    LinearLayout gongsiYouxiang;
    LinearLayout guanfangQq;
    TextView service_mobile;
    TextView whect_name;
    TextView official_website;
    TextView company_mail;
    TextView tv_QQ;
    /**
     * Stays null until the info request returns a 200 response that parses; the click handlers
     * test it before use.
     */
    private ServiceCenterBean serviceCenterBean;
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout, and initview's listeners need the fields it assigns.
        setContentView(R.layout.service_center);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        // Each corner image gets its own animation resource, run with a linear interpolator so its
        // speed stays constant.
        this.setAnimation(R.id.iv_rotate1,R.anim.certification_success);
        this.setAnimation(R.id.iv_rotate2,R.anim.certification_success1);
        this.setAnimation(R.id.iv_rotate3,R.anim.certification_success2);
        this.setAnimation(R.id.iv_rotate4,R.anim.certification_success4);
        // Looks the centre image up by id again instead of using the bound field; both refer to
        // the same view.
        CircleImageView ivPhotoMain = (CircleImageView) findViewById(R.id.iv_photo_main);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.certification_success3);
        LinearInterpolator lin = new LinearInterpolator();  //匀速转的动画显示
        operatingAnim.setInterpolator(lin);
        // The 1000 ms start offset makes the centre image begin one second after its start time,
        // unlike the four corner images.
        operatingAnim.setStartOffset(1000);//设置一个initalOffset属性
        ivPhotoMain.setAnimation(operatingAnim);
        initlistener();
        // The request starts after the listeners are registered, so a tap that arrives before the
        // reply reaches onClick while the bean is still null.
        StartWork();

    }

    private void StartWork() {
        // A TreeMap keeps parameters ordered by key; here it holds only userid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl+ "/public7/getourinfo.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int id, Response response) {
                // Only a 200 reply is used; other codes leave the text views as the layout defined
                // them.
                if (response.code() == 200) {
                    serviceCenterBean = new Gson().fromJson(string, ServiceCenterBean.class);
                    if (serviceCenterBean != null) {
                        service_mobile.setText(serviceCenterBean.getServers());
                        whect_name.setText(serviceCenterBean.getWechat());
                        official_website.setText(serviceCenterBean.getNet());
                        company_mail.setText(serviceCenterBean.getEmail());
                        tv_QQ.setText(serviceCenterBean.getQQ());
                    }
                }
            }
        });

    }

    /**
     * The back button and the five rows share the single onClick below, which dispatches on the
     * view id.
     */
    private void initlistener() {
        ivBack.setOnClickListener(this);
        kefuRexian.setOnClickListener(this);
        guanfangQq.setOnClickListener(this);
        guanfangService.setOnClickListener(this);
        guanfangWangzhan.setOnClickListener(this);
        gongsiYouxiang.setOnClickListener(this);
    }

    /**
     * 添加动画
     */
    private void setAnimation(int view,int viewAnim) {
        // Each call loads a fresh Animation, so every view gets its own instance and timing.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, viewAnim);
        LinearInterpolator lin = new LinearInterpolator();  //匀速转的动画显示
        operatingAnim.setInterpolator(lin);
        // The int parameter is a view id, resolved here against this activity's layout.
        ServiceCenter.this.findViewById(view).setAnimation(operatingAnim);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case fall through, and the click is ignored.
        switch (v.getId()) {
            case R.id.iv_back:           //返回键
                finish();
                break;
            case R.id.kefu_rexian:        //客服热线
                // Before the info request succeeds there is no number, so the tap does nothing
                // rather than show an empty dialog.
                if (serviceCenterBean == null) {
                    break;
                }
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("联系客服");
                alertDialog.setMessage(serviceCenterBean.getServers());
                alertDialog.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call, so no call permission is needed.
                        intent.setAction(Intent.ACTION_DIAL);
                        // The number is read from the bean when the button is pressed; a value of
                        // 4001234567, for example, becomes the URI tel:4001234567.
                        Uri data = Uri.parse("tel:"+serviceCenterBean.getServers());
                        intent.setData(data);
                        ServiceCenter.this.startActivity(intent);
                    }
                });
                alertDialog.show();
                break;
            case R.id.guanfang_service:     //联系官方客服
                startActivity(new Intent(this, GuanfangService.class));
                break;
            case R.id.guanfang_wangzhan:       //官方网站
                if (serviceCenterBean == null) {
                    break;
                }
                // The website string goes to Uri.parse unchanged, and ACTION_VIEW opens it in
                // whatever app handles that URI.
                Uri uri = Uri.parse(serviceCenterBean.getNet());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;


            case R.id.gongsi_youxiang:        //公司邮箱
                if (serviceCenterBean == null) {
                    break;
                }
                Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                intent1.setType("message/rfc822");

                // EXTRA_EMAIL takes an array of recipients; here it holds the single company
                // address, with an empty subject and body for the user to fill in.
                String[] emailReciver = new String[]{serviceCenterBean.getEmail()};
                String emailSubject = "";
                String emailBody = "";
                intent1.putExtra(android.content.Intent.EXTRA_EMAIL, emailReciver);
                intent1.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                intent1.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
                // Wrapping the intent in a chooser shows the app picker each time instead of going
                // straight to a saved default.
                startActivity(Intent.createChooser(intent1, "Select email application."));

                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the Tencent instance after the base class has seen
        // it.
        mTencent.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * IUiListener callbacks required by the interface; none of them takes any action.
     */
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
