/*
 * Button handlers for the camera-permission prompt: the first button only closes the prompt, and
 * the second closes it and then asks the system for camera access.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.app.Dialog

import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

class CameraPermissionDialogListener(private val fragment: NewHomeFragment) : DialogButton2Listener {

    override fun button1(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun button2(dialog: Dialog) {
        dialog.dismiss()
        AndPermission.with(fragment.activity!!).permission(Permission.CAMERA).start()
    }
}
