package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTAdSdk {
    private static TTAdConfig sConfig = null;

    /**
     * Only keeps the config and ignores the context, unlike the SDK's own setup.
     */
    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /**
     * The config that init got.
     */
    public static TTAdConfig getConfig() {
        return sConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
