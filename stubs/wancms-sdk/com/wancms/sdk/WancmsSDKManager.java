/*
 * Stand-in for the channel SDK's manager (a sign-in and billing service this project cannot have):
 * only the members WsdkManger calls. Sign-in takes any account name, billing answers unpaid unless
 * a test sets paid, and the float view is one logout button over the activity.
 */
package com.wancms.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.wancms.sdk.domain.*;

import org.json.JSONObject;

public class WancmsSDKManager {
    private static final String TAG = "WancmsSDK";
    /** Billing answers unpaid; only a test sets this to make it answer paid. */
    public static boolean paid = false;
    private static WancmsSDKManager instance;
    private final Activity activity;
    private Button floatView;
    private OnLogoutListener logoutListener;

    private WancmsSDKManager(Activity activity) {
        this.activity = activity;
    }

    public static WancmsSDKManager getInstance(Activity activity, OnInstanceLinstener listener) {
        if (instance == null) {
            instance = new WancmsSDKManager(activity);
        }
        listener.InstanceSuccess();
        return instance;
    }

    public void showLogin(Activity activity, final OnLoginListener listener) {
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("登录").setView(name)
                .setPositiveButton("登录", (dialog, which) -> {
                    String username = name.getText().toString().trim();
                    if (username.isEmpty()) {
                        listener.loginError(new LoginErrorMsg());
                        return;
                    }
                    LogincallBack result = new LogincallBack();
                    result.username = username;
                    result.logintime = System.currentTimeMillis();
                    // No real-name check here: every account is reported as not verified (0).
                    result.RealNameType = 0;
                    result.sign = Integer.toHexString((username + result.logintime).hashCode());
                    listener.loginSuccess(result);
                })
                .setOnCancelListener(dialog -> listener.loginError(new LoginErrorMsg()))
                .show();
    }

    public void showPay(Activity activity, String roleId, String amount, String serverId, String goodsName,
                        String goodsdesc, String orderid, final OnPaymentListener listener) {
        new AlertDialog.Builder(activity).setTitle("支付").setCancelable(false)
                .setMessage("订单 " + orderid + "\n" + goodsName + " " + amount)
                .setPositiveButton("支付", (dialog, which) -> {
                    if (paid) {
                        listener.paymentSuccess(new PaymentCallbackInfo());
                    } else {
                        listener.paymentError(new PaymentErrorMsg());
                    }
                })
                .show();
    }

    public void showFloatView(OnLogoutListener listener) {
        logoutListener = listener;
        if (floatView != null) {
            return;
        }
        floatView = new Button(activity);
        floatView.setText("注销");
        floatView.setOnClickListener(v -> logoutListener.logoutSuccess(new LogoutcallBack()));
        activity.addContentView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setRoleDate(Context context, String roleId, String roleName, String roleLevel, String serverId,
                            String serverName, JSONObject extras) {
        Log.i(TAG, "role: " + roleId + "," + roleName + "," + roleLevel + "," + serverId + "," + serverName);
    }

    public void ReStartServer() {
        Log.i(TAG, "SDK service restarted");
    }

    public void showdialog() {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("取消", null)
                .show();
    }

    public void recycle() {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }
}
