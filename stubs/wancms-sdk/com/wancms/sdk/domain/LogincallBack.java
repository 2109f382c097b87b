/* Stand-in for the channel SDK: only what WsdkManger uses. */
package com.wancms.sdk.domain;

public class LogincallBack {
    public String username;
    public long logintime;
    public int RealNameType;
    public String sign;
}
