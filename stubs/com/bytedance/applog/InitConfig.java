// Stand-in for ByteDance's AppLog SDK configuration, which no registry serves: it logs each call.
package com.bytedance.applog;

import android.util.Log;

public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int config) {
        Log.i("InitConfig", "setUriConfig " + config);
    }

    public void setEnablePlay(boolean enable) {
        Log.i("InitConfig", "setEnablePlay " + enable);
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel;
    }
}
