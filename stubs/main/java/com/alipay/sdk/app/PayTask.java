// Stands in for the Alipay SDK's PayTask. No payment is made: every order is answered as not paid,
// in the result-string form the app parses (resultStatus={...};memo={...};result={...}).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers status 4000 (not paid) for any order.
     */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={订单未支付};result={}";
    }
}
