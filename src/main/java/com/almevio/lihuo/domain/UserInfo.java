/*
 * Filled by GetDataImpl.WsdkLogin from an accepted login reply. Both fields stay null until then,
 * and each later accepted login overwrites the shared instance.
 */
package com.almevio.lihuo.domain;

/**
 * The user the game server accepted at login: its user id and session token.
 */
public class UserInfo {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
