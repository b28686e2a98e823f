/*
 * Dialog that shows the service agreement and proceeds only once the user ticks the consent
 * checkbox. Its text links open LookNegotiateActivity with a loadType extra. All views are wired
 * in init, but the callbacks are read at click time, so they can be set after construction through
 * the chained setters. The confirm button dismisses the dialog and then runs click. The cancel
 * button only hands the dialog to cancelClick and leaves dismissal to that listener.
 */
package com.cn.cyrinix.xinyongfu.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.ui.LookNegotiateActivity
import com.cn.cyrinix.xinyongfu.utils.ToastUtils

/**
 * 服务协议
 */
class ServiceAgreementDialog(
    val mContext: Context,
    theme: Int
) : Dialog(mContext, theme) {

    //取消按钮点击事件
    private var cancelClick: (ServiceAgreementDialog) -> Unit = {}

    //确定按钮点击事件
    private var click: () -> Unit = {}

    /**
     * Both listeners default to empty lambdas. Until the setters are called, the cancel button
     * does nothing and confirm only dismisses.
     */
    init {
        val view = View.inflate(mContext, R.layout.dialog_serviceagreement, null)
        setContentView(view)

        // Tv1, Tv3 and Tv5 pass loadType "0", while Tv2, Tv4 and Tv6 pass "1", so each value is
        // shared by three links.
        view.findViewById<View>(R.id.mServiceAgreementTv1).clickView {
            mContext.startActivity(
                Intent(
                    mContext,
                    LookNegotiateActivity::class.java
                ).apply {
                    putExtra("loadType", "0")

                }
            )
        }

        view.findViewById<View>(R.id.mServiceAgreementTv2).clickView {
            mContext.startActivity(
                Intent(
                    mContext,
                    LookNegotiateActivity::class.java
                ).apply {
                    putExtra("loadType", "1")
                }
            )
        }

        view.findViewById<View>(R.id.mServiceAgreementTv3).clickView {
            mContext.startActivity(
                Intent(
                    mContext,
                    LookNegotiateActivity::class.java
                ).apply {
                    putExtra("loadType", "0")
                }
            )
        }

        view.findViewById<View>(R.id.mServiceAgreementTv5).clickView {
            mContext.startActivity(
                Intent(
                    mContext,
                    LookNegotiateActivity::class.java
                ).apply {
                    putExtra("loadType", "0")
                }
            )
        }

        view.findViewById<View>(R.id.mServiceAgreementTv4).clickView {
            mContext.startActivity(
                Intent(
                    mContext,
                    LookNegotiateActivity::class.java
                ).apply {
                    putExtra("loadType", "1")
                }
            )
        }

        view.findViewById<View>(R.id.mServiceAgreementTv6).clickView {
            mContext.startActivity(
                Intent(
                    mContext,
                    LookNegotiateActivity::class.java
                ).apply {
                    putExtra("loadType", "1")
                }
            )
        }


        // Looked up once here. Its checked state is read only when the confirm button is tapped.
        val mCheckbox = view.findViewById<CheckBox>(R.id.mCheckbox)

        view.findViewById<View>(R.id.mLeft)
            .clickView {
                // The dialog is not dismissed here. The listener receives it and decides, so the
                // default empty lambda leaves the dialog open.
                cancelClick(this@ServiceAgreementDialog)
            }

        view.findViewById<View>(R.id.mRight)
            .clickView {
                if (mCheckbox.isChecked) { //判断是否同意协议
                    // Dismissal comes before click runs, so whatever click opens appears after
                    // this dialog has started closing.
                    dismiss()
                    click()
                } else {
                    ToastUtils.showShortToastForCenter(mContext, "请同意协议")
                }
            }
    }

    /**
     * Each setter returns this so that calls can be chained before show.
     */
    fun setCancelClick(listener: (ServiceAgreementDialog) -> Unit): ServiceAgreementDialog {
        cancelClick = listener
        return this
    }

    /**
     * Wraps Dialog.setCancelable, which controls whether the back key can cancel the dialog, and
     * returns this so the call can be chained.
     */
    fun cancelAble(b: Boolean): ServiceAgreementDialog {
        setCancelable(b)
        return this
    }

    fun setClick(listener: () -> Unit): ServiceAgreementDialog {
        click = listener
        return this
    }

    /**
     * Only delegates to Dialog.show and adds no behaviour.
     */
    override fun show() {
        super.show()
    }


}
