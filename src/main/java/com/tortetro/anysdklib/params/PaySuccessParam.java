/*
 * Holds one message string, set by a chained setter that returns this.
 */
package com.tortetro.anysdklib.params;

public class PaySuccessParam {
    private String msg;

    public PaySuccessParam msg(String msg) {
        this.msg = msg;
        return this;
    }
}
