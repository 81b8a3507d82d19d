/*
 * Role and account details sent after login: level, name, id, server, account, VIP level and extra
 * text, plus the inherited key-value map. Setters return SubmitLoginInfoParam, so typed setters
 * and param(key, value) chain in any order. Getters return null for fields never set.
 */
package com.tortetro.anysdklib.params;

public class SubmitLoginInfoParam extends BaseParam<SubmitLoginInfoParam> {
    private String roleLevel;
    private String roleName;
    private String roleId;
    private String serverId;
    private String serverName;
    private String accountId;
    private String extra;
    private String vipLevel;

    /**
     * Levels are strings, so a caller passes for example "12" rather than 12.
     */
    public SubmitLoginInfoParam roleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String roleLevel() {
        return roleLevel;
    }

    public SubmitLoginInfoParam roleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String roleName() {
        return roleName;
    }

    public SubmitLoginInfoParam roleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String roleId() {
        return roleId;
    }

    public SubmitLoginInfoParam serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String serverId() {
        return serverId;
    }

    public SubmitLoginInfoParam serverName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String serverName() {
        return serverName;
    }

    public SubmitLoginInfoParam accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public SubmitLoginInfoParam extra(String extra) {
        this.extra = extra;
        return this;
    }

    public String vipLevel() {
        return vipLevel;
    }
}
