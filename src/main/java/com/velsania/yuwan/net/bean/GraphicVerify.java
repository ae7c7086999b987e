/*
 * Carries a captcha image as Base64 text, which must be decoded to bytes before display.
 */
package com.velsania.yuwan.net.bean;

/**
 * 图形验证码
 */

public class GraphicVerify {

    private String img; //Base64 编码的图片

    public String getImg() {
        return img;
    }

    @Override
    public String toString() {
        return "GraphicVerify{" +
                "img='" + img + '\'' +
                '}';
    }
}
