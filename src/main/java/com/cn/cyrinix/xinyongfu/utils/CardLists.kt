package com.cn.cyrinix.xinyongfu.utils

import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean

/**
 * The bank card picked last in ChangePayUtils; the pay screens read it back. null until one is picked.
 */
object CardList{
    @JvmField var data: UserPayWayBean.BankCardListBean? = null
    @JvmStatic fun getData(): UserPayWayBean.BankCardListBean = data!!
}
