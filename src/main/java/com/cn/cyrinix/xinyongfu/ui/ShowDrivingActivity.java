/*
 * Shows a preview of a driving-licence photo and lets the user retake it with the system camera or
 * upload it. A retake writes into a fixed cache file shared through a FileProvider, and
 * onActivityResult then reloads the preview from that file. Upload is a two-step chain: upPic
 * posts the image file, then uploadLicenceUrl sends the returned url with the user's ids, and the
 * screen closes with result 33. Camera permission is requested on creation; if it is refused, a
 * settings dialog is shown, and its return is handled under request code 400.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UpPicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.BitmapUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class ShowDrivingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView photo_preview;
    private RelativeLayout ivClose;
    private Button bt_rephotograph;
    private Button bt_uploading;
    /**
     * Path of the photo to upload; it starts as the "picPath" extra and is replaced by the camera
     * output file once a retake returns.
     */
    private String picPath;
    /**
     * Fixed capture file in the external cache, reused by every retake and read back in
     * onActivityResult.
     */
    private File outputImage;
    private String biao;
    private Uri imageUri;
    private String path;
    /**
     * Address returned by the picture upload; it stays null until upPic succeeds and is sent back
     * to the caller in onBackPressed.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driviing_preview_dialog);
        initview();
        initlistener();
        if (getIntent() != null) {
            picPath = getIntent().getStringExtra("picPath");
            biao = getIntent().getStringExtra("biao");
        }
        // The preview is loaded only when a path was passed; otherwise the image view keeps its
        // layout default.
        if (!TextUtils.isEmpty(picPath)) {
            Bitmap bitmap = BitmapUtils.getimage(picPath);
            photo_preview.setImageBitmap(bitmap);
        }
        //请求相机权限
         AndPermission.with(this)
                 .permission(Permission.CAMERA)
                 .callback(new PermissionListener() {
                     @Override
                     public void onSucceed(int requestCode, List<String> grantedPermissions) {
                     }

                     @Override
                     public void onFailed(int requestCode, List<String> deniedPermissions) {
                         // The failure callback re-checks the permission and, if it is still
                         // missing, opens the system settings dialog under request code 400, which
                         // onActivityResult handles.
                         if (!AndPermission.hasPermission(ShowDrivingActivity.this, Permission.CAMERA)) {
                             AndPermission.defaultSettingDialog(ShowDrivingActivity.this, 400)
                                     .setTitle("权限申请失败")
                                     .setMessage("拒绝相机权限将无法拍摄照片,请同意")
                                     .setPositiveButton("好,去设置")
                                     .show();
                         }
                     }
                 }).start();
    }

    private void initlistener() {
        bt_rephotograph.setOnClickListener(this);
        bt_uploading.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void initview() {
        photo_preview = findViewById(R.id.photo_preview);
        ivClose = findViewById(R.id.ivClose);
        bt_rephotograph = findViewById(R.id.bt_rephotograph);
        bt_uploading = findViewById(R.id.bt_uploading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_rephotograph:
                //重拍
                outputImage = new File(getExternalCacheDir(), "driver_linsence.jpg");
                // Any earlier capture at this fixed path is deleted and a fresh empty file is
                // created, so every retake writes to the same file; a creation failure is only
                // logged.
                try {
                    if (outputImage.exists()) {
                        outputImage.delete();
                    }
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 开启系统相机的Action
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "net.xinyongfu.fileprovider", outputImage);
                } else {
                    imageUri = Uri.fromFile(outputImage);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Read and write grants let the camera app write the photo into the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Request code 55 is matched in onActivityResult to show the new picture.
                startActivityForResult(intent, 55);
                break;
            case R.id.bt_uploading:
                //上传
                upPic(picPath);
                break;
            case R.id.ivClose:
                onBackPressed();
                break;
        }
    }

    private void upPic(String picPath) {
        DialogUtils.showDialogForLoading(ShowDrivingActivity.this, "请稍后");
        // Posts the file as the multipart field "pic"; on HTTP 200 the url from the JSON body is
        // saved, the loading dialog is closed, and the url is then registered with the licence
        // endpoint.
        OkGo.post("https://app.upload-service.example/uploadPic/single.do").params("pic", new File(picPath)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    UpPicBean upPicData = new Gson().fromJson(s, UpPicBean.class);
                    url = upPicData.getUrl();
                    DialogUtils.stopDialogShow(ShowDrivingActivity.this);
                    ToastUtils.showShortToastForCenter(ShowDrivingActivity.this, "上传成功");
                    uploadLicenceUrl(url);
                }
            }
        });
    }

    private void uploadLicenceUrl(String url) {
        // The url and the user's tx and userid values from MyApplication go into a TreeMap, so
        // they are sent in key order.
        TreeMap treeMap = new TreeMap();
        treeMap.put("url", url);
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("userid", MyApplication.getUserId_2());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/increaseMoney/uploadLicenceUrl.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int i, Response response) {
                if (response.code() == 200) {
                    // Result code 33 with no extras tells the caller that the licence url was
                    // stored on the server.
                    setResult(33);
                    finish();
                } else {
                    ToastUtils.showShortToastForCenter(ShowDrivingActivity.this, "上传失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the preview from the capture file and points picPath at it, so a following
        // upload sends the retaken photo.
        if (requestCode == 55) {
            Bitmap bitmap = BitmapUtils.getimage(outputImage.getPath());
            photo_preview.setImageBitmap(bitmap);
            picPath = outputImage.getPath();
        }

        // On return from the settings screen (code 400), the camera permission is requested again
        // if it is still absent.
        if (requestCode == 400) {
            if (!AndPermission.hasPermission(this, Permission.CAMERA)) {
                AndPermission.with(this)
                        .permission(Permission.CAMERA)
                        .start();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // For request code 1, a grant opens the gallery picker; otherwise a toast asks for
                // the camera permission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "请开启摄像头权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // The gallery result comes back under request code 777.
        startActivityForResult(intent, 777); // 打开相册
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        // Returns code 33 with the uploaded url under the key "picUrl++"; the value is null if no
        // upload has finished.
        setResult(33, intent.putExtra("picUrl++", url));
        finish();
    }
}
