/*
 * Loads the current shop's seller record from the server and shows it as read-only fields and two
 * photos, then lets the user resubmit the shop details. onCreate binds the views and calls CanShu,
 * which posts a signed request whose response feeds SetData. circle shows a blocking spinner that
 * SetData and the request's onFinish dismiss, and StartLoaction keeps the latest location in
 * mlocation. Screens started from onClick send back an address, bank card fields or a password
 * through onActivityResult. Start sends the update only after a password has come back and a
 * location is known, and on success it saves the shop name and code locally.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UpdateShopInfoMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.PersonInfoBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UpdateShopInfoBean;
import com.cn.cyrinix.xinyongfu.utils.Base642Bitmap;
import com.cn.cyrinix.xinyongfu.utils.Bitmap2Base64Utils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.MyLocation;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpdateShopInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_id;
    private ImageView iv_photo_shop;
    private ImageView iv_photo_photo;
    private LinearLayout ll_id_pwd;
    /**
     * Disk paths of the two photos written by SetData: index 0 holds the image from getBusilicense
     * and index 1 the image from getDoormap1. onClick passes them to LookBitmapActivity.
     */
    private String[] urls = new String[2];
    String two_code;
    private LinearLayout change_pay_password;
    /**
     * Becomes true only when request code 4 returns data. Start refuses to submit while it is
     * false.
     */
    private Boolean IsComplementy = false;
    private ImageView iv_back_particulars;
    private ProgressDialog myDialog;
    private EditText et_how_much;
    private EditText et_id;
    private EditText et_id_name;
    private EditText et_id_phone;
    private EditText et_id_pwd;
    private EditText et_how_address;
    private EditText et_id_zhiwei;
    private EditText et_id_sex;
    private MyLocation mLocation;
    private UserMessageBean userMessageBean;
    private Request<String> request;
    private Gson gson;
    private PersonInfoBean personInfoBean;
    private NetWorkUtils NWUtils;
    private ErrorBean EB;
    private UpdateShopInfoMessageBean USIMB;
    private UpdateShopInfoBean USIB;
    private String discount;
    /**
     * Stays null until the location listener first fires, and Start checks for that before it
     * sends anything.
     */
    public BDLocation mlocation;

    /**
     * bankcardno is first taken from the server record. Request code 3 then replaces it and fills
     * bankname and bankownername.
     */
    private String bankcardno;
    private String bankname;
    private String bankownername;
    private String passworld;
    private SharedPreferences sp_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_shop_info);
        BaseActivity.getInstance().addActivity(this);
        // Start writes the shop name and code into these preferences after a successful update.
        sp_info = this.getSharedPreferences("shop_info",
                Context.MODE_PRIVATE);
        ll_id = (LinearLayout) findViewById(R.id.ll_id);

        ll_id = (LinearLayout) findViewById(R.id.ll_id);
        ll_id_pwd = (LinearLayout) findViewById(R.id.ll_id_pwd);
        LinearLayout ll_number = (LinearLayout) findViewById(R.id.ll_number);
        ll_number.setOnClickListener(this);
        //注册商家图片
        iv_photo_shop = (ImageView) findViewById(R.id.iv_photo_shop);
        iv_photo_photo = (ImageView) findViewById(R.id.iv_photo_photo);
        iv_back_particulars = (ImageView) findViewById(R.id.iv_back_particulars);
        change_pay_password = (LinearLayout) findViewById(R.id.change_pay_password);
        // discount is read from the extras and may be null if the extra is absent. The "10.0"
        // fallback applies only when there is no intent at all.
        if (getIntent() != null) {
            discount = getIntent().getStringExtra("discount");
        } else {
            discount = "10.0";
        }
        // Sent as qrcode in Start and saved under "Code" after a successful update.
        two_code = getIntent().getStringExtra("two_code");
        et_how_much = (EditText) findViewById(R.id.et_how_much);
        et_id = (EditText) findViewById(R.id.et_id);
        et_id_name = (EditText) findViewById(R.id.et_id_name);
        et_id_phone = (EditText) findViewById(R.id.et_id_phone);
        et_id_pwd = (EditText) findViewById(R.id.et_id_pwd);
        et_how_address = (EditText) findViewById(R.id.et_how_address);
        et_id_zhiwei = (EditText) findViewById(R.id.et_id_zhiwei);
        et_id_sex = (EditText) findViewById(R.id.et_id_sex);
        NWUtils = NetWorkUtils.GetInstance();
        // circle creates myDialog, and the request's callbacks dismiss it, so the dialog must
        // exist by the time the response is delivered.
        CanShu();
        StartLoaction();
        circle();
        iv_photo_shop.setOnClickListener(this);
        iv_photo_photo.setOnClickListener(this);
        ll_id_pwd.setOnClickListener(this);
        iv_back_particulars.setOnClickListener(this);
        change_pay_password.setOnClickListener(this);
        // Used by the response callbacks of both CanShu and Start.
        gson = new Gson();

    }

    private void SetData(UserMessageBean userMessageBean1) {
        try {
            et_how_much.setText("" + userMessageBean1.getSeller().getRealname());
            et_how_address.setText("" + userMessageBean1.getSeller().getAddress());
            et_id_name.setText("" + userMessageBean1.getSeller().getLinkman());
            et_id_phone.setText("" + userMessageBean1.getSeller().getMobile());
            et_id_zhiwei.setText("" + userMessageBean1.getSeller().getLinkmanposition());
            bankcardno = "" + userMessageBean1.getSeller().getBankcardno();
            // A sex value that is empty or prints as "null" counts as 0. Code 0 shows 男, and any
            // other code shows 女.
            double sex = TextUtils.isEmpty("" + userMessageBean1.getSeller().getLinkmansex()) || "null".equals("" + userMessageBean1.getSeller().getLinkmansex()) ? 0 : (double) userMessageBean1.getSeller().getLinkmansex();
            if ((int) sex == 0) {
                et_id_sex.setText("男");
            } else {
                et_id_sex.setText("女");
            }
            // Masks the card number, keeping the first four and last four characters. For a
            // 16-digit card the loop runs i = 0..7 and adds a space at i = 0 and 4, giving " ****
            // ****". The result is "1234 **** **** 5678". A number shorter than four characters
            // throws, and the catch below handles it.
            String s = userMessageBean1.getSeller().getBankcardno().toString();
            StringBuilder vernificationBuliderP1 = new StringBuilder();
            for (int i = 0; i < s.length() - 8; i++) {
                if (i % 4 == 0) {
                    vernificationBuliderP1.append(" ");
                }
                vernificationBuliderP1.append("*");
            }
            String str = vernificationBuliderP1.toString();
            et_id.setText(s.substring(0, 4) + str + " " + s.substring(s.length() - 4));
            myDialog.dismiss();
            // Decodes the base64 image. A 300x200 scaled copy is displayed, while the full-size
            // bitmap is saved to disk for the zoom screen.
            Bitmap bitmap = Base642Bitmap.base64ToBitmap("" + userMessageBean1.getSeller().getBusilicense());
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 300, 200, false);
            iv_photo_shop.setImageDrawable(new BitmapDrawable(bitmap1));
            saveImg("yingye", bitmap);
            urls[0] = WActionBean.PhotoUrl + "yingye.png";
            Bitmap bitmap2 = Base642Bitmap.base64ToBitmap("" + userMessageBean1.getSeller().getDoormap1());
            Bitmap bitmap3 = Bitmap.createScaledBitmap(bitmap2, 300, 200, false);
            iv_photo_photo.setImageDrawable(new BitmapDrawable(bitmap3));
            saveImg("mentou", bitmap2);
            urls[1] = WActionBean.PhotoUrl + "mentou.png";
            // Making the fields non-focusable turns them into read-only display. The address and
            // card text change only through the child screens.
            et_how_much.setFocusable(false);
            et_how_address.setFocusable(false);
            et_id.setFocusable(false);
            et_id_pwd.setFocusable(false);
            et_id_zhiwei.setFocusable(false);
            et_id_name.setFocusable(false);
            et_id_sex.setFocusable(false);
            et_id_phone.setFocusable(false);

            myDialog.dismiss();
        } catch (Exception e) {
            MobclickAgent.reportError(this, e);
            myDialog.dismiss();
            Toast.makeText(UpdateShopInfoActivity.this, "请检查网络连接哦", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /*
      * 在后台线程中把图片以 PNG 格式保存到图片目录
      */
    public void saveImg(String name, Bitmap bitmap) {
        //保存图片的文件名
        final String imgName = name;
        final Bitmap bitmap2 = bitmap;
        // Compression runs on a new thread so it stays off the UI thread. The file name matches
        // the paths stored in urls. A null bitmap returns without writing, PNG ignores the quality
        // value of 90, and write errors are only printed.
        new Thread(
                new Runnable() {

                    @Override
                    public void run() {

                        File file = new File(WActionBean.PhotoUrl, imgName + ".png");
                        FileOutputStream fos = null;
                        if (bitmap2 == null) {
                            return;
                        }
                        try {
                            fos = new FileOutputStream(file);
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
    }

    /**
     * Requests the seller record for the current shop id. wSign is the uppercased MD5 of the
     * action name, the JSON parameter, "1" and WActionBean.Md5, concatenated in that order.
     */
    private void CanShu() {
        personInfoBean = null;
        /**
         * 基本参数区
         */
        personInfoBean = new PersonInfoBean();
        personInfoBean.sellerid = UserId.getShopId(this);
        request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
        request.add("wAction", WActionBean.UsersLog);
        request.add("wParam", new Gson().toJson(personInfoBean).toString());
        String str = Md5Utils.encode(WActionBean.UsersLog + new Gson().toJson(personInfoBean).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", str);
        NWUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // A body shorter than 100 characters is treated as an error payload. The toast
                // shows errorMsg without its first two characters, so "XXabc" becomes "abc".
                if (response.get().toString().length() < 100) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String error = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(UpdateShopInfoActivity.this, error, Toast.LENGTH_SHORT).show();

                } else {
                    userMessageBean = gson.fromJson(response.get().toString(), UserMessageBean.class);
                    // SetData runs only for processId "0" with a seller that has a non-empty
                    // mobile. Otherwise the spinner is closed by onFinish alone.
                    if ("0".equals(userMessageBean.getProcessId()) && null != userMessageBean.getSeller()
                            && !TextUtils.isEmpty(userMessageBean.getSeller().getMobile())) {
                        SetData(userMessageBean);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(UpdateShopInfoActivity.this, "请检查网络连接哦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
                myDialog.dismiss();
            }
        });
    }

    public void StartLoaction() {
        mLocation = new MyLocation(getApplicationContext());
        // Every location callback overwrites mlocation, and the string argument is ignored.
        mLocation.SetDataChangLinstener(new MyLocation.DataOKLinstener() {
            @Override
            public void okLinstener(String s, BDLocation bdLocation) {
                mlocation = bdLocation;
            }
        });
    }

    @Override
    public void onClick(View v) {
        //放大图片
        Intent intent = new Intent(UpdateShopInfoActivity.this, LookBitmapActivity.class);
        //这个bitmapbl为判断用
        intent.putExtra("bitmapbl", true);
        // Request codes 2, 3 and 4 must match the cases in onActivityResult.
        switch (v.getId()) {
            case R.id.ll_number:
                startActivityForResult(new Intent(UpdateShopInfoActivity.this, ItenizdActivity.class), 2);
                break;
            case R.id.ll_id:
                //银行卡号
                startActivityForResult(new Intent(UpdateShopInfoActivity.this, ReturnBankActivity.class), 3);
                break;
            case R.id.change_pay_password:
                startActivity(new Intent(UpdateShopInfoActivity.this, ChangeShopPayPassword.class));
                break;
            case R.id.iv_back_particulars:
                finish();
                break;
            case R.id.aging_pay:
                Start();
                break;
            case R.id.ll_id_pwd:
                startActivityForResult(new Intent(UpdateShopInfoActivity.this, AlterShopActivity.class), 4);
                break;
            case R.id.iv_photo_shop:
                intent.putExtra("bitmapUrl", urls[0]);
                startActivity(intent);
                break;
            case R.id.iv_photo_photo:
                intent.putExtra("bitmapUrl", urls[1]);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without data are ignored, so earlier values are kept.
        if (data != null) {
            switch (requestCode) {
                case 2:
                    //详细地址
                    et_how_address.setText("" + data.getStringExtra("address"));
                    break;
                case 3:
                    //银行卡号
                    bankcardno = data.getStringExtra("bankcardno");
                    bankname = data.getStringExtra("bankname");
                    bankownername = data.getStringExtra("bankownername");
                    // Displays the bank name and the last four digits. For a card ending in 4321
                    // the text reads "bankname:尾号 4321".
                    et_id.setText(bankname + ":" + "尾号 " + bankcardno.substring(bankcardno.length() - 4, bankcardno.length()));
                    break;
                case 4:
                    //密码
                    IsComplementy = true;
                    passworld = data.getStringExtra("passworld");
                    break;
            }
        }
    }

    /**
     * The spinner cannot be cancelled by the user and is shown immediately, so only the dismiss
     * calls in SetData and CanShu's callbacks close it.
     */
    public void circle() {
        myDialog = new ProgressDialog(this);
        //圆形进度条
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setTitle("友情提示");
        myDialog.setMessage("数据加载中，请稍后...");
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(false);

        myDialog.show();
    }

    /**
     * Builds UpdateShopInfoBean from the fields, the two displayed photos, the bank data, the
     * location and the password, then posts it with the same signing scheme as CanShu.
     */
    public void Start() {
        if (!IsComplementy) {
            Toast.makeText(UpdateShopInfoActivity.this, "请补全信息后提交", Toast.LENGTH_SHORT).show();
            return;
        }
        request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
        USIB = new UpdateShopInfoBean();
        USIB.realname = et_how_much.getText().toString().trim();
        USIB.address = et_how_address.getText().toString().trim();
        USIB.bankownername = bankownername;
        USIB.sellerid = UserId.getShopId(this);
        USIB.setUserid(UserId.getUserId(this));
        //图片转为Base64
        iv_photo_shop.setDrawingCacheEnabled(true);
        String busilicense = Bitmap2Base64Utils.bitmapToBase64(Bitmap.createBitmap(iv_photo_shop.getDrawingCache()));
        iv_photo_shop.setDrawingCacheEnabled(false);

        iv_photo_photo.setDrawingCacheEnabled(true);
        String doormap = Bitmap2Base64Utils.bitmapToBase64(Bitmap.createBitmap(iv_photo_photo.getDrawingCache()));
        iv_photo_photo.setDrawingCacheEnabled(false);
        USIB.busilicense = busilicense;
        USIB.doormap1 = doormap;
        USIB.name = et_id.getText().toString().trim();
        USIB.linkman = et_id_name.getText().toString().trim();
        USIB.mobile = et_id_phone.getText().toString().trim();
        USIB.linkmanposition = et_id_zhiwei.getText().toString().trim();
        USIB.password = Md5Utils.encode(et_id_pwd.getText().toString().trim()).toUpperCase();
        // If no location has arrived yet, the bean built so far is discarded and the user must tap
        // again later.
        if (mlocation == null) {
            Toast.makeText(UpdateShopInfoActivity.this, "正在定位，请稍后再提交", Toast.LENGTH_SHORT).show();
            return;
        }
        USIB.longitude = mlocation.getLongitude();
        USIB.latitude = mlocation.getLatitude();
        // The password finally sent is passworld from the password screen, which replaces the
        // value set earlier from et_id_pwd.
        USIB.password = passworld;
        USIB.bankcardno = bankcardno;
        USIB.linkmansex = et_id_sex.getText().toString().trim();
        USIB.qrcode = two_code;

        request.add("wParam", new Gson().toJson(USIB));
        request.add("wAction", WActionBean.UpdateShopInfo);
        // The signature serializes USIB again. The bean has not changed since the wParam line, so
        // both JSON strings match.
        String str = Md5Utils.encode(WActionBean.UpdateShopInfo + new Gson().toJson(USIB).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", str);
        NWUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                Toast.makeText(UpdateShopInfoActivity.this, "正在上传，请稍候...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                if (response.get().toString().length() < 100) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    String error = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(UpdateShopInfoActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    USIMB = gson.fromJson(response.get().toString(), UpdateShopInfoMessageBean.class);
                    // On processId "0", the trimmed shop name and two_code are saved under
                    // "sellerName" and "Code", each with its own commit.
                    if (USIMB.getProcessId().equals("0")) {
                        String a = et_how_much.getText().toString().trim();
                        sp_info.edit().putString("sellerName", a).commit();
                        sp_info.edit().putString("Code", two_code).commit();
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(UpdateShopInfoActivity.this, "上传失败，请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key event. All other keys go to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
