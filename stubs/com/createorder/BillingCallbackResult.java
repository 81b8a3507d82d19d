// Stand-in for the billing order server's client: receives the answer to one action.
package com.createorder;

public interface BillingCallbackResult {

    void onResult(int code, String action, String[] data);
}
