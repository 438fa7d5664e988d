// Stand-in for OkGo 3's com.lzy.okgo.model.HttpHeaders: request headers by name, in the order put.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
