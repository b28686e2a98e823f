/*
 * Turns the province/city/area JSON asset into the three lists a three-level picker reads.
 * initJsonData gets the asset text and passes it to parse, which maps each array element to a
 * JsonBean with Gson. It then walks province, city and area in order to fill the caller's lists in
 * step: province i in the first list matches entry i in the second and third. Nothing is cleared
 * first, so each call appends to what the lists already hold.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import com.cn.cyrinix.xinyongfu.bean.JsonBean
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException

object BankCardAreaUtil {

    fun initJsonData(
        context: Context,
        options1Items: MutableList<JsonBean>,
        options2Items: MutableList<MutableList<String>>,
        options3Items: MutableList<MutableList<MutableList<String>>>
    ) {
        /**
         * 添加省份数据
         */
        val JsonData = GetJsonDataUtil.getJson(context, "province.json")//获取assets目录下的json文件数据
        val jsonBean = parse(JsonData)
        options1Items.addAll(jsonBean)

        for (i in jsonBean.indices) {//遍历省份
            val CityList = ArrayList<String>()//该省的城市列表（第二级）
            val Province_AreaList = ArrayList<MutableList<String>>()//该省的所有地区列表（第三级）
            for (c in jsonBean[i].cityList.indices) {//遍历该省份的所有城市
                val CityName = jsonBean[i].cityList[c].name
                CityList.add(CityName)//添加城市

                val City_AreaList = ArrayList<String>()//该城市的所有地区列表

                //如果无地区数据，添加空字符串，保持三个选项长度一致
                if (jsonBean[i].cityList[c].area == null || jsonBean[i].cityList[c].area!!.size == 0) {
                    // Example: a province with cities X (areas a, b) and Y (no areas) adds [X, Y]
                    // to options2 and [[a, b], [""]] to options3.
                    City_AreaList.add("")
                } else {

                    for (d in jsonBean[i].cityList[c].area!!.indices) {//该城市对应地区所有数据
                        val AreaName = jsonBean[i].cityList[c].area!![d]

                        City_AreaList.add(AreaName)//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList)//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList)

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList)
        }
    }

    private fun parse(jsonData: String): List<JsonBean> {
        val detail = ArrayList<JsonBean>()
        try {
            val data = Gson()
            // A JSONException stops the loop, and the elements parsed before it are still
            // returned. Text that is not an array gives an empty list.
            val jsonParser = JSONArray(jsonData)
            val length = jsonParser.length()
            for (i in 0 until length) {
                val obj = jsonParser.optJSONObject(i)
                val item = data.fromJson(obj.toString(), JsonBean::class.java)
                detail.add(item)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return detail
    }
}
