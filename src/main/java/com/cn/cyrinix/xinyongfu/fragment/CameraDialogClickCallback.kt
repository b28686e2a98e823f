/*
 * Handles a tap in the home bubble dialog. If camera permission is already granted, it opens the
 * scan screen. Otherwise it shows a two-button prompt whose allow button requests the permission
 * through CameraPermissionDialogListener.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.cn.cyrinix.xinyongfu.ui.ScanActivity
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.widget.bubble.BubbleDialog

class CameraDialogClickCallback(private val fragment: NewHomeFragment) : Function1<BubbleDialog, Unit> {

    override fun invoke(dialog: BubbleDialog) {
        // Needs the fragment to be attached, since activity!! throws when it is not.
        if (ContextCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.dialogWaringTwo(
                    fragment.activity!!,
                    "授权后，您可以实现上传照片，或者拍照等功能。\n允许信用付拍摄照片或录制视频吗？",
                    "拒绝",
                    "允许",
                    CameraPermissionDialogListener(fragment)
            )
        } else {
            val intent = Intent(fragment.activity, ScanActivity::class.java)
            fragment.startActivity(intent)
        }
        // Runs after either branch, so the bubble closes even while the permission prompt is still
        // showing.
        dialog.dismiss()
    }
}
