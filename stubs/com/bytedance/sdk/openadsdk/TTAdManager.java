package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
