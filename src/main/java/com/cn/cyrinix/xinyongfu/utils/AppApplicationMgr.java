package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用安装管理
 */
public class AppApplicationMgr {

    /**
     * Hands the downloaded package to the system installer through the app's FileProvider
     * (net.xinyongfu.fileprovider), which grants the installer read access to the file.
     */
    public static void installApk(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, "net.xinyongfu.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
