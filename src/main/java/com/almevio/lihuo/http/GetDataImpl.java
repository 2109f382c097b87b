/*
 * Sends the shared login info and the game's role and order objects to the game server as
 * URL-encoded POST forms. All three calls go through one private post method that reflects over
 * the object's fields. Each call blocks for up to 5 s to connect and 10 s to read, and Android
 * rejects network use on the main thread, so callers must run these elsewhere. Only WsdkLogin
 * interprets the reply; the role and pay calls hand back the raw body.
 */
package com.almevio.lihuo.http;

import android.content.Context;
import android.util.Log;

import com.almevio.lihuo.Util.UConstants;
import com.almevio.lihuo.domain.PayInfor;
import com.almevio.lihuo.domain.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Posts login, role and order data as form fields to the game server named in the settings file.
 * Every reply has the shape {"a":1,"c":{...}} on success or {"a":0,"b":"message"} on refusal, and
 * a request that fails gives "0". No method returns null.
 */
public class GetDataImpl {
    /**
     * The one shared instance holds no state of its own, so every call reads UConstants afresh.
     */
    private static final GetDataImpl getData = new GetDataImpl();

    public static GetDataImpl getInstance(Context context) {
        return getData;
    }

    /** "1" when the server accepts the login (the user info is then filled), else its message, "0" on failure. */
    public String WsdkLogin() {
        String reply = post("/login", UConstants.getLoginInfo());
        // This is post's failure marker. Without this check, the parse below would fail on "0" and
        // log a second error, though the result would still be "0".
        if (reply.equals("0")) {
            return reply;
        }
        try {
            JSONObject res = new JSONObject(reply);
            // A missing or non-numeric "a" throws JSONException and ends in "0". Any other number,
            // such as 0, returns the server's "b" message, and a missing "b" also ends in "0".
            if (res.getInt("a") != 1) {
                return res.getString("b");
            }
            // A missing "c", "userid" or "token" throws JSONException and ends in "0".
            JSONObject user = res.getJSONObject("c");
            UConstants.getUserInfo().setUserId(user.getString("userid"));
            UConstants.getUserInfo().setToken(user.getString("token"));
            // The caller gets only "1" and reads the id and token from UConstants.getUserInfo().
            return "1";
        } catch (JSONException e) {
            Log.e("Wsdk", "登录返回无法解析: " + reply, e);
            return "0";
        }
    }

    public String WsdkSetRole(RoleInfo roleInfo) {
        // Returns the raw reply or "0"; nothing here checks the server's "a" flag.
        return post("/role", roleInfo);
    }

    /** The server's reply as it came, {"a":1,"c":{"orderid":"..."}} for a new order; "0" on failure. */
    public String WsdkPay(PayInfor payInfor) {
        return post("/pay", payInfor);
    }

    /** Posts every field of the info (null ones left out) as a form and returns the reply body, or "0". */
    private String post(String path, Object info) {
        try {
            StringBuilder body = new StringBuilder();
            // Only the class's own fields are taken, not inherited ones, in an order the JDK does
            // not fix. For example, a login info with loginUser "a b" and gameid "1001", all else
            // null, gives loginUser=a+b&gameid=1001, possibly with the keys swapped.
            for (Field field : info.getClass().getDeclaredFields()) {
                // Needed because the domain fields are private. Without it, field.get throws
                // IllegalAccessException, which the catch turns into "0".
                field.setAccessible(true);
                Object value = field.get(info);
                if (value != null) {
                    body.append(body.length() == 0 ? "" : "&").append(field.getName()).append('=')
                            .append(URLEncoder.encode(value.toString(), "UTF-8"));
                }
            }
            // If serverUrl is null, because init has not run or the key is missing, this yields
            // "null/login". That URL has no protocol, and its MalformedURLException also ends in
            // "0".
            HttpURLConnection conn = (HttpURLConnection) new URL(UConstants.getServerUrl() + path).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // getInputStream throws an IOException on HTTP error statuses of 400 and up, so those
            // also give "0" rather than the error body.
            try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of the input, so next() returns the
                // whole body as one token. An empty body gives "", which WsdkLogin then fails to
                // parse.
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (IOException | IllegalAccessException e) {
            Log.e("Wsdk", "请求失败 " + path, e);
            return "0";
        }
    }
}
