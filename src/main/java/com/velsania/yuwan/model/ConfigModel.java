/*
 * Response whose payload is one data string; toString prints only that field, not the inherited
 * ones.
 */
package com.velsania.yuwan.model;

public class ConfigModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    @Override public String toString() {
        return "ConfigModel{" +
            "data='" + data + '\'' +
            '}';
    }
}
