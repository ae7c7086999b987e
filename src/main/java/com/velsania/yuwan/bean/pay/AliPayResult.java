package com.velsania.yuwan.bean.pay;

import java.util.Map;

/**
 * Result map of an Alipay payment: resultStatus ("9000" means paid), result and memo. A missing
 * key leaves its field null.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
