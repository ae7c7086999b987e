/*
 * Defines POST and GET requests with string parameters, answered as a String through a Retrofit
 * Callback.
 */
package com.velsania.yuwan.base;

import java.util.Map;

import retrofit2.Callback;

public interface BaseModel {
    void post(String url, Map<String, String> map, Callback<String> callback);

    void get(String url, Map<String, String> map, Callback<String> callback);
}
