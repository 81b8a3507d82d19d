/*
 * Holds one message string, set by a setter that returns this.
 */
package com.tortetro.anysdklib.params;

public class FailedOrCancelParam {
    private String msg;

    public FailedOrCancelParam msg(String msg) {
        this.msg = msg;
        return this;
    }
}
