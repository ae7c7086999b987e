package com.velsania.yuwan.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class StringUtils {
    /**
     * Mainland mobile numbers: 11 digits starting with 1 and then 3 to 9, e.g. 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The image captcha: 4 letters or digits, e.g. a7K2.
     */
    private static final Pattern GRAPHIC_VERIFY_CODE = Pattern.compile("^[A-Za-z0-9]{4}$");

    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isGraphicVerifyCode(String code) {
        return !TextUtils.isEmpty(code) && GRAPHIC_VERIFY_CODE.matcher(code).matches();
    }
}
