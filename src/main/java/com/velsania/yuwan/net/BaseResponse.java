/*
 * Read-only envelope whose payload type is chosen per endpoint through T. It exposes two code and
 * message pairs.
 */
package com.velsania.yuwan.net;

/**
 * 新接口统一返回结构：code 为 9091 且 subCode 为 10002 时成功，subMessage 为给用户看的提示
 */

public class BaseResponse<T> {

    private int code;
    private String message;
    /**
     * Neither code alone marks success. A caller must check getCode and getSubCode together.
     */
    private int subCode;
    private String subMessage;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", subCode=" + subCode +
                ", subMessage='" + subMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
