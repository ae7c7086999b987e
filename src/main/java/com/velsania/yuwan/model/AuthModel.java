/*
 * Response type carrying a data string and an access token besides BaseModel's code, message and
 * count; nothing shown here assigns either field.
 */
package com.velsania.yuwan.model;

public class AuthModel extends BaseModel {
    private String data;
    private String accessToken;

    public String getData() {
        return data;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override public String toString() {
        return "AuthModel{" +
            "data='" + data + '\'' +
            ", accessToken='" + accessToken + '\'' +
            '}';
    }
}
