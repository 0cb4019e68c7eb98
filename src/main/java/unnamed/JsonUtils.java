/*
 * Thin static wrappers over fastjson's JSON class: an object to a JSON string, and a string back
 * to a typed object, a typed list or a generic JSONObject; parse is the same call as fromJson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson 封装。解析失败抛出 com.alibaba.fastjson.JSONException。
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // Expects a JSON array at the top level and converts each element to clazz.
        return JSON.parseArray(json, clazz);
    }

    public static JSONObject parseJson(String json) {
        return JSON.parseObject(json);
    }
}
