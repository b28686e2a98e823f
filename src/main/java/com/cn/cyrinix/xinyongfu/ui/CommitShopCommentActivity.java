/*
 * Collects a written review, a star score and up to three photos, then submits them to one of two
 * server endpoints. onCreate binds the views, reads shopId and commentId from the intent, and
 * shows the shared cameraList of local image paths in a horizontal RecyclerView. Camera and
 * gallery results in onActivityResult add to that list, and the delete icon removes from it. On
 * submit with photos, upLoadPic compresses and uploads them on a worker thread, and
 * upLoad2Services passes the returned URLs to comment or comitComment; with no photos those run at
 * once on the empty list. A null commentId selects comment, otherwise comitComment.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ShopCommentAdapter;
import com.cn.cyrinix.xinyongfu.bean.UpListPicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.ContainsEmojiEditText;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.KeybordS;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.AlertDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class CommitShopCommentActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout ivBackParticulars;
    ContainsEmojiEditText etWriteComment;
    ImageView ivAddPic;
    RatingBar ivXing;
    Button btCommitComment;
    RelativeLayout reEtFather;
    RecyclerView recyleView;

    /**
     * Whole-star score from the rating bar. Zero means nothing was rated and blocks submission.
     */
    private int xingCount;
    private LinearLayoutManager manager;
    private ShopCommentAdapter adapter;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell a
     * gallery pick from a camera capture.
     */
    private final int PICTURES = 1;
    private final int CAMERA = 2;
    /**
     * The file the camera writes into. It is set in openCamrea and read back in the CAMERA branch
     * of onActivityResult, so both must run on the same instance.
     */
    private File outputImage;
    private Uri imageUri;
    private ArrayList<ImageItem> images;
    private Context mContext;
    private String shopId;
    /**
     * When null, submission goes through comment (order review by orderNo); otherwise through
     * comitComment (shop review).
     */
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_shop_comment);
        // Must run before any view field is touched, because the fields are assigned by the
        // generated ViewBinder during this call.
        ButterKnife.bind(this);
        etWriteComment.setMax(250);
        mContext = this;
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            commentId=getIntent().getStringExtra("commentId");
        }
        ivBackParticulars.setOnClickListener(this);
        ivAddPic.setOnClickListener(this);
        btCommitComment.setOnClickListener(this);
        reEtFather.setOnClickListener(this);

        ivXing.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Float valueOf = new Float(RatingCount);

                // intValue truncates toward zero. A rating of 3.5 stores 3, and 0.5 stores 0,
                // which the submit check treats as no rating.
                xingCount = valueOf.intValue();
            }
        });
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter is given cameraList itself, not a copy, so every add or remove below only
        // needs notifyDataSetChanged. cameraList is a field initializer and already exists when
        // onCreate runs.
        adapter = new ShopCommentAdapter(R.layout.item_shop_comment, cameraList, this);
        recyleView.setLayoutManager(manager);
        recyleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_deleted:
                        // Removes the picture at the tapped position. Dropping below three shows
                        // the add button again, undoing the hide done in onActivityResult.
                        cameraList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (cameraList.size() < 3) {
                            ivAddPic.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.iv_fUrl:
                        // Shows the local file path of the tapped picture full screen.
                        DialogUtils.fullScreenDialog(CommitShopCommentActivity.this, cameraList.get(position));
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back_particulars:
                finish();
                break;
            //弹出软键盘
            case R.id.re_etFather:
                KeybordS.openKeybord(etWriteComment, this);
                break;
            //添加照片
            case R.id.iv_addPic:
                // Negative button opens the camera and positive button opens the gallery. Each
                // first checks the matching runtime permission.
                AlertDialog.newBuilder(this).setTitle("上传图片")
                        .setMessage("请选择相机或者相册")
                        .setNegativeButton("相机", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ContextCompat.checkSelfPermission(CommitShopCommentActivity.this,
                                        android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    // Without the permission it only asks for it and shows a
                                    // toast, so the user has to tap again after granting before
                                    // the camera opens.
                                    ActivityCompat.requestPermissions(CommitShopCommentActivity.this, new String[]{Manifest.permission.CAMERA}, 123);
                                    ToastUtils.showShortToastForCenter(CommitShopCommentActivity.this, "请去权限管理中开启相机权限");
                                } else {
                                    openCamrea();
                                }

                            }
                        }).setPositiveButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ContextCompat.checkSelfPermission(CommitShopCommentActivity.this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CommitShopCommentActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                            ToastUtils.showShortToastForCenter(CommitShopCommentActivity.this, "请去权限管理开启读写权限,否则无法访问相册");
                        } else {
                            // ACTION_PICK on the external image store. The picked content URI
                            // comes back in onActivityResult under PICTURES.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PICTURES);
                        }

                    }
                }).show();
                break;
            //提交评论
            case R.id.bt_commit_comment:
                // Checks run in order: empty text, then a zero score. Only when both pass is the
                // loading dialog shown, and every network path below is responsible for closing
                // it.
                if (TextUtils.isEmpty(etWriteComment.getText().toString())) {
                    ToastUtils.showShortToastForCenter(this, "请书写评论内容");
                } else if (xingCount == 0) {
                    ToastUtils.showShortToastForCenter(this, "您还没评分呢");
                } else {
                   DialogUtils.showDialogForLoading(this,"请稍后，正在提交");
                    // With pictures, the choice between comment and comitComment is deferred to
                    // upLoad2Services, after the server has returned their URLs.
                    if (cameraList.size() > 0) {
                        upLoadPic();
                    } else {
                        if(commentId==null) {
                            comment(cameraList);
                        }else {
                            comitComment(cameraList);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the order-review parameters. orderNo is read from the intent at call time. urlState
     * depends on cameraList, not on list, and the URL keys follow list size: size 2 gives fUrl and
     * sUrl. A list of four or more adds no URL keys.
     */
    private void comment(List<String> list) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("orderno", getIntent().getStringExtra("orderNo"));
        map.put("wContent", etWriteComment.getText().toString());
        if (cameraList.size() == 0) {
            map.put("urlState", "0");
        } else {
            map.put("urlState", "1");
        }
        map.put("score", "" + xingCount);//评分
        if (list.size() == 1) {
            map.put("fUrl", list.get(0));
        } else if (list.size() == 2) {
            map.put("fUrl", list.get(0));
            map.put("sUrl", list.get(1));
        } else if (list.size() == 3) {
            map.put("fUrl", list.get(0));
            map.put("sUrl", list.get(1));
            map.put("tUrl", list.get(2));
        }
        // All three callbacks close the loading dialog. Only the first shows the success dialog,
        // whose button sets RESULT_OK and finishes so the caller can refresh. Each lambda returns
        // null to satisfy the callback's return type.
        NetUtil.INSTANCE.post(UrlTestBean.TestUrl+"/b2c/cart/cartcomment", this, map,
                Object.class, rep -> {
                    DialogUtils.stopDialogShow(this);
                    DialogUtils.dialogSuccessOne(this, "评论成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    return null;
                }, rep -> {
                    DialogUtils.stopDialogShow(this);
                    return null;
                }, () -> {
                    DialogUtils.stopDialogShow(this);
                    return null;
                });

    }
    /**
     * Shop-review variant: it adds userId, tx, shopId and commentId, and sends the score under
     * cScore instead of score. The picture keys follow the same size rule as comment.
     */
    private void comitComment(List<String> list) {
        TreeMap<String,String>map=new TreeMap<>();
        map.put("userId", MyApplication.getUserId_2());
        map.put("tx",MyApplication.getTx());
        map.put("shopId",shopId);
        map.put("commentId",commentId);
        map.put("wContent", etWriteComment.getText().toString());
        if (cameraList.size()==0) {
            map.put("urlState", "0");
        }else {
            map.put("urlState","1");
        }
        map.put("cScore",""+xingCount);//评分
        if(list.size()==1){
            map.put("fUrl",list.get(0));
        }else if(list.size()==2){
            map.put("fUrl",list.get(0));
            map.put("sUrl",list.get(1));
        }else if(list.size()==3){
            map.put("fUrl",list.get(0));
            map.put("sUrl",list.get(1));
            map.put("tUrl",list.get(2));
        }
        // Only onSuccess is overridden here, so the loading dialog is closed only on this path.
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/shop/addComment.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String t, int status, Response response) {
                DialogUtils.stopDialogShow(CommitShopCommentActivity.this);
                //200说明评论成功
                if (response.code() == 200) {
                    DialogUtils.dialogSuccessOne(CommitShopCommentActivity.this, t, "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    DialogUtils.dialogSuccessOne(CommitShopCommentActivity.this, t, "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(CommitShopCommentActivity.this, MainActivity.class);
                            intent.putExtra("checkId","2");
                            startActivity(intent);
                            finish();
                        }
                    });

                }
            }
        });


    }

    //相机动态获取权限后打开相机
    private void openCamrea() {
        //获取自系统的时间
        String fileName = System.currentTimeMillis() + "";
        //图片要求存在手机外部
        //外部缓存路径：sdcard/Android/data/<application package>/cache。
        outputImage = new File(getExternalCacheDir(), fileName + ".jpg");
        // The name comes from the current time in milliseconds, so repeated captures get separate
        // files. The empty file is created ahead of time for the camera to write into. A failure
        // here is only printed and the camera is still launched.
        try {
            //如果路径存在删除之
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //7.0及以上获取图片所用的uri对象是这个样子
            imageUri = FileProvider.getUriForFile(this, "net.xinyongfu.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        //7.0以上需要使用FileProvider提供的uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * Local paths of the chosen pictures, shared with the adapter. The limit of three is kept only
     * by hiding ivAddPic when the size reaches 3.
     */
    private List<String> cameraList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICTURES:
                if (resultCode == RESULT_OK) {
                    try {
                        //接收系统相册使用时候做的动作
                        Uri imageUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Reads the DATA column of the picked item to get a file path. A null
                        // intent, a null cursor or a missing column throws, and the outer catch
                        // prints it without adding anything.
                        Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                        String picturePath;
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        cameraList.add(picturePath);
                        // The third picture hides the add button, so no fourth can be chosen from
                        // the screen.
                        if (cameraList.size() == 3) {
                            ivAddPic.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CAMERA:
                // Any result other than RESULT_CANCELED adds outputImage's path. The file was
                // created before launch, so it exists even when the camera wrote nothing.
                if (resultCode != RESULT_CANCELED) {
                    cameraList.add(outputImage.getPath());
                    adapter.notifyDataSetChanged();
                }
                // Checked outside the result test, so the button is re-evaluated even after a
                // cancelled capture.
                if (cameraList.size() == 3) {
                    ivAddPic.setVisibility(View.GONE);
                }
                break;
        }
    }


    //上传图片
    private void upLoadPic() {
        // The multipart request is built here but filled and sent on the worker thread. Tagging it
        // with this activity lets OkGo requests be looked up by this tag.
        PostRequest postRequest = OkGo.post(UrlTestBean.UploadUrl + "/uploadPic/more.do")
                .tag(this)
                .isMultipart(true);
        //使用最简单的方式进行图片压缩，压缩过程过程请放在线程中进行，防止阻塞主线程（ANR）
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each path is compressed with Compressor and attached as key0, key1, key2 in
                    // list order, which the server's returned URL list is assumed to follow.
                    for (int i = 0; i < cameraList.size(); i++) {
                        postRequest.params("key" + i, new Compressor(mContext).compressToFile(new File(cameraList.get(i))));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // On a compression failure the loading dialog is closed and a toast is shown
                    // on the UI thread, and no request is sent.
                    runOnUiThread(() -> {
                        DialogUtils.stopDialogShow(CommitShopCommentActivity.this);
                        ToastUtils.showShortToastForCenter(CommitShopCommentActivity.this, "图片处理失败，请重试");
                    });
                    return;
                }
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String t, Call call, Response response) {
                        // Only a 200 response goes on to submit the review. Any other status only
                        // closes the loading dialog.
                        if (response.code() == 200) {
                            upLoad2Services(t);
                        } else {
                            DialogUtils.stopDialogShow(CommitShopCommentActivity.this);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        DialogUtils.stopDialogShow(CommitShopCommentActivity.this);
                    }
                });
            }
        }).start();
    }

    private void upLoad2Services(String t) {
        // The response body is parsed into UpListPicBean, whose getList supplies the URLs. The
        // submit runs on the UI thread because it reads the text field and shows dialogs.
        UpListPicBean picBean = new Gson().fromJson(t, UpListPicBean.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(commentId==null) {
                    comment(picBean.getList());
                }else{
                    comitComment(picBean.getList());
                }
            }
        });
    }

    /**
     * Encodes bmp as JPEG at quality 100, then lowers quality by 10 and re-encodes while the
     * output is over 400 KB, measured as whole kilobytes by integer division. For example, 520 KB
     * at 100 and 380 KB at 90 stops at 90. The final bytes are written to filePath and the same
     * bitmap is returned, or null on an IOException.
     */
    private Bitmap compressImage(Bitmap bmp, String filePath) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int t = 100;
            //首先对图片质量进行100压缩
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            //看压缩后的大小是否已经小于400kb
            while (baos.toByteArray().length / 1024 > 400) {
                baos.reset();
                t -= 10;
                //对照片进行递步压缩
                bmp.compress(Bitmap.CompressFormat.JPEG, t, baos);
            }
            //将一定质量的图片写入文件
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
            return bmp;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
