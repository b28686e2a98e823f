/*
 * First step of card payment: on the server response it stops the loading dialog, then shows an
 * SMS code dialog for the mobile and the response data.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialogNew

class YsbPayNewCallback(val activity: MerchantPayNewActivity,
                        private val mobile: String)
    : Function1<BaseRep<String>, Unit> {
    override fun invoke(it: BaseRep<String>) {
        DialogUtils.stopDialogShow(activity)
        // Finishing the code dialog hands off to YsbPayNewSmsCodeCallback with this response.
        GetSmsCodeDialogNew(activity, mobile, it.data)
                .setOnFinshListener(YsbPayNewSmsCodeCallback(this, it))
                .show()
    }
}
