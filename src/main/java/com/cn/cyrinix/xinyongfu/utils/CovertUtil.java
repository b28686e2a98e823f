package com.cn.cyrinix.xinyongfu.utils;

import com.cn.cyrinix.xinyongfu.ParameterizedTypeImpl;
import com.cn.cyrinix.xinyongfu.bean.BaseResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 将json转成 BaseResponse<clazz>
 */
public class CovertUtil {

    /**
     * clazz = String gives BaseResponse<String>, whose data may itself be JSON text to parse again.
     */
    public static <T> BaseResponse<T> covertJson(String json, Class<T> clazz) {
        Type type = new ParameterizedTypeImpl(BaseResponse.class, new Type[]{clazz});
        return new Gson().fromJson(json, type);
    }
}
