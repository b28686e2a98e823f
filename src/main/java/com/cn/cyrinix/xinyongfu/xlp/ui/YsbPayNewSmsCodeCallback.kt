/*
 * Second step of card payment: passes the entered SMS code, the first response's data and the code
 * dialog to the activity's pay.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialogNew

class YsbPayNewSmsCodeCallback(private val parent: YsbPayNewCallback,
                               private val rep: BaseRep<String>) : Function2<GetSmsCodeDialogNew, String, Unit> {
    override fun invoke(getSmsCodeDialogNew: GetSmsCodeDialogNew, s: String) {
        parent.activity.pay(s, rep.data, getSmsCodeDialogNew)
    }
}
