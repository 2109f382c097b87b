/*
 * Holds the channel name that UConstants.init reads from the settings file.
 */
package com.almevio.lihuo.domain;

public class ChannelInfo {
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
