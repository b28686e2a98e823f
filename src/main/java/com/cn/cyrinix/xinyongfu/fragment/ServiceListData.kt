/*
 * Wraps the list of ServiceData items returned in a service list response.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.cn.cyrinix.xinyongfu.adapter.ServiceData

data class ServiceListData(val list: List<ServiceData>)
