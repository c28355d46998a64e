/*
 * Converts objects to and from JSON through one shared Gson instance, from strings or parsed
 * JsonElement trees; the Base64Bean overload hands decoding to CipherUtils instead.
 */
package com.dallafen.novelmatthew.utils;

import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public abstract class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 先解码服务端的加密数据，再解析成对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(Base64Bean bean, Class<T> clazz) {
        // The cast is unchecked, so a result of the wrong type only fails where the caller uses it
        // as T.
        return (T) CipherUtils.decodeObject(bean, clazz);
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime; with a raw List type Gson would return
        // map elements instead of clazz instances.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> T parseObject(JsonElement json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> parseList(JsonElement json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
