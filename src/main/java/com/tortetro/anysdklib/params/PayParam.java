/*
 * Payment request that AnySDK.pay passes to the channel. It holds user, order, product, price,
 * return URLs, token, channel order, signature and extra text, plus the inherited key-value map.
 * Every setter returns PayParam rather than BaseParam. That lets typed setters and param(key,
 * value) chain in any order, for example new PayParam().orderNumber(o).param(k, v).price(6f).
 */
package com.tortetro.anysdklib.params;

public class PayParam extends BaseParam<PayParam> {
    private String userId;
    private String orderNumber;
    private String productId;
    private String productName;
    /**
     * Stored as a float, so decimal prices such as 0.1 are held only approximately.
     */
    private float price;
    private String desc;
    private String backURL;
    private String frontURL;
    private String token;
    private String channelOrder;
    private String signature;
    private String extra;
    // 购买数量：没有设置处，为1
    private int amount = 1;

    public PayParam userId(String userId) {
        this.userId = userId;
        return this;
    }

    public PayParam orderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public String orderNumber() {
        return orderNumber;
    }

    public PayParam productId(String productId) {
        this.productId = productId;
        return this;
    }

    public String productId() {
        return productId;
    }

    public PayParam productName(String productName) {
        this.productName = productName;
        return this;
    }

    public String productName() {
        return productName;
    }

    public PayParam price(float price) {
        this.price = price;
        return this;
    }

    /**
     * Returns 0.0f when price was never set.
     */
    public float price() {
        return price;
    }

    public PayParam desc(String desc) {
        this.desc = desc;
        return this;
    }

    public String desc() {
        return desc;
    }

    public PayParam backURL(String backURL) {
        this.backURL = backURL;
        return this;
    }

    public PayParam frontURL(String frontURL) {
        this.frontURL = frontURL;
        return this;
    }

    public PayParam token(String token) {
        this.token = token;
        return this;
    }

    public PayParam channelOrder(String channelOrder) {
        this.channelOrder = channelOrder;
        return this;
    }

    public PayParam signature(String signature) {
        this.signature = signature;
        return this;
    }

    public PayParam extra(String extra) {
        this.extra = extra;
        return this;
    }

    public String extra() {
        return extra;
    }

    public int amount() {
        return amount;
    }
}
