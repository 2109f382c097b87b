/*
 * Holds the login form with setters only. GetDataImpl.post reads the private fields by reflection
 * and sends each non-null one under a key spelled like the field. Renaming a field therefore
 * renames the key the server gets, and an unset field is left out.
 */
package com.almevio.lihuo.domain;

/**
 * The SDK login that sumbitLogin copies here and GetDataImpl posts to the game server.
 */
public class LoginInfo {
    private String age;
    private String loginUser;
    private String gameid;
    private String phoneType;
    private String channelName;
    private String extrasparams;

    public void setAge(String age) {
        this.age = age;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setExtrasparams(String extrasparams) {
        this.extrasparams = extrasparams;
    }
}
