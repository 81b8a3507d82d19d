/*
 * Carries a successful login's user id, token and login string. Setters return this so a channel
 * can chain them, and getters return null for anything left unset.
 */
package com.tortetro.anysdklib.params;

public class LoginSuccessParam {
    private String userId;
    private String token;
    private String loginString;

    public LoginSuccessParam userId(String userId) {
        this.userId = userId;
        return this;
    }

    public String userId() {
        return userId;
    }

    public LoginSuccessParam token(String token) {
        this.token = token;
        return this;
    }

    public String token() {
        return token;
    }

    public LoginSuccessParam loginString(String loginString) {
        this.loginString = loginString;
        return this;
    }

    public String loginString() {
        return loginString;
    }
}
