/*
 * Reports a role's new level with its server id, server name and extra text. Setters store the
 * value and return this, so calls chain; only the level has a getter here.
 */
package com.tortetro.anysdklib.params;

public class RoleLevelUpParam {
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String extra;

    public RoleLevelUpParam roleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String roleLevel() {
        return roleLevel;
    }

    public RoleLevelUpParam serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public RoleLevelUpParam serverName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public RoleLevelUpParam extra(String extra) {
        this.extra = extra;
        return this;
    }
}
