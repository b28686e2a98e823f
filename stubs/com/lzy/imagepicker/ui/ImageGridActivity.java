// Stand-in for lzy ImagePicker 0.x (com.lzy.imagepicker.ui.ImageGridActivity), not served by any registry: picks up to selectLimit images through ACTION_GET_CONTENT and returns them as files.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Must be declared in the manifest. Answers RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS, or RESULT_CANCELED. */
public class ImageGridActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
        try {
            startActivityForResult(pick, PICK);
        } catch (ActivityNotFoundException e) {
            // With no app to pick from, the activity closes without showing a grid, so the caller
            // gets RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            // Picks beyond the limit are dropped here, unlike ImagePicker's own grid, which stops
            // the user from selecting more.
            if (items.size() == ImagePicker.getInstance().getSelectLimit()) break;
            ImageItem item = new ImageItem();
            item.path = toFile(uri, items.size());
            if (item.path != null) items.add(item);
        }
        if (items.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** A file: uri is used as is; other content is copied to the cache, since callers read a file path. */
    private String toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Each picked image becomes a new cache file named .jpg, whatever its type, unlike
        // ImagePicker, which returns the media store's own file paths.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
