/*
 * Converts between JSON text and Java objects through one Gson instance held in a static field and
 * created in the static initializer. Every method re-checks that field and creates a Gson if it is
 * null before use. toList builds a parameterized List type so that element types survive
 * deserialization.
 */
package com.lanvaria.mlkl1.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson工具类
 */
public class GsonUtils {

    private static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    //创建gson实例的私有构造，这样就不会有其他实例
    private GsonUtils() {
    }

    /**
     * 将对象转成json格式
     *
     * @param object
     * @return String
     */
    public static String toJson(Object object) {
        if (gson == null) {
            gson = new Gson();
        }
        String gsonString = null;
        gsonString = gson.toJson(object);
        return gsonString;
    }

    /**
     * 将gsonString转成实体对象
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T toBean(String gsonString, Class<T> cls) {
        if (gson == null) {
            gson = new Gson();
        }
        T t = null;
        t = gson.fromJson(gsonString, cls);
        return t;
    }

    /**
     * 将gsonString以流的形式转换为type结构，可以用来处理带有泛型属性的对象。
     *
     * @param reader
     * @param type Type
     * @return
     */
    public static <T> T toBean(JsonReader reader, Type type) {
        if (gson == null) {
            gson = new Gson();
        }
        T t = null;
        // type may carry generics, for example one built with TypeToken, unlike the Class overload
        // above.
        t = gson.fromJson(reader, type);
        return t;
    }

    /**
     * 转成list
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> List<T> toList(String gsonString, Type cls) {
        if (gson == null) {
            gson = new Gson();
        }
        List<T> list = null;
        //根据元素类型cls得到List<cls>的返回类型
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        list = gson.fromJson(gsonString, type);
        return list;
    }

}
