/* Stand-in for the channel SDK: only what WsdkManger uses. */
package com.wancms.sdk.domain;

public class PaymentCallbackInfo {
}
