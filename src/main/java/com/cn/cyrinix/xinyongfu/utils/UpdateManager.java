/*
 * Asks the user about a new version and, on confirmation, hands the URL to MyDownloadManager.start
 * with a listener that drives a horizontal ProgressDialog. When the download succeeds, the package
 * is checked against the installed app before it goes to AppApplicationMgr.installApk. A rejected
 * file is deleted and the user gets a toast.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cn.cyrinix.xinyongfu.listener.DownloadListener;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新：提示新版本说明，确认后下载安装包并安装
 */
public class UpdateManager {

    private final Context context;
    /**
     * Created in onBefore, which MyDownloadManager.start calls on the caller's thread before its
     * download thread starts; the later callbacks are posted to the main thread after that, so
     * they find the dialog set.
     */
    private ProgressDialog progressDialog;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Shows description with 立即更新 / 以后再说. 立即更新 downloads url with a progress dialog; the
     * package is installed only when it is this app signed with the same key, as MainActivity's
     * update does.
     */
    public void checkUpdateInfo(final String url, String description) {
        // The dialog cannot be dismissed by back or outside taps; 以后再说 only closes it, and 立即更新
        // starts the download.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> download(url))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(String url) {
        MyDownloadManager.start(url, context, new DownloadListener() {
            @Override
            public void onBefore(BaseRequest<?> request) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setTitle("正在下载");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                progressDialog.dismiss();
                // Installs only if the check below passes.
                if (isSignedLikeThisApp(file.getPath())) {
                    AppApplicationMgr.installApk(context, file.getPath());
                } else {
                    // Removes the rejected file so it is not left in the cache folder.
                    file.delete();
                    ToastUtils.showShortToastForCenter(context, "安装包校验失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                progressDialog.dismiss();
                // Every failure, HTTP errors included, shows this same message.
                ToastUtils.showShortToastForCenter(context, "下载未完成，请检查是否开启存储权限");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // progress is a 0..1 fraction, so 0.37 becomes 37 on the dialog's default scale of
                // 0..100.
                progressDialog.setProgress((int) (progress * 100));
            }
        });
    }

    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // The archive must parse, carry at least one signature, have this app's package name,
            // and hold exactly the installed app's signers; sets are compared so that order does
            // not matter.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && context.getPackageName().equals(archive.packageName) && installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Reading this app's own package info failing counts as a failed check.
            return false;
        }
    }
}
