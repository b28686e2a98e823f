/*
 * Shows a preview of an ID-card photo, front or reverse side as chosen by the "biao" extra, and
 * lets the user retake it or upload it. A retake starts CameraActivity with a side code that also
 * serves as the request code. On a successful return, getUserIdentificationBean reloads that
 * side's image from a fixed external-storage file, rotates it 90 degrees and makes it the upload
 * path. upPic posts the current file and, on success, returns its url to the caller with result
 * 33.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UpPicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.utils.BitmapUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class ShowIdCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The side codes are used both as the extra passed to CameraActivity and as the request code,
     * so the result tells which side was shot.
     */
    private static final int ID_FRONT = 111;
    private static final int ID_REVERSE = 222;
    private ImageView photo_preview;
    private RelativeLayout ivClose;
    private Button bt_rephotograph;
    private Button bt_uploading;
    private String picPath;
    private String biao;
    private Bitmap frontImage;//身份证正面Bitmap
    private Bitmap reverseImage;//身份证反面Bitmap
    private String path;
    /**
     * The rotated bitmap currently shown; it is kept so it can be recycled when the next capture
     * replaces it.
     */
    private Bitmap currentBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_preview_dialog);
        initview();
        initlistener();
        if (getIntent() != null) {
            picPath = getIntent().getStringExtra("picPath");
            biao = getIntent().getStringExtra("biao");
        }
        if (!TextUtils.isEmpty(picPath)) {
            // Clears any current image before decoding the passed file at reduced size and
            // rotating it 90 degrees for display.
            if (photo_preview.getDrawable() != null) {
                photo_preview.setImageBitmap(null);
            }
            Bitmap bitmap = BitmapUtils.getSmallBitmap(picPath);
            Bitmap bitmap1 = BitmapUtils.rotaingImageView(90, bitmap);
            photo_preview.setImageBitmap(bitmap1);
        }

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
                // "1" selects the front side; any other value selects the reverse.
                if (biao.equals("1")) {
                    startCameraActivity(ID_FRONT);
                } else {
                    startCameraActivity(ID_REVERSE);
                }
                break;
            case R.id.bt_uploading:
                //上传
                upPic(picPath);
                break;
            case R.id.ivClose:
                finish();
                break;
        }
    }

    private void startCameraActivity(int code) {
        Intent intent = new Intent(ShowIdCardActivity.this, CameraActivity.class);
        intent.putExtra("id_front_reverse", code);
        startActivityForResult(intent, code);
    }

    private void upPic(String picPath) {
        // On HTTP 200 the uploaded image url is returned to the caller with result code 33 under
        // "picUrl++", and the screen closes.
        OkGo.post(UrlTestBean.UploadUrl + "/uploadPic/single.do").params("pic", new File(picPath)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    UpPicBean upPicData = new Gson().fromJson(s, UpPicBean.class);
                    String url = upPicData.getUrl();
                    Intent intent = new Intent();
                    setResult(33, intent.putExtra("picUrl++", url));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful captures reload the preview; a cancelled return leaves the current
        // picture and picPath unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ID_FRONT) {
                //身份证正面拍摄完成
                uploadIdentification(ID_FRONT);
            } else if (requestCode == ID_REVERSE) {
                //身份证反面拍摄完成
                LogUtil.e("onActivityResult", "onActivityResult");
                uploadIdentification(ID_REVERSE);
            }
        }
    }

    private void uploadIdentification(final int idFront) {
        getUserIdentificationBean(idFront);
    }

    private void getUserIdentificationBean(int idFront) {
        // Reads the captured image from a fixed file under the external storage XYF directory,
        // with one file name per side, rotates it 90 degrees, shows it and makes it the upload
        // path.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/XYF/";
        Bitmap previous = currentBitmap;
        if (idFront == ID_FRONT) {
            frontImage = BitmapUtils.getimage(path + "xyf_identity_card_front.jpeg");
            currentBitmap = BitmapUtils.rotaingImageView(90, frontImage);
            photo_preview.setImageBitmap(currentBitmap);
            picPath = path + "xyf_identity_card_front.jpeg";
        } else if (idFront == ID_REVERSE) {
            reverseImage = BitmapUtils.getimage(path + "xyf_identity_card_reverse.jpeg");
            currentBitmap = BitmapUtils.rotaingImageView(90, reverseImage);
            photo_preview.setImageBitmap(currentBitmap);
            picPath = path + "xyf_identity_card_reverse.jpeg";
        }
        // The previously shown bitmap is recycled only after the new one is set on the view, and
        // only if it is a different object, so the view is not left holding a recycled bitmap.
        if (previous != null && previous != currentBitmap) {
            previous.recycle();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The source bitmaps of both sides are recycled when the screen is destroyed.
        if (frontImage != null) {
            frontImage.recycle();
        }
        if (reverseImage != null) {
            reverseImage.recycle();
        }
    }
}
