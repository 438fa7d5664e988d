package com.lanvaria.mlkl1.bean;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map PayTask.payV2 returns.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
