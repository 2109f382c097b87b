/* Stand-in for the channel SDK: only what WsdkManger uses. */
package com.wancms.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);
    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
