/*
 * Describes a newly created role: the ids and names of role and server, plus extra text. Each
 * setter stores its argument and returns this, so calls chain, for example new
 * CreateRoleParam().roleId(r).serverId(s). Getters return null for anything left unset.
 */
package com.tortetro.anysdklib.params;

public class CreateRoleParam {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String extra;

    public CreateRoleParam roleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String roleId() {
        return roleId;
    }

    public CreateRoleParam roleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String roleName() {
        return roleName;
    }

    public CreateRoleParam serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String serverId() {
        return serverId;
    }

    public CreateRoleParam serverName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String serverName() {
        return serverName;
    }

    public CreateRoleParam extra(String extra) {
        this.extra = extra;
        return this;
    }
}
