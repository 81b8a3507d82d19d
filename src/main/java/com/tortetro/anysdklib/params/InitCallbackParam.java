/*
 * Holds the init callback's message string, set by a setter that returns this.
 */
package com.tortetro.anysdklib.params;

public class InitCallbackParam {
    private String msg;

    public InitCallbackParam msg(String msg) {
        this.msg = msg;
        return this;
    }
}
