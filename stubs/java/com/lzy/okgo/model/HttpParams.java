// Stand-in for OkGo 3's com.lzy.okgo.model.HttpParams: request parameters, each name with its
// values in the order added (a POST sends them as form fields, a GET in the query).
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** A put replaces the values the name had. A null value is not sent (a form field can't hold it). */
    public void put(String key, String value) {
        if (value == null) return;
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }
}
