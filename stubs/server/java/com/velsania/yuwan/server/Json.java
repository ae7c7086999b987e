package com.velsania.yuwan.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** The two answer envelopes: model.* (Volley API) and net.BaseResponse (Retrofit API). */
public final class Json {
    private Json() {
    }

    /** Volley API success: {code:0, message:"", data, count}. */
    public static Map<String, Object> ok(Object data) {
        return ok(data, 0);
    }

    public static Map<String, Object> ok(Object data, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", "");
        m.put("data", data);
        m.put("count", count);
        return m;
    }

    /** Volley API refusal. */
    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    /** Retrofit API success: code 9091, subCode 10002. */
    public static Map<String, Object> nwOk(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 9091);
        m.put("message", "success");
        m.put("subCode", 10002);
        m.put("subMessage", "");
        m.put("data", data);
        return m;
    }

    /** Retrofit API refusal: code 9091 with another subCode and the message the app shows. */
    public static Map<String, Object> nwFail(int subCode, String subMessage) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 9091);
        m.put("message", "success");
        m.put("subCode", subCode);
        m.put("subMessage", subMessage);
        return m;
    }
}
