package com.cn.cyrinix.xinyongfu.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyBean
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyErrorBean
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyResult
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.QRcodeActivity
import com.cn.cyrinix.xinyongfu.ui.ScanActivity
import com.cn.cyrinix.xinyongfu.ui.TransfeXinyongfuActivity
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.NetWorkRequest
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.HomeBubbleDialog
import com.cn.cyrinix.xinyongfu.widget.NewMineyCenterShowOpen
import com.cn.cyrinix.xinyongfu.widget.NewMoneyShowPop
import com.cn.cyrinix.xinyongfu.xlp.ui.MyCardBagNewActivity
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import okhttp3.FormBody
import okhttp3.Response

class NewHomeFragment : Fragment(){

    private class VoucherListener(var fragment: NewHomeFragment):RequestResultListener{
        override fun onSuccess(json: String?, requestCode: Int, response: Response) {
            if (response.code()==200) {
                val voucherBean = Gson().fromJson(json, MoneyVouncherBean::class.java)

                if (voucherBean.flag != "0") {
                    if (voucherBean.isRecived=="0") {
                        val target = VoucherReadyTarget(this, voucherBean)
                        Glide.with(fragment.activity).load(voucherBean.discount.adUrl).into(target)
                    } else if (voucherBean.isRecived=="1") {
                        val target = VoucherReceivedTarget(this, voucherBean)
                        Glide.with(fragment.activity).load(voucherBean.backUrl).into(target)
                    }

                }
            }
        }

    }

    private class VoucherReceivedTarget(var listener: VoucherListener,var data: MoneyVouncherBean):SimpleTarget<GlideDrawable>(){
        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {

            NewMineyCenterShowOpen(listener.fragment.activity!!)
                    .setMoney(data.money)
                    .setBg(resource)
                    .setNeedPopupFade(false)
                    .showPopupWindow()
        }

    }

    private class VoucherReadyTarget(var listener: VoucherListener,var data: MoneyVouncherBean):SimpleTarget<GlideDrawable>(){
        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
            NewMoneyShowPop(listener.fragment.activity!!)
                    .setDrawable(resource)
                    .setOnClickListener {
                        listener.fragment.getDiscount(data,it)

                    }
                    .showPopupWindow()
        }

    }

    /**
     * 获取红包
     */
    fun getDiscount(data: MoneyVouncherBean,pop: NewMoneyShowPop){
        val from = FormBody.Builder().build()
        val token = MyApplication.getInstance().config.token

        NetWorkRequest.postWithHeader("http://203.0.113.10:8083/api/consumerCollectDiscount/homeCollectDiscount"+"?id="+data.discount.id+"&token="+token, from, 0, DiscountListener(this,pop))
    }
    private class DiscountListener(var fragment: NewHomeFragment,var pop:NewMoneyShowPop):RequestResultListener{
        override fun onSuccess(json: String?, requestCode: Int, response: Response) {
            if (response.code()==200) {
                val (discountMoney) = Gson().fromJson(json, VoucherMoneyBean::class.java)

                pop.dismiss()
                Glide.with(fragment.activity).load(discountMoney.backUrl).into(DiscountTarget(this,discountMoney))
            } else if (response.code()==201) {

                val (discountMoneyError) = Gson().fromJson(json, VoucherMoneyErrorBean::class.java)

                ToastUtils.showShortToastForCenter(fragment.activity, discountMoneyError.msg)

            }
        }

    }

    private class DiscountTarget(var listener: DiscountListener,var result: VoucherMoneyResult): SimpleTarget<GlideDrawable>(){
        override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {

            NewMineyCenterShowOpen(listener.fragment.activity!!)
                    .setMoney(result.money)
                    .setBg(resource)
                    .setNeedPopupFade(false)
                    .showPopupWindow()
        }
    }
    private class HomeAddClickListener : View.OnClickListener {
        var fragment : NewHomeFragment? = null
        constructor(fragment: NewHomeFragment){
            this.fragment = fragment
        }
        override fun onClick(v: View?) {
            MobclickAgent.onEvent(fragment!!.activity, "home_add")
            HomeBubbleDialog(fragment!!.activity as Context)
                    .setScanClickListener { dialogInterface ->
                        if (ContextCompat.checkSelfPermission(fragment!!.activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                            DialogUtils.dialogWaringTwo(fragment!!.activity!!, "授权后，您可以实现上传照片，或者拍照等功能。\n允许信用付拍摄照片或录制视频吗？", "拒绝", "允许", object : DialogButton2Listener {
                                override fun button1(dialog: Dialog) {
                                    dialog.dismiss()
                                }

                                override fun button2(dialog: Dialog) {

                                    dialog.dismiss()
                                    AndPermission.with(fragment!!.activity!!).permission(Permission.CAMERA).start()
                                }

                            })

                        } else {
                            fragment!!.startActivity(Intent(fragment!!.activity, ScanActivity::class.java))
                            MobclickAgent.onEvent(fragment!!.activity, "home_add_scan")

                        }
                        dialogInterface.dismiss()
                    }
                    .setReceivablesClickListener { dialogInterface ->
                        val application = MyApplication.getInstance()
                        if (application.isTourist) {
                            fragment!!.showTourist()
                            return@setReceivablesClickListener
                        }
                        fragment!!.startActivity(Intent(fragment!!.context, QRcodeActivity::class.java))
                        MobclickAgent.onEvent(fragment!!.activity, "home_add_receipt")
                        dialogInterface.dismiss()
                    }
                    .setTransferClickListener { dialogInterface ->
                        val application = MyApplication.getInstance()
                        if (application.isTourist) {
                            fragment!!.showTourist()
                            return@setTransferClickListener
                        }
                        fragment!!.startActivity(Intent(fragment!!.activity, TransfeXinyongfuActivity::class.java))
                        MobclickAgent.onEvent(fragment!!.activity, "home_add_transfer")
                        dialogInterface.dismiss()
                    }
                    .setRedBagClickListener { dialogInterface ->
                        val application = MyApplication.getInstance()
                        if (application.isTourist) {
                            fragment!!.showTourist()
                            return@setRedBagClickListener
                        }
                        fragment!!.startActivity(Intent(fragment!!.activity, MyCardBagNewActivity::class.java))
                        MobclickAgent.onEvent(fragment!!.activity, "home_add_card")
                        dialogInterface.dismiss()
                    }
                    .setClickedView(fragment!!.view!!.findViewById<ImageView>(R.id.mHomeAdd)).show()
        }

    }
}
