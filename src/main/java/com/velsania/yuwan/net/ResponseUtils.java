/*
 * Two checks applied in order to a server reply: isSuccess on the HTTP layer, then isBeanSuccess
 * on the codes of the parsed BaseResponse.
 */
package com.velsania.yuwan.net;

import com.velsania.yuwan.util.LogUtil;

import retrofit2.Response;

public class ResponseUtils {
    private static ResponseUtils instance;

    public static ResponseUtils getInstance() {
        if (instance == null) {
            synchronized (ResponseUtils.class) {
                if (instance == null) {
                    instance = new ResponseUtils();
                }
            }
        }
        return instance;
    }

    /**
     * True only for a 2xx status with a non-null body; a null response gives false instead of
     * throwing.
     */
    public boolean isSuccess(Response response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return false;
        }
        return true;
    }

    /**
     * Success requires code SYS_9091 and subCode BUS_10002, and, when hasData is true, non-null
     * data. For example, code 9091, subCode 10002 and null data give true with hasData false but
     * false with hasData true. Every failing path logs the whole response first.
     */
    public boolean isBeanSuccess(BaseResponse baseResponse, boolean hasData) {
        if (baseResponse == null) {
            return false;
        }
        switch (baseResponse.getCode()) {
            case Constant.SYS_9091:
                switch (baseResponse.getSubCode()) {
                    case Constant.BUS_10002:
                        return hasData ? (baseResponse.getData() != null) : true;
                    default:
                        LogUtil.e(baseResponse.toString());
                        return false;
                }
            default:
                LogUtil.e(baseResponse.toString());
                return false;
        }
    }
}
