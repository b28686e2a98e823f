/*
 * Switches the camera torch on and off through one shared instance, which Holder creates the first
 * time get() is called. isFlashOn records the state this class last set, so every toggle must go
 * through that instance. API 23 and later use CameraManager torch mode; older versions open a
 * Camera and keep it in legacyCamera until the torch goes off.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.Build

class FlashUtils {

    private object Holder {
        val instance = FlashUtils()
    }

    companion object {
        fun get(): FlashUtils {
            return Holder.instance
        }
    }

    private var isFlashOn = false

    /** Camera held open below API 23 while the torch is on. */
    private var legacyCamera: Camera? = null

    /** 切换手电筒状态 */
    fun toggle(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

            /** 目前只考虑设备 cameraId 为 0 的情况 */
            val cameraId = cameraManager.cameraIdList[0]
            cameraManager.setTorchMode(cameraId, !isFlashOn)
            /** 取反 */
            isFlashOn = !isFlashOn
        } else {
            val mCamera = legacyCamera ?: Camera.open()
            val mParameters = mCamera.parameters
            if (isFlashOn) {
                mParameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
            } else {
                mParameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            }
            /** 取反 */
            isFlashOn = !isFlashOn
            mCamera.parameters = mParameters
            if (isFlashOn) {
                // Keeping the Camera open holds the torch on, and releasing it on switch-off frees
                // the camera for other users.
                legacyCamera = mCamera
            } else {
                mCamera.release()
                legacyCamera = null
            }
        }
    }
}
