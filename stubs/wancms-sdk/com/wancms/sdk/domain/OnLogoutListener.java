/* Stand-in for the channel SDK: only what WsdkManger uses. */
package com.wancms.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack logoutcallBack);
    void logoutError(LogoutErrorMsg logoutErrorMsg);
}
