package com.bridalio.www.common.pay.alipay;

/**
 * Alipay's result string, "resultStatus={9000};memo={...};result={...}"; 9000 means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            // Only a part that both opens with the prefix and ends in a brace is taken. If none
            // matches, resultStatus stays null.
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
