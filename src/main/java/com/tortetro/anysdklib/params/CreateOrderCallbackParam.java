/*
 * Holds a created order's number, channel id and extra text; setters return this, so a channel can
 * chain them.
 */
package com.tortetro.anysdklib.params;

public class CreateOrderCallbackParam {
    private String orderNumber;
    private String channelId;
    private String extra;

    public CreateOrderCallbackParam orderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public String orderNumber() {
        return orderNumber;
    }

    public CreateOrderCallbackParam channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String extra() {
        return extra;
    }
}
