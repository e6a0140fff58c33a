/*
 * Mutable role, channel profile and channel name shared by AppConfigHelper and BaseController.
 */
package com.elnedex.yuebaobao.common;

public class ChannelState {
    public int role;
    public int channelProfile;
    public String channelName;

    public void clearChannelName() {
        channelName = null;
    }

    ChannelState() {
    }
}
