/*
 * Starts the system camera so that it writes a photo into a newly created JPEG in the app's
 * external cache directory. It returns that file's path, so the caller can read the photo when the
 * result for the given request code arrives. From API 24 on, the file is passed as a FileProvider
 * content URI with read permission granted; older versions get a plain file URI. If any step
 * throws, an alert about camera permission is shown and the path is still returned.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

public class OpenCarmera {
    /**
     * Overwritten by each open call with the URI handed to the camera.
     */
    private static Uri imageUri;

    public static String open(AppCompatActivity activity, int rsultCode) {
        // The current time in milliseconds names the file, so two calls a millisecond apart get
        // separate files.
        String name = System.currentTimeMillis() + "";
        File file = new File(activity.getExternalCacheDir(), name + ".jpg");
        try {
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a provider declared for the app; if it does not,
                // getUriForFile throws and the catch below runs.
                imageUri = FileProvider.getUriForFile(activity, "net.xinyongfu.fileprovider", file);

            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            activity.startActivityForResult(intent, rsultCode);

        } catch (Exception e) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("无相机权限，请去权限管理中打开")
                    .setCancelable(true)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
            e.printStackTrace();
        }
        // Also returned when the catch ran, so the file there may be empty or missing.
        return file.getPath();
    }
}
