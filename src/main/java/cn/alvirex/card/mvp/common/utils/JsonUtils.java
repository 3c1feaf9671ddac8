/*
 * Serializes an object with a new Gson on each call. Type 1 keeps field names, type 2 capitalizes
 * their first letter (userName becomes UserName), and any other type returns an empty string.
 */
package cn.alvirex.card.mvp.common.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {
    public static String toJson(Object object, int type) {
        String json = "";
        if (type == 1) {
            Gson gson = new Gson();
            json = gson.toJson(object);
        } else if (type == 2) {
            //设置解析规则  - 驼峰解析规则
            GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
            Gson gson = builder.create();
            json = gson.toJson(object);
        }
        return json;
    }
}
