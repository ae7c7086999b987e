/*
 * Request body for the newer endpoints, filled only through setters and with no getters.
 */
package com.velsania.yuwan.net;

import java.util.Map;

/**
 * 新接口统一请求体：{"token": 应用 token, "map": 业务参数}
 */

public class BaseRequest {

    private String token;
    private Map<String, String> map;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    /**
     * Prints the token in full alongside the map.
     */
    @Override
    public String toString() {
        return "BaseRequest{" +
                "token='" + token + '\'' +
                ", map=" + map +
                '}';
    }
}
