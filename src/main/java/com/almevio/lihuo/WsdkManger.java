/*
 * Wraps the WancmsSDKManager behind a process-wide singleton that holds one context and six
 * callback slots. init loads UConstants and creates the SDK manager only when an init listener is
 * present, and login, pay, setRoleInfo and the lifecycle proxies then use that manager. A login
 * succeeds in the SDK, then sumbitLogin stores the account data in UConstants and checks it with
 * the server in the background before calling the login or switch-user listener. A payment first
 * asks the server for an order, then opens the SDK pay screen with the returned order ID. Results
 * are delivered on the UI thread through AsyncTask.onPostExecute.
 */
package com.almevio.lihuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.almevio.lihuo.Util.UConstants;
import com.almevio.lihuo.domain.PayInfor;
import com.almevio.lihuo.domain.RoleInfo;
import com.almevio.lihuo.domain.UserInfo;
import com.almevio.lihuo.http.GetDataImpl;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class WsdkManger {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static WsdkManger wsdkManger=null;
    public Context context;
    private WancmsSDKManager manager;
    private InitLinstener initLinstener;
    private LoginLinstener loginLinstener;
    private PayLinstener payLinstener;
    private LoginOutLinstener loginOutLinstener;
    private SwitchUserLinstener switchUserLinstener;
    private ExitLinstener exitLinstener;

    private WsdkManger() {
    }

    /**
     * The first context passed is stored and kept; later calls with another context do not replace
     * it unless the stored one is null.
     */
    public static WsdkManger getInstance(Context context) {
        if (wsdkManger==null) {
            wsdkManger = new WsdkManger();
            wsdkManger.context =context;
        }
        if (wsdkManger.context==null){
            wsdkManger.context=context;
        }
        return wsdkManger;
    }

    /**
     * UConstants.init runs on every call, but without an init listener the method returns early
     * and manager stays null, which the lifecycle proxies check before using it.
     */
    public  void init(Activity activity){
        UConstants.init(activity);
        if (initLinstener==null){
            return;
        }
       // The init listener's onSuccess runs only when the SDK reports InstanceSuccess.
       manager= WancmsSDKManager.getInstance(activity, new OnInstanceLinstener() {
            @Override
            public void InstanceSuccess() {
                initLinstener.onSuccess();
            }
        });
    }

    /**
     * Requires a login listener; an SDK login success goes to sumbitLogin with type 0, an SDK
     * error reports a fixed failure message.
     */
    public void login(final Activity activity){
        if (loginLinstener==null){
           Log.e("Wsdk","登录回调为空请先设置登录回调");
            return;
        }
        manager.showLogin(activity, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                  sumbitLogin(logincallBack, 0);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                loginLinstener.onFailed("登录失败");
            }
        });

    }

    /**
     * loginType 1 sends the result to the switch-user listener; any other value sends it to the
     * login listener. The shared UConstants login info is filled before the request starts. A
     * JSONException is ignored, and the request still runs.
     */
    public void sumbitLogin(LogincallBack logincallBack, final int loginType) {
        try {
            JSONObject data = new JSONObject();
            UConstants.getLoginInfo().setAge("0");
            UConstants.getLoginInfo().setLoginUser(logincallBack.username);
            UConstants.getLoginInfo().setGameid(UConstants.getGameInfo().getGameid());
            UConstants.getLoginInfo().setPhoneType("android");
            UConstants.getLoginInfo().setChannelName(UConstants.getChannelInfo().getChannelName());
            data.put("username", logincallBack.username);
            data.put("logintime", logincallBack.logintime);
            data.put("RealNameType", logincallBack.RealNameType);
            data.put("sign", logincallBack.sign);
            UConstants.getLoginInfo().setExtrasparams(data.toString());
        } catch (JSONException e) {
        }
        // doInBackground performs the server call off the UI thread; onPostExecute runs on the UI
        // thread, so listeners and the Toast run there.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).WsdkLogin();
            }

            @Override
            protected void onPostExecute(String s) {
                // "1" means success. "0" becomes the network-error message, and any other string
                // is passed on as the message. For example, s = "0" with type 0 calls onFailed
                // with the network-error text, and the Toast shows "0".
                if (s.equals("1")){
                    if (loginType!=1){
                        loginLinstener.onSuccess(UConstants.getUserInfo());
                    }else {
                        switchUserLinstener.onSuccess(UConstants.getUserInfo());
                    }
                }else {
                    if (loginType!=1){
                        loginLinstener.onFailed(s.equals("0")?"网络请求出错":s);
                    }else {
                        switchUserLinstener.onFailed();
                    }

                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * The server upload runs in the background and its result is ignored. setRoleDate is called at
     * once on the caller's thread, without waiting for the upload, and receives an empty JSON
     * object as extras.
     */
    public void setRoleInfo(final RoleInfo roleInfo){
        new AsyncTask<Void,Void,String>(){

            @Override
            protected String doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).WsdkSetRole(roleInfo);
            }
        }.execute();
        manager.setRoleDate(context, roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(),
                roleInfo.getServerId(), roleInfo.getServerName(), new JSONObject());
    }

    /**
     * Requires a pay listener. The server must create an order before the SDK pay screen opens.
     */
    public void pay(final Activity activity,final PayInfor payInfor){
       if (payLinstener==null){
           Log.e("Wsdk","充值回调为空 请先设置充值回调");
           return;
       }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).WsdkPay(payInfor);
            }
            @Override
            protected void onPostExecute(String s) {
                // "0" means the order request failed. Any other reply is parsed as JSON where "a"
                // == 1 marks success and "c" holds the order. For example,
                // {"a":1,"c":{"orderid":"X"}} opens the pay screen with X. Otherwise, "b" is shown
                // as the message.
                if (s.equals("0")) {
                    payLinstener.onFailed(payInfor.getCpOrderID());
                    Toast.makeText(activity, "获取订单号失败。", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // If parsing fails, the exception is swallowed and no listener is called.
                    try {
                        JSONObject payRes = new JSONObject(s);
                        if (payRes.getInt("a") == 1) {
                            JSONObject order = payRes.getJSONObject("c");
                            String orderid = order.getString("orderid");
                            // The SDK gets the server order ID, while the callbacks below report
                            // the caller's cp order ID.
                            manager.showPay(activity, payInfor.getRoleId(), payInfor.getAmount(), payInfor.getServerId(),
                                    payInfor.getGoodsName(), payInfor.getGoodsdesc(), orderid, new OnPaymentListener() {
                                        @Override
                                        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                                         payLinstener.onSuccess(payInfor.getCpOrderID());
                                        }

                                        @Override
                                        public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                                            payLinstener.onFailed(payInfor.getCpOrderID());
                                        }
                                    });
                        } else {
                            Toast.makeText(activity, payRes.getString("b"), Toast.LENGTH_SHORT).show();
                            payLinstener.onFailed(payInfor.getCpOrderID());
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }.execute();
    }

    /**
     * Each setter replaces the previous listener.
     */
    public void setInitLinstener(InitLinstener initLinstener) {
        this.initLinstener = initLinstener;
    }

    public void setLoginLinstener(LoginLinstener loginLinstener) {
        this.loginLinstener = loginLinstener;
    }

    public void setPayLinstener(PayLinstener payLinstener) {
        this.payLinstener = payLinstener;
    }

    public void setLoginOutLinstener(LoginOutLinstener loginOutLinstener) {
        this.loginOutLinstener = loginOutLinstener;
    }

    public void setSwitchUserLinstener(SwitchUserLinstener switchUserLinstener) {
        this.switchUserLinstener = switchUserLinstener;
    }

    public void setExitLinstener(ExitLinstener exitLinstener) {
        this.exitLinstener = exitLinstener;
    }

    /**方法区*/
    public void getRealName(Activity activity){

    }



    /**代理区*/
        public void onCreate(Activity activity){

        }

        public void onStart(Activity activity){

        }

        /**
         * Shows the SDK float view after each resume. A logout from it calls the logout listener
         * without a null check, so that listener must be set.
         */
        public void onResume(Activity activity){
            if (manager==null){
                return;
            }
            manager.showFloatView(new OnLogoutListener() {
                @Override
                public void logoutSuccess(LogoutcallBack logoutcallBack) {
                    loginOutLinstener.onSuccess();
                }

                @Override
                public void logoutError(LogoutErrorMsg logoutErrorMsg) {

                }
            });
        }
        public void onPause(Activity activity){

        }


        public void onStop(Activity activity){

        }

        public void onNewIntent(Intent intent){

        }
        /**
         * Forwards the restart to the SDK only when the manager exists.
         */
        public void onRestart(Activity activity){
            if (manager==null){
                return;
            }
            manager.ReStartServer();
        }

        /**
         * 退出时调用
         * @return  总是返回1，表示SDK处理退出操作
         */

        public int showExitDialod(Activity activity){
            if (manager==null){
                return 1;
            }
          // With no manager, no dialog appears, yet the result is the same.
          manager.showdialog();
            return 1;
        }

        public void onDestroy(Activity activity){

        }


        public void onConfigurationChanged(Configuration configuration){

        }


        public void onActivityResult(int requestCode, int resultCode, Intent intent){

        }

       /**
        * 用户登出时调用
        */

        public void LoginOut(Activity activity) {
            // Releases the SDK manager through recycle; the field itself is left set.
            if (manager==null){
                return;
            }
            manager.recycle();
        }

        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        }

    /**接口区*/
    public interface InitLinstener{
        void onSuccess();
        void onFailed();
    }

    public interface LoginLinstener{
        void onSuccess(UserInfo userInfo);
        void onFailed(String msg);
    }

    /**
     * Every callback receives the cp order ID from PayInfor.
     */
    public interface PayLinstener{
        void onSuccess(String orderid);
        void onFailed(String orderid);
        void onCancel(String orderid);
    }

    public interface LoginOutLinstener{
        void onSuccess();
        void onFailed();
    }

    /**
     * Called by sumbitLogin only when loginType is 1.
     */
    public interface SwitchUserLinstener{
        void onSuccess(UserInfo userInfo);
        void onFailed();
    }

    public interface ExitLinstener{
        void onSuccess();
        void onFailed();
    }

}
