/*
 * Carries the token string given at construction. It has no setter.
 */
package com.velsania.yuwan.event;

import java.io.Serializable;

public class ShareSuccessEvent implements Serializable{

    private String token;

    public ShareSuccessEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
