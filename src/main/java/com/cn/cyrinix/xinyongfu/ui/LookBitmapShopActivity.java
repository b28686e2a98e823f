/*
 * Shows one image full-screen and tells the caller whether to delete it. onCreate shows a spinner
 * and then picks a source. When the "bitmapSelect" Intent extra is absent, UpdateBitmap loads a
 * file path taken from the "bitmapUrl" string extra. Otherwise setPhotoIv decodes the picked
 * content Uri. Every exit sets result code 1000 before finishing: the delete text sends "flag" 1,
 * the back icon sends "flag" 0, and the hardware back key sends no "flag" extra at all.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.BitmapUtils;
import com.cn.cyrinix.xinyongfu.utils.ImageTools;

import java.io.FileNotFoundException;
import java.io.IOException;

public class LookBitmapShopActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_delete_look;
    private ImageView iv_back_look;
    private SharedPreferences UserSp;
    private Intent BitmapUri;
    private ImageView iv_look;
    private Bitmap bitmap;
    private ProgressDialog myDialog;
    private String bitmapUrl;
    /**
     * Divisor applied to both width and height in setPhotoIv, so the displayed bitmap has a
     * quarter of the original's pixels.
     */
    private static final int SCALE = 2;
    private String Url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_bitmap);
        getInstance().addActivity(this);
        tv_delete_look = findViewById(R.id.tv_delete_look);
        iv_back_look = findViewById(R.id.iv_back_look);
        iv_look = findViewById(R.id.iv_look);
        this.iv_back_look.setOnClickListener(this);
        this.tv_delete_look.setOnClickListener(this);
        bitmapUrl = this.getIntent().getStringExtra("bitmapUrl");
        BitmapUri = this.getIntent().getParcelableExtra("bitmapSelect");
        myDialog = new ProgressDialog(this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setTitle("友情提示");
        myDialog.setMessage("图片加载中，请稍后...");
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);
        myDialog.show();

        // A non-null "bitmapSelect" Intent takes priority, and "bitmapUrl" is then read but
        // unused.
        if (BitmapUri == null) {
            UpdateBitmap(bitmapUrl);
        } else {
            setPhotoIv(iv_look, BitmapUri);
        }

    }

    /**
     * Halves each side before display because SCALE is 2, for example 4000x3000 becomes 2000x1500.
     * The spinner is dismissed after a bitmap decodes or when the image cannot be read.
     */
    public void setPhotoIv(ImageView icon, Intent picdata) {//从本地选择
        // Returns without dismissing the spinner, so the dialog stays up in this case.
        if (picdata == null) {
            return;
        }
        ContentResolver resolver = getContentResolver();
        // 照片的原始资源地址
        Uri originalUri = picdata.getData();
        try {
            // Reads the full-size bitmap through the ContentResolver and throws
            // FileNotFoundException when the Uri cannot be opened.
            Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
            if (null != bm) {
                //此处对原图进行缩放处理,参数需要传递原图
                Bitmap bit = ImageTools.zoomBitmap(bm, bm.getWidth() / SCALE, bm.getHeight() / SCALE);
                // The original is recycled only after zoomBitmap has produced the copy, because
                // recycling first would leave nothing to scale from.
                bm.recycle();
                // Clears any background drawable so it does not show around or behind the decoded
                // image.
                icon.setBackground(null);
                icon.setImageBitmap(bit);
                myDialog.dismiss();
            }
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
            myDialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            myDialog.dismiss();
        }
    }

    /**
     * Turns the passed string into a plain file path, decodes it with getimage3, runs it through
     * compressImage and shows the result in iv_look.
     */
    private void UpdateBitmap(final String bitmapUrl) {
        String imagePath = "";
        if (bitmapUrl.contains("///")) {
            //content:///storage/emulated/0/Pictures/1475567057947.png
            //split方法中以特殊符号开头的参数需要在参数前面加上\\  对\有效
            String splitBit = bitmapUrl.split("\\/\\/\\/")[1];
            imagePath = "/" + splitBit;
        } else {
            imagePath = bitmapUrl;
        }
        // The dot check covers the whole path, so "/sdcard/img123" becomes "/sdcard/img123.jpg",
        // while a path with a dot in any folder name is left unchanged.
        if (!imagePath.contains(".")) {
            imagePath += ".jpg";
        }
        // The spinner closes before decoding starts, so the decode on the main thread runs without
        // it showing.
        myDialog.dismiss();
        bitmap = BitmapUtils.getimage3(imagePath);
        Bitmap compressImage = BitmapUtils.compressImage(bitmap);
        iv_look.setImageBitmap(compressImage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons answer with result code 1000, and the caller tells them apart by the int
        // extra "flag".
        if (id == R.id.tv_delete_look) {
            Intent intent = new Intent();
            intent.putExtra("flag", 1);
            this.setResult(1000, intent);

        } else if (id == R.id.iv_back_look) {
            Intent intent = new Intent();
            intent.putExtra("flag", 0);
            this.setResult(1000, intent);

        }
        // Runs for every click, so any registered view closes the screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            // setFlags(0) only sets the Intent's launch flags, so unlike onClick no "flag" extra
            // is sent.
            intent.setFlags(0);
            this.setResult(1000, intent);
            finish();
            // Returning true consumes the back key, so the default handling does not finish the
            // activity a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
