/*
 * Network callback that passes the home picture data straight to the fragment's setData, with no
 * checks of its own.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.IndexPlatmPicsData

class HomePicCallback(private val fragment: NewHomeFragment) : Function1<BaseRep<IndexPlatmPicsData>, Unit> {

    override fun invoke(it: BaseRep<IndexPlatmPicsData>) {
        fragment.setData(it.data)
    }
}
