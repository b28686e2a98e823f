/*
 * Shows the signed-in user's profile page and lets the user replace the avatar. On every start it
 * fetches the profile as JSON and fills the name, masked phone, masked ID card, credit score, area
 * and avatar views. Tapping the icon opens a dialog. The camera path writes a photo to a cache
 * file, crops it square with Durban and uploads the result, while the album path uploads the
 * picked image directly. Each upload is two requests: the file goes up first and returns a URL,
 * and that URL is then saved to the profile, after which both avatar views reload from it.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.GetSingleUrlBean;
import com.cn.cyrinix.xinyongfu.bean.MyInfosBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.AlertDialog;
import com.cn.cyrinix.xinyongfu.view.HeaderZoomScroll;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class MyHomePageActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    TextView username;
    TextView idcard;
    TextView credit_score;
    TextView location;
    ImageView ivTop;
    HeaderZoomScroll background;
    TextView name;
    RelativeLayout back;
    RoundedImageView userIcon;
    TextView usermobile;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the no-title request above, which Android only accepts before
        // setContentView, this hides the title and status bar for the whole page.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.personage_homepage);
        BaseActivity.getInstance().addActivity(this);
        // Binding must follow setContentView so the views exist, and must precede initListView,
        // which uses ivTop and background.
        ButterKnife.bind(this);
        mContext = this;
        initListView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate fetches the profile again each time the page
        // becomes visible, including on return from the camera, album or cropper.
        getData();
    }

    private void getData() {
        TreeMap<String, String> parmas = new TreeMap<>();
        parmas.put("userid", MyApplication.getUserId_2());
        parmas.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/mine/myhome/getMyInfos.do", this, parmas, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int whichResult, Response response) {
                // Only a 200 response is parsed into MyInfosBean; any other code leaves the views
                // unchanged and shows no message.
                if (response.code() == 200) {
                    MyInfosBean mInfosBean = new Gson().fromJson(result, MyInfosBean.class);
                    setData(mInfosBean);
                }
            }
        });
    }

    private void setData(MyInfosBean mInfosBean) {
        usermobile.setText(formatMobile(mInfosBean.getMobile()));
        username.setText(mInfosBean.getName());
        name.setText(mInfosBean.getName());
        // A face URL of "0" is treated as no avatar, so both image views get the bundled icon;
        // otherwise Glide loads the URL into both, with that icon as the placeholder.
        if (mInfosBean.getFaceUrl().equals("0")) {
            ivTop.setImageResource(R.drawable.icon_main);
            userIcon.setImageResource(R.drawable.icon_main);
        } else {
            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), mInfosBean.getFaceUrl(), ivTop, R.drawable.icon_main);
            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), mInfosBean.getFaceUrl(), userIcon, R.drawable.icon_main);
        }

        idcard.setText(formatIdCard(mInfosBean.getIdcard()));
        credit_score.setText(mInfosBean.getCreditscore());
        // A null area is replaced by an empty string, so text from an earlier load is cleared
        // rather than kept.
        if (mInfosBean.getArea()!=null){
            location.setText(mInfosBean.getArea());
        }else {
            location.setText("");
        }

    }


    private void initListView() {
        background.setZoomView(ivTop);
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Camera needs the CAMERA permission and album needs READ_EXTERNAL_STORAGE. If the permission
     * is missing, it is requested with code 123 and a toast appears at once. Neither branch
     * continues by itself after the grant, so the user must choose the option again.
     */
    public void onuserIconClicked() {
        AlertDialog.newBuilder(this)
                .setTitle("修改头像")
                .setMessage("请选择相机或者相册")
                .setNegativeButton("相机", (dialog, which) -> {
                    //调用相机
                    if (ContextCompat.checkSelfPermission(MyHomePageActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请CAMERA权限
                        ActivityCompat.requestPermissions(MyHomePageActivity.this, new String[]{Manifest.permission.CAMERA}, 123);
                        ToastUtils.showShortToastForCenter(MyHomePageActivity.this, "请去权限管理中开启相机权限");
                    } else {
                        openCamrea();
                    }
                })
                .setPositiveButton("相册", (dialog, which) -> {
                    //调用相册
                    if (ContextCompat.checkSelfPermission(MyHomePageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //申请READ_EXTERNAL_STORAGE权限
                        ActivityCompat.requestPermissions(MyHomePageActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                        ToastUtils.showShortToastForCenter(MyHomePageActivity.this, "请去权限管理开启读写权限,否则无法访问相册");
                    } else {
                        // The picker is limited to one image, which is why onActivityResult reads
                        // only the first returned item.
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(MyHomePageActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, PICTURES);//调相册
                    }
                })
                .show();
    }


    /**
     * outputImage and imageUri keep the camera target between openCamrea and onActivityResult.
     * photoList is the crop input, filled for a camera shot and cleared after each crop outcome.
     */
    private File outputImage;
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Request codes: 1 for the album picker and 2 for the camera; cropping uses 200 in goCrop.
     */
    private final int PICTURES = 1;
    private final int CAMERA = 2;

    /**
     * 打开照相
     */
    private void openCamrea() {
        // Naming the file by the current time in milliseconds gives each shot a new name in the
        // external cache directory. Any existing file of that name is deleted and recreated empty
        // for the camera to write into.
        String path = System.currentTimeMillis() + "";
        outputImage = new File(getExternalCacheDir(), path + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(this, "net.xinyongfu.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA);
    }

    private Uri imageUri;

    /**
     * 裁剪
     *
     * @param path
     */
    public void goCrop(String path) {
        // Durban crops the paths held in photoList, so the camera branch adds the path there
        // before calling. The output is a square JPEG of at most 500 by 500 written to the
        // external cache, delivered back under request code 200.
        Durban.with(this)
                // 裁剪界面的标题。
                .title("图片裁剪")
                // 状态栏颜色。
                .statusBarColor(ContextCompat.getColor(MyHomePageActivity.this, R.color.colorPrimaryDark))
                // Toolbar颜色。
                .toolBarColor(ContextCompat.getColor(MyHomePageActivity.this, R.color.colorPrimaryDark))
                // 导航条颜色。
                .navigationBarColor(ContextCompat.getColor(MyHomePageActivity.this, R.color.colorPrimaryDark))
                .inputImagePaths(photoList)
                .outputDirectory(getExternalCacheDir().getPath())
                .maxWidthHeight(500, 500)
                .aspectRatio(1, 1)
                .compressFormat(Durban.COMPRESS_JPEG)// 压缩格式，PNG or JPEG.
                .compressQuality(90)// 压缩质量。
                .gesture(Durban.GESTURE_ALL)
                .controller(
                        // 裁剪控制。
                        Controller.newBuilder()
                                .enable(true)// 是否开启所有手势。
                                .rotation(true)// 是否支持旋转手势。
                                .rotationTitle(true)// 是否让旋转角度的标题一直显示。
                                .scale(true)// 是否支持缩放手势。
                                .scaleTitle(true)// 是否让缩放比例的标题一直显示。
                                .build())
                .requestCode(200)
                .start();
    }

    ArrayList<String> outPutImage = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA:
                // A cancelled shot does nothing further.
                if (resultCode == RESULT_OK) {
                    photoList.add(outputImage.getPath());
                    goCrop(outputImage.getPath());
                }
                break;
            case PICTURES: {
                // The picker reports success with its own RESULT_CODE_ITEMS instead of RESULT_OK,
                // and the album image is uploaded uncropped.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    upLoadFace(images.get(0).path);
                    images.clear();
                }
            }
            break;
            case 200:
                // Both lists are cleared whether the crop succeeds or is cancelled, so the next
                // camera shot starts with a single path in photoList.
                if (resultCode == RESULT_OK) {
                    outPutImage = Durban.parseResult(data);
                    if (outPutImage.size() != 0) {
                        upLoadFace(outPutImage.get(0));
                        outPutImage.clear();
                        photoList.clear();
                    }
                } else {
                    photoList.clear();
                    outPutImage.clear();
                }
                break;
        }
    }

    private void upLoadFace(String filesPath) {
        // Multipart POST carrying the tx value and the file under "key", tagged with this
        // activity. On a 200 the returned URL goes to upLoadUrl, which links it to the profile;
        // other codes and network errors only show a toast.
        PostRequest post = OkGo.post(UrlTestBean.UploadUrl + "/uploadPic/single.do")
                .tag(this)
                .params("tx", MyApplication.getTx())
                .params("key", new File(filesPath));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (response.code() == 200) {
                    GetSingleUrlBean onlyUrlBean = new Gson().fromJson(result, GetSingleUrlBean.class);
                    LogUtil.e("GetSingleUrlBean", onlyUrlBean.getUrl());
                    upLoadUrl(onlyUrlBean.getUrl());
                } else {
                    ToastUtils.showShortToastForCenter(mContext, "网络繁忙，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShortToastForCenter(mContext, "请检查网络连接");
            }
        });
    }

    /**
     * 上传头像
     */
    private void upLoadUrl(final String url) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        map.put("url", url);
        String urls = UrlTestBean.TestUrl + "/mine/myhome/updateImageInfos.do";
        // PUT of user id, tx and the new URL. The image views are reloaded only if the activity is
        // still alive when the response arrives, since it may have closed during the two requests.
        RequestUtils.startRequestForPut(urls, MyHomePageActivity.this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int whichResult, Response response) {
                if (response.code() == 200) {
                    if (!MyHomePageActivity.this.isDestroyed() && !MyHomePageActivity.this.isFinishing()) {
                        GlideUtils.getInstance().glideLoad(MyApplication.getContext(), url, ivTop, R.drawable.icon_main);
                        GlideUtils.getInstance().glideLoad(MyApplication.getContext(), url, userIcon, R.drawable.icon_main);
                    }
                } else {
                    ToastUtils.showShortToastForCenter(mContext, "上传失败，请稍候重试");
                }
            }
        });
    }


    /**
     * Builds a system crop intent for a square 500 by 500 image returned inline in the result,
     * under request code 300.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :   宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 300);
    }

    /**
     * Keeps the first three and last four characters and replaces the rest with asterisks:
     * "123456789012345678" becomes "123***********5678". A string of seven characters or fewer
     * comes back unchanged, because no index is both above 2 and below length minus 4.
     */
    private StringBuffer formatIdCard(String str) {
        char[] chars = str.toCharArray();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (i > 2 & i < chars.length - 4) {
                stringBuffer.append("*");
            } else {
                stringBuffer.append(chars[i]);
            }
        }
        return stringBuffer;
    }


    /**
     * Masks indices 3 through 6 whatever the length: "12345678901" becomes "123****8901". A string
     * of three characters or fewer comes back unchanged, and "12345" becomes "123**".
     */
    private StringBuffer formatMobile(String str) {
        char[] chars = str.toCharArray();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (i >= 3 && i <= 6) {
                stringBuffer.append("*");
            } else {
                stringBuffer.append(chars[i]);
            }
        }
        return stringBuffer;
    }


}
