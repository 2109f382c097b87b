/*
 * A demo screen that drives the WsdkManger singleton. onCreate obtains the manager, registers
 * every listener through sdkinit and only then calls init. Three buttons trigger login, a payment
 * built from a fixed sample order, and the upload of sample role data. onResume forwards to the
 * manager, which shows the SDK float view only once init has created the underlying SDK manager.
 * All listener bodies here are empty, so results are received but not acted on.
 */
package com.almevio.lihuo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.almevio.lihuo.domain.PayInfor;
import com.almevio.lihuo.domain.RoleInfo;
import com.almevio.lihuo.domain.UserInfo;

public class MainActivity extends Activity {
/**
 * Holds the singleton assigned in onCreate; sdkinit dereferences it, so the assignment must come
 * first.
 */
private  WsdkManger wsdkManger;
    private EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         wsdkManger=WsdkManger.getInstance(this);
         wsdkManger.onCreate(this);
        // Must run before init on the next line, because init returns without creating the SDK
        // manager when no init listener is set.
        sdkinit();
         wsdkManger.init(this);
        findViewById(R.id.Wsd_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // login only writes a log entry and returns if no login listener exists; sdkinit
                // has set one by this point.
                WsdkManger.getInstance(MainActivity.this).login(MainActivity.this);
            }
        });
         editText = findViewById(R.id.Wsdk_edit);
        findViewById(R.id.Wsdk_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to "1" when the field is empty; otherwise the raw text is used
                // unchecked, so typing "6" sends "6" and typing "abc" sends "abc".
                String payMoney = "1";
                if (!editText.getText().toString().equals("")){
                    payMoney=editText.getText().toString();
                }
                PayInfor payInfor=new PayInfor();
                payInfor.setAmount(payMoney);
                payInfor.setCount(1);
                // Count and price do not depend on the typed amount; of these three values, only
                // the amount is passed to the SDK payment screen in pay.
                payInfor.setPrice(0.1);
                // The cp order ID "1" is what every pay result callback reports back, not the
                // order ID the server returns.
                payInfor.setCpOrderID("1");
                payInfor.setExtrasParams(null);
                payInfor.setGameRoleBalance("10");
                payInfor.setGoodsdesc("商品");
                payInfor.setGoodsID("1");
                payInfor.setGoodsName("商品名称");
                payInfor.setPartyName("工会名");
                payInfor.setRoleId("1");
                payInfor.setRoleName("角色名");
                payInfor.setServerId("1");
                payInfor.setServerName("服务器名字");
                payInfor.setUserLevel("1");
                payInfor.setVipLevel("1");
                WsdkManger.getInstance(MainActivity.this).pay(MainActivity.this,payInfor);
            }
        });
        findViewById(R.id.Wsdk_role).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoleInfo roleInfo=new RoleInfo();
                roleInfo.setFriendlist("123");
                roleInfo.setGameRoleBalance("123");
                roleInfo.setGameRoleGender("男or女");
                roleInfo.setGameRolePower("1");
                roleInfo.setPartyId("1");
                roleInfo.setPartyName("一号工会");
                roleInfo.setPartyRoleName("1");
                roleInfo.setRoleName("角色名");
                roleInfo.setPartyRoleId("1");
                roleInfo.setRoleCreateTime("1");
                roleInfo.setProfession("职业名称");
                roleInfo.setProfessionId("1");
                roleInfo.setRoleLevel("1");
                roleInfo.setRoleId("1");
                roleInfo.setServerId("1");
                roleInfo.setServerName("服务器名称");
                roleInfo.setVipLevel("1");
                // setRoleInfo also calls the SDK manager directly, so it depends on init having
                // created that manager.
                WsdkManger.getInstance(MainActivity.this).setRoleInfo(roleInfo);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early until init has created the SDK manager, so resuming before initialization
        // finishes shows no float view.
        WsdkManger.getInstance(this).onResume(this);
    }

    /**
     * Registers all six callback slots on the shared manager; pay, login and init check for their
     * listener, so these must be set beforehand.
     */
    private void sdkinit(){
        wsdkManger.setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        wsdkManger.setPayLinstener(new WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String orderid) {

            }

            @Override
            public void onFailed(String orderid) {

            }

            @Override
            public void onCancel(String orderid) {

            }
        });
        wsdkManger.setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {

            }
        });
        wsdkManger.setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {

            }
        });
        wsdkManger.setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed() {
            }
        });
         wsdkManger.setExitLinstener(new WsdkManger.ExitLinstener() {
             @Override
             public void onSuccess() {
             }

             @Override
             public void onFailed() {
             }
         });
    }

}
