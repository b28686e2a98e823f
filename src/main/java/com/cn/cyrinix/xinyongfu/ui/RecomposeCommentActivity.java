/*
 * Edits an existing shop comment and posts it to the server as an edit of that comment. The
 * launching intent prefills the text, the score and up to three picture URLs. The user can change
 * the star rating, delete or enlarge pictures, and add new ones from the camera or the gallery.
 * cameraList is shared with the adapter and holds every picture: entries starting with "http" are
 * already on the server, and the rest are local file paths. On submit, local files are compressed
 * and uploaded on a worker thread first, the resulting URLs are gathered in upList, and only then
 * does comitComment post the edit; with no pictures it posts straight away.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ShopCommentAdapter;
import com.cn.cyrinix.xinyongfu.bean.UpListPicBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.BitmapUtils;
import com.cn.cyrinix.xinyongfu.utils.ContainsEmojiEditText;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RatingBar;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.AlertDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类: （评论提交界面）
 */
public class RecomposeCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled in by RecomposeCommentActivity$$ViewBinder during
     * ButterKnife.bind in onCreate, so they are null before that call.
     */
    RelativeLayout ivBackParticulars;
    RelativeLayout linearLayout;
    ContainsEmojiEditText etComment;
    ImageView ivAddPic;
    LinearLayout llEvaluatePic;
    RatingBar ivEvaluateXing;
    Button btCommitComment;
    private String wContent;
    private String cScore;
    private String fUrl;
    private String sUrl;
    private String tUrl;
    private String commentId;
    private LinearLayoutManager manager;
    private ShopCommentAdapter adapter;
    private Uri imageUri;
    private File outputImage;
    /**
     * Request codes that onActivityResult switches on to tell a gallery pick from a camera
     * capture.
     */
    private final int PICTURES = 1; // 打开相册
    private final int CAMERA = 2; // 打开相机
    RecyclerView recyleView;
    /**
     * The same list object is handed to the adapter, so adding or removing entries followed by
     * notifyDataSetChanged updates the strip. The add button is hidden once three entries exist,
     * which keeps the list at three or fewer.
     */
    private List<String> cameraList = new ArrayList<>();
    /**
     * The star rating truncated to an int. It is sent as cScore, and a value of 0 blocks
     * submission.
     */
    private int xingCount;
    /**
     * The picture URLs actually submitted: remote entries copied from cameraList plus the URLs the
     * upload returns.
     */
    private List<String> upList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file path after the activity is recreated, so the CAMERA
        // result can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
        }
        setContentView(R.layout.recompose_comment);
        ButterKnife.bind(this);
        etComment.setMax(250);  //////评价内容限制在250字以内
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Built over cameraList itself rather than a copy, which is why every later change to the
        // list is followed by notifyDataSetChanged.
        adapter = new ShopCommentAdapter(R.layout.item_shop_comment, cameraList, this);
        recyleView.setLayoutManager(manager);
        recyleView.setAdapter(adapter);

        ivBackParticulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (getIntent() != null) {
            wContent = getIntent().getStringExtra("wContent");
            cScore = getIntent().getStringExtra("cScore");
            commentId = getIntent().getStringExtra("commentId");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("fUrl"))) {
                cameraList.add(getIntent().getStringExtra("fUrl"));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("sUrl"))) {
                cameraList.add(getIntent().getStringExtra("sUrl"));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("tUrl"))) {
                cameraList.add(getIntent().getStringExtra("tUrl"));
            }
            // With three prefilled pictures the screen starts with the add button hidden.
            if (cameraList.size() == 3) {
                ivAddPic.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            /////评分取整作为星级
            Float i = new Float(cScore);
            // cScore must be a parseable number, or the Float construction above throws. The score
            // is truncated, not rounded, so "4.5" gives 4 stars and "0.9" gives 0, which would
            // block submission until the rating is changed.
            xingCount = i.intValue();
        }
        etComment.setText(wContent);
        // wContent must be non-null here because its length is taken to put the cursor at the end
        // of the prefilled text.
        etComment.setSelection(wContent.length());
        // The bar shows the untruncated score, so it may display 4.5 while xingCount holds 4.
        ivEvaluateXing.setStar(Float.parseFloat(cScore));

        ivEvaluateXing.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                Float evaluateImfor = new Float(ratingCount);
                // Truncates again on each change: a rating of 2.5 stores 2, and 0.5 stores 0.
                xingCount = evaluateImfor.intValue();
            }
        });

        ivAddPic.setOnClickListener(this);
        btCommitComment.setOnClickListener(this);
        /////回调接口
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_deleted:
                        // position indexes cameraList directly, since the adapter shows that list
                        // unchanged.
                        cameraList.remove(position);
                        adapter.notifyDataSetChanged();
                        // Deleting brings the count below three, so the add button is shown again.
                        if (adapter.getItemCount() < 3) {
                            ivAddPic.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.iv_fUrl:  //////查看大图
                        DialogUtils.fullScreenDialog(RecomposeCommentActivity.this, cameraList.get(position));
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_addPic:  //////添加图片
                AlertDialog.newBuilder(this)
                        .setTitle("上传图片")
                        .setMessage("请选择相机或者相册")
                        .setNegativeButton("相机", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Without the camera permission this branch only requests it (code
                                // 123) and shows a toast, so the user has to tap again once it is
                                // granted. The gallery branch below behaves the same way for
                                // storage.
                                if (ContextCompat.checkSelfPermission(RecomposeCommentActivity.this, Manifest.permission.CAMERA) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(RecomposeCommentActivity.this, new String[]{Manifest.permission.CAMERA}, 123);
                                    ToastUtils.showShortToastForCenter(RecomposeCommentActivity.this, "请去权限管理中开启相机权限");
                                } else {
                                    openCamrea();
                                }
                            }
                        }).setPositiveButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ContextCompat.checkSelfPermission(RecomposeCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(RecomposeCommentActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                            ToastUtils.showShortToastForCenter(RecomposeCommentActivity.this, "请去权限管理开启读写权限,否则无法访问相册");
                        } else {
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoPickerIntent, PICTURES);
                        }
                    }
                }).show();
                break;
            case R.id.bt_commit_comment:  //////提交评论
                // Checks run in order, empty text first and then a zero rating, so only one toast
                // appears per tap.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtils.showShortToastForCenter(RecomposeCommentActivity.this, "请书写评论内容");
                } else if (xingCount == 0) {
                    ToastUtils.showShortToastForCenter(RecomposeCommentActivity.this, "您还没评分呢");
                } else {
                    // The loading dialog is closed in the submit response handler, or when a picture
                    // upload fails.
                    DialogUtils.showDialogForLoading(RecomposeCommentActivity.this, "请稍后，正在提交");
                    ////////判断是否有图片，如果有先上传，服务器回调后再提交评论，如果没有直接提交；
                    if (cameraList.size() > 0) {
                        upLoadPic();
                    } else {
                        comitComment(cameraList);
                    }
                }
                break;
        }
    }

    ////上传本地图片，以"http"开头的视为服务器图片
    private void upLoadPic() {
        // Multipart form request that receives each compressed local file as a separate part.
        final PostRequest postRequest = OkGo.post(UrlTestBean.UploadUrl + "/uploadPic/more.do")
                .tag(this)
                .isMultipart(true);    //表单上传
        // Cleared on every submit so a retry after a failed upload does not carry URLs from the
        // previous attempt.
        upList.clear();

        final int[] urlIndex = {0}; ///网络图片的数量
        // Compression reads and writes files, so the whole preparation runs off the UI thread.
        // Every UI or dialog step goes back through runOnUiThread, except the upload callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < cameraList.size(); i++) {
                        if (cameraList.get(i).startsWith("http")) {/////将网络图片放入upList中
                            upList.add(cameraList.get(i));
                        } else {
                            File file = new Compressor(RecomposeCommentActivity.this).compressToFile(new File(cameraList.get(i)));  //////压缩图片
                            postRequest.params("key" + i, file);   //添加上传文件
                        }
                    }
                } catch (IOException e) {
                    // An unreadable or uncompressible file aborts the whole submission; the
                    // loading dialog is closed and a retry toast is shown.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUploadFailed();
                        }
                    });
                    return;
                }
                // Counts the remote entries to decide whether any upload is needed at all.
                for (int i = 0; i < cameraList.size(); i++) {
                    if (cameraList.get(i).startsWith("http")) {
                        urlIndex[0]++;
                    }
                }
                // When every picture is already remote, upList already holds all of them in their
                // original order, so the edit is posted without a network upload.
                if (urlIndex[0] == cameraList.size()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            comitComment(upList);
                        }
                    });
                } else {
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Only an HTTP 200 body is parsed as a list of picture URLs; any other
                            // code or a network error ends in the failure toast.
                            if (response.code() == 200) {  ////上传返回的图片地址列表
                                upLoad2Services(s);
                            } else {
                                showUploadFailed();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showUploadFailed();
                        }
                    });
                }
            }
        }).start();
    }

    private void showUploadFailed() {
        DialogUtils.stopDialogShow(this);
        ToastUtils.showShortToastForCenter(this, "图片上传失败，请重试");
    }

    private void upLoad2Services(String s) {
        UpListPicBean upListPicBean = new Gson().fromJson(s, UpListPicBean.class);
        for (int i = 0; i < upListPicBean.getList().size(); i++) {
            upList.add(upListPicBean.getList().get(i));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                comitComment(upList);
            }
        });
    }

    private void comitComment(List<String> list) {
        // Gathers the request parameters as key/value strings for RequestUtils.startRequestPost.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        map.put("commentId", commentId);
        map.put("wContent", etComment.getText().toString());
        // The truncated star count is sent as text, for example 4 becomes "4".
        map.put("cScore", xingCount + "");
        // Picture URLs fill fUrl, sUrl and tUrl in list order for sizes one to three. An empty
        // list sends none of these keys.
        if (list.size() == 1) {
            map.put("fUrl", list.get(0));
        }
        if (list.size() == 2) {
            map.put("fUrl", list.get(0));
            map.put("sUrl", list.get(1));
        }
        if (list.size() == 3) {
            map.put("fUrl", list.get(0));
            map.put("sUrl", list.get(1));
            map.put("tUrl", list.get(2));
        }
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/shop/editMyComment.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int errorCode, Response response) {
                // Ends the loading dialog opened by the submit click. Both branches show the
                // server's text, and confirming it finishes the activity whatever the status code.
                DialogUtils.stopDialogShow(RecomposeCommentActivity.this);
                if (response.code() == 200) {
                    DialogUtils.dialogSuccessOne(RecomposeCommentActivity.this, result, "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    DialogUtils.dialogSuccessOne(RecomposeCommentActivity.this, result, "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
            }
        });
    }


    /////开启相机
    private void openCamrea() {
        // The current time in milliseconds names the capture file, and the photo is written into
        // the app's external cache directory.
        String filename = System.currentTimeMillis() + "";//临时名称
        outputImage = new File(getExternalCacheDir(), filename + ".jpg");
        try {
            if (outputImage.exists()) {
                // Any existing file with that name is replaced by a fresh empty one for the camera
                // app to write into. A failure here is only logged, and the camera is launched
                // anyway.
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(this,
                    "net.xinyongfu.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        // The camera writes the full image to this URI instead of returning a thumbnail, which is
        // why the result handler reads outputImage and not the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path across recreation while the camera app is in front. onCreate
        // reads it back under the same key.
        if (outputImage != null) {
            outState.putString("outputImage", outputImage.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICTURES:
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        //////从相册选择回来
                        Uri imageUri = data.getData();
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column. The cursor is closed in finally even when reading the row
                        // fails.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null,
                                null, null);
                        String filePath;
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            filePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        // The path is added only when the bitmap that BitmapUtils.getimage returns
                        // for it has a nonzero width. Any exception along the way, such as a null
                        // cursor or path, is caught, and the pick is dropped.
                        if (BitmapUtils.getimage(filePath).getWidth() != 0) {
                            cameraList.add(filePath);
                            adapter.notifyDataSetChanged();
                        }
                        if (adapter.getItemCount() == 3) {
                            ivAddPic.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CAMERA:
                /////////拍照回来
                if (resultCode == RESULT_OK) {
                    // Relies on outputImage still pointing at the file passed to the camera, which
                    // onCreate restores after recreation. A cancelled capture adds nothing.
                    cameraList.add(outputImage.getPath());
                    if (adapter.getItemCount() == 3) {
                        ivAddPic.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
