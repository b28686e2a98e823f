/*
 * Collects three images for identity checking: the front and back of an ID card and a self-taken
 * head photo. Each card side first goes to CameraActivity. A RESULT_OK return sends it to
 * ShowIdCardActivity, whose result code 33 carries an image URL into zheng_picUrl or fan_picUrl,
 * picked by biao. The head photo is taken with the system camera into outputImage, then compressed
 * and uploaded, and the returned URL is kept in zipai_url. autoIncrement counts accepted images,
 * and the next button submits all three URLs only once the count and the URLs are complete.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UpPicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.BitmapUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.cn.cyrinix.xinyongfu.view.dialog.ProgersssDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class PortraitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the two CameraActivity launches and the system camera; the same values
     * choose the branch in onActivityResult and getUserIdentificationBean.
     */
    private static final int ID_FRONT = 111;
    private static final int ID_REVERSE = 222;
    private static final int TAKE_PHOTO = 444;
    private TextView upLoading1;
    private ImageView upLoadIdFront;
    private ImageView upLoadIdReverse;
    private ImageView upLodingautodyne;
    private TextView next;
    private TextView upLoading2;
    private TextView upLoading3;
    private Uri imageUri;
    private Bitmap bitmap;
    private Bitmap getimage;
    private ProgersssDialog progressDialog;
    private static final int AUTO_DYNE = 333;
    private String zheng_picUrl;
    private String fan_picUrl;
    private String id_front_path;
    private String id_reverse;
    private ImageView photo_preview;
    private Dialog dialog;
    private Bitmap smallBitmap;
    private Bitmap reverseSmallBitmap;
    private View view;
    private Bitmap toubitmap;
    private String zipai_url;
    private File outputImage;
    private RelativeLayout ivClose;
    private String from;
    private OkGo okGo;
    private String path;
    /**
     * Routing flag for result code 33: "1" for the front side, "2" for the reverse side, and ""
     * after uploadIdentification for the head photo; it is saved in onSaveInstanceState so a
     * recreated activity can still route the result.
     */
    private String biao;
    private SweetAlertDialog sw;
    /**
     * Counts accepted images: plus one for each result code 33 and each head upload answered with
     * 200, minus one when handling a 33 result throws; retaking one side counts again, so
     * isToNextActivity also checks the three URLs.
     */
    private int autoIncrement=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the routing flag when the activity is recreated while ShowIdCardActivity is
        // open.
        if (savedInstanceState != null) {
            biao = savedInstanceState.getString("biao");
        }
        setContentView(R.layout.activity_portrait);

        /**
         * 添加到栈中
         * */
        BaseActivity.getInstance().addActivity(this);
        sw = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍后!");
        okGo = OkGo.getInstance();
        initViews();
        ViewConfiguration.get(this).getScaledTouchSlop();
        // If camera or read-storage permission is missing, onCreate returns here, so no click
        // listeners are attached and the preview dialog and its view stay null.
        if (ContextCompat.checkSelfPermission(PortraitActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortToastForCenter(PortraitActivity.this, "请去权限管理中开启相机权限和读写权限");
            return;
        }
        if (ContextCompat.checkSelfPermission(PortraitActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortToastForCenter(PortraitActivity.this, "请去权限管理中开启相机权限和读写权限");
            return;
        }
        initlistener();
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(this);
        // The inflated view is kept only so getUserIdentificationBean can look up photo_preview
        // inside it.
        view = LayoutInflater.from(this).inflate(R.layout.idcard_preview_dialog, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(false);
    }

    private void initlistener() {
        upLoadIdFront.setOnClickListener(this);
        upLoadIdReverse.setOnClickListener(this);
        upLodingautodyne.setOnClickListener(this);
        next.setOnClickListener(this);
        ivClose.setOnClickListener(this);

    }

    private void initViews() {
        next = (TextView) findViewById(R.id.next);
        upLoadIdFront = (ImageView) findViewById(R.id.upLoadIdFront);
        upLoadIdReverse = (ImageView) findViewById(R.id.upLoadIdReverse);
        upLodingautodyne = (ImageView) findViewById(R.id.upLodingautodyne);
        ivClose = (RelativeLayout) findViewById(R.id.ivClose);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // The counter, not a single upload, gates the submit; see isToNextActivity.
                isToNextActivity(autoIncrement);
                break;
            case R.id.upLoadIdFront:
                startCameraActivity(ID_FRONT);
                break;
            case R.id.upLoadIdReverse:
                startCameraActivity(ID_REVERSE);
                break;
            case R.id.upLodingautodyne:
                takeHeadPhoto();
                break;
            case R.id.ivClose:
                DialogUtils.ShowBackError(this);
                break;
        }
    }

    /**
     * The side code is both the request code and the "id_front_reverse" extra, so onActivityResult
     * receives ID_FRONT or ID_REVERSE back with CameraActivity's result.
     */
    private void startCameraActivity(int id) {
        Intent intentCamera = new Intent(PortraitActivity.this, CameraActivity.class);
        intentCamera.putExtra("id_front_reverse", id);
        startActivityForResult(intentCamera, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 33 comes back from ShowIdCardActivity, launched with request code 33,
        // carrying the uploaded image URL under the key "picUrl++"; biao decides which side it
        // belongs to.
        if (resultCode == 33) {
            autoIncrement++;
            boolean b = biao.equals("1");
            try {
                if (b) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        zheng_picUrl = bundle.getString("picUrl++");
                        // Glide is only paused when the activity is both destroyed and finishing;
                        // otherwise the URL is loaded into the side's image view.
                        if(this.isDestroyed()&&this.isFinishing()){
                            Glide.with(this).pauseRequests();
                        }else {
                            Glide.with(this).load(zheng_picUrl).into(upLoadIdFront);
                        }
                    } else {
                        // With no extras, the local file at the path handed to ShowIdCardActivity
                        // is decoded and shown instead, and no URL is stored for that side.
                        Bitmap bitmap = BitmapUtils.getimage(id_front_path);
                        upLoadIdFront.setImageBitmap(bitmap);
                    }
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        fan_picUrl = bundle.getString("picUrl++");
                        if(this.isDestroyed()&&this.isFinishing()){
                            Glide.with(this).pauseRequests();
                        }else {
                            Glide.with(this).load(fan_picUrl).into(upLoadIdReverse);
                        }
                    } else {
                        Bitmap bitmap = BitmapUtils.getimage(id_reverse);
                        upLoadIdReverse.setImageBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                // Undoes the earlier increment so a failed result does not count toward the three
                // images; a null data intent also lands here.
                autoIncrement--;
                ToastUtils.showShortToastForCenter(this, "图片加载失败,请重试");
            }
        }
        // For request code 400, camera permission is requested through AndPermission when it is
        // not already held.
        if (requestCode==400) {
            if (!AndPermission.hasPermission(this, Permission.CAMERA)){
            AndPermission.with(this).permission(Permission.CAMERA).start();
        }
        }

        // Only RESULT_OK from CameraActivity or the system camera leads to the upload step;
        // ShowIdCardActivity's code 33 is not RESULT_OK, so its result stops above.
        if (resultCode == RESULT_OK) {
            if (requestCode == ID_FRONT) {

                uploadIdentification(ID_FRONT);

            } else if (requestCode == ID_REVERSE) {

                uploadIdentification(ID_REVERSE);

            } else if (requestCode == TAKE_PHOTO) {
                uploadIdentification(TAKE_PHOTO);
            }
        }
    }

    private void uploadIdentification(int id) {
        // Cleared first so a head photo leaves biao empty, while the card branches set it again
        // below.
        biao = "";
        getUserIdentificationBean(id);
    }

    private void getUserIdentificationBean(int id) {
        photo_preview = (ImageView) view.findViewById(R.id.photo_preview);
        // Fixed file names under the external storage root, so each new capture of a side reuses
        // the same path, which is passed as "picPath" and read again by the fallback in
        // onActivityResult.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/XYF/";
        if (id == ID_FRONT) {
            biao = "1";
            Intent intent = new Intent(this, ShowIdCardActivity.class);
            id_front_path = path + "xyf_identity_card_front.jpeg";
            intent.putExtra("picPath", id_front_path);
            intent.putExtra("biao", biao);
            startActivityForResult(intent, 33);
        } else if (id == ID_REVERSE) {
            biao = "2";
            Intent intent = new Intent(this, ShowIdCardActivity.class);
            id_reverse = path + "xyf_identity_card_reverse.jpeg";
            intent.putExtra("picPath", id_reverse);
            intent.putExtra("biao", biao);
            startActivityForResult(intent, 33);
        } else if (id == TAKE_PHOTO) {
            // Rewrites the captured file in place as a smaller JPEG before the same file is
            // posted.
            compressImage(BitmapUtils.getimage(outputImage.getPath()), outputImage.getPath());
            // Multipart POST of the photo as "pic" plus the tx value; the reply body is parsed as
            // UpPicBean only when the status is 200.
            OkGo.post(UrlTestBean.UploadUrl + "/uploadPic/single.do")
                    .params("pic", new File(outputImage.getPath()))
                    .params("tx", MyApplication.getTx())
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The progress dialog is stopped before the status check, so it closes on any
                    // status that reaches onSuccess.
                    DialogUtils.stopDialogShow(PortraitActivity.this);
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        UpPicBean upPicBean = gson.fromJson(s, UpPicBean.class);
                        zipai_url = upPicBean.getUrl();
                        autoIncrement++;
                        // Glide must not be started for a destroyed activity, so the local photo
                        // is shown only while the activity is alive, and pausing is skipped once
                        // it is destroyed.
                        if(PortraitActivity.this.isDestroyed()||PortraitActivity.this.isFinishing()){
                            if (!PortraitActivity.this.isDestroyed()) {
                                Glide.with(PortraitActivity.this).pauseRequests();
                            }
                        }else {
                            Glide.with(PortraitActivity.this).load(outputImage.getPath()).into(upLodingautodyne);
                        }
                    }
                }
            });

        }
    }

    private void isToNextActivity(int num) {
        // Needs both a count of three and all three URLs; for example, front twice plus head once
        // gives a count of 3 but a null fan_picUrl, so the toast asks for the missing material.
        if (num >= 3 && zipai_url != null && zheng_picUrl != null && fan_picUrl != null) {
            // Disabled to stop repeated submits while the request runs, and enabled again in
            // onSuccess.
            next.setEnabled(false);
            // A TreeMap keeps the parameters sorted by key when RequestUtils receives them.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("userid", MyApplication.getUserId_2());
            params.put("tx", MyApplication.getTx());
            params.put("handId", zipai_url);
            params.put("idFrontUrl", zheng_picUrl);
            params.put("idBackUrl", fan_picUrl);
            String url = UrlTestBean.TestUrl + "/home/applyMoney/completeUserInfos.do";
            RequestUtils.startRequestPost(url, this, params, new RequestResultListener() {
                @Override
                public void onSuccess(String res, int tag, Response response) {
                    next.setEnabled(true);
                    // Status 200 shows the success dialog, 201 an upload-failed toast, and any
                    // other status a server-busy toast.
                    if (response.code() == 200) {
                        final Dialog dialogs = new Dialog(PortraitActivity.this, R.style.MyDialog);
                        dialogs.setCancelable(false);
                        View dialog_view = View.inflate(PortraitActivity.this, R.layout.dialog_success, null);
                        dialogs.setContentView(dialog_view);
                        TextView tv = (TextView) dialog_view.findViewById(R.id.tv);
                        tv.setText("肖像认证成功");
                        MobclickAgent.onEvent(PortraitActivity.this, "white_portrait");
                        dialog_view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The credit score 3 is set in memory and in SharedPreferences
                                // before moving on to PerFectActivity and closing this screen.
                                MyApplication.setCreditScore(3);
                                SPUtils.put(PortraitActivity.this, "CreditScore", 3);
                                dialogs.dismiss();
                                startActivity(new Intent(PortraitActivity.this, PerFectActivity.class));
                                finish();
                            }
                        });
                        dialogs.show();
                    }else if (response.code() == 201) {
                        ToastUtils.showShortToastForCenter(PortraitActivity.this, "上传失败");
                    }else {
                        ToastUtils.showShortToastForCenter(PortraitActivity.this, "服务器繁忙,请稍后重试");
                    }
                }
            });

        } else {
            Toast.makeText(PortraitActivity.this, "请补全资料再上传", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and shows the same dialog as the close button instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMyDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMyDialog() {
        DialogUtils.ShowBackError(this);
    }

    private void takeHeadPhoto() {
        // A timestamp file name gives each head photo its own file in the external cache
        // directory.
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            outputImage = new File(getExternalCacheDir(), currentTimeMillis + ".jpg");
        } else {
            ToastUtils.showShortToastForCenter(this, "请插入SD卡");
            return;
        }
        try {
            // Deleting and recreating leaves an empty file for the camera to write; an IOException
            // is only logged, and the camera is launched anyway.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(PortraitActivity.this, "net.xinyongfu.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The grant flags let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; a grant makes the three image views clickable, a denial
        // shows a notice and makes them unclickable.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                upLoadIdFront.setClickable(true);
                upLoadIdReverse.setClickable(true);
                upLodingautodyne.setClickable(true);
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("请同意相机权限")
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
                upLoadIdFront.setClickable(false);
                upLoadIdReverse.setClickable(false);
                upLodingautodyne.setClickable(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("biao", biao);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Cancels OkGo requests registered under this activity as their tag, so their callbacks do
        // not touch a destroyed screen.
        okGo.cancelTag(this);
        toubitmap = null;
    }

    /**
     * Returns a new bitmap rotated 90 degrees with filtering, so width and height swap; an 800×600
     * input gives 600×800.
     */
    public Bitmap rotateBitmap(Bitmap origin) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix m = new Matrix();
        m.setRotate(90);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, m, true);
        return newBM;
    }
    /**
     * Lowers JPEG quality in steps of 10 from 100 until the encoded size, in whole kilobytes, is
     * 100 or less, then writes those bytes to path. Integer division lets anything under 103,424
     * bytes pass; for example, 300 KB at 100 then 140 KB at 90 stops at 80 if that gives 95 KB. It
     * returns the input bitmap, or null when writing fails.
     */
    private Bitmap compressImage(Bitmap image, String path) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 进行压缩
            while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                // 重置baos即清空baos
                baos.reset();
                // Each pass clears the buffer first, so the size check sees only the latest
                // encoding.
                options -= 10;
                // 这里压缩options%，把压缩后的数据存放到baos中
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // 存放在创建的图片中
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();

            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
