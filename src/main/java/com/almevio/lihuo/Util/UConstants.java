/*
 * Keeps the app-wide domain objects as static singletons that every caller shares and changes in
 * place, and fills three settings into them from the config.properties asset. The getters always
 * return the same instances, so a value one caller sets is seen by all. init touches only the game
 * id, the channel name and the server address. GetDataImpl.WsdkLogin posts the login info and
 * writes the user info.
 */
package com.almevio.lihuo.Util;

import android.app.Activity;
import android.util.Log;

import com.almevio.lihuo.domain.ChannelInfo;
import com.almevio.lihuo.domain.GameInfo;
import com.almevio.lihuo.domain.LoginInfo;
import com.almevio.lihuo.domain.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Shared infos of the bridge. init reads the settings file (assets/config.properties) into the
 * game info, the channel info and the game server's address.
 */
public class UConstants {
    private static final LoginInfo loginInfo = new LoginInfo();
    private static final GameInfo gameInfo = new GameInfo();
    private static final ChannelInfo channelInfo = new ChannelInfo();
    private static final UserInfo userInfo = new UserInfo();
    private static String serverUrl;

    public static void init(Activity activity) {
        Properties settings = new Properties();
        // A missing or unreadable file is only logged, and the three settings below then become
        // null. getServerUrl also stays null until init has run.
        try (InputStream in = activity.getAssets().open("config.properties")) {
            settings.load(in);
        } catch (IOException e) {
            Log.e("Wsdk", "配置文件读取失败", e);
        }
        gameInfo.setGameid(settings.getProperty("gameid"));
        channelInfo.setChannelName(settings.getProperty("channelName"));
        serverUrl = settings.getProperty("serverUrl");
    }

    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static GameInfo getGameInfo() {
        return gameInfo;
    }

    public static ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}
