/*
 * Order request carrying server and account ids through chained setters, with further values in
 * the inherited key-value map.
 */
package com.tortetro.anysdklib.params;

public class CreateOrderParam extends BaseParam<CreateOrderParam> {
    private String serverId;
    private String accountId;

    public CreateOrderParam serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String serverId() {
        return serverId;
    }

    public CreateOrderParam accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String accountId() {
        return accountId;
    }
}
