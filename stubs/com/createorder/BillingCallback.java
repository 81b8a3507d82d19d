// Stand-in for the billing order server's client: the results to call, by action.
package com.createorder;

import java.util.HashMap;
import java.util.Map;

public class BillingCallback {

    private final Map<String, BillingCallbackResult> results = new HashMap<>();

    public void addAction(String action, BillingCallbackResult result) {
        results.put(action, result);
    }

    // Calls the result kept for the action, if any.
    void answer(int code, String action, String[] data) {
        BillingCallbackResult result = results.get(action);
        if (result != null) {
            result.onResult(code, action, data);
        }
    }
}
