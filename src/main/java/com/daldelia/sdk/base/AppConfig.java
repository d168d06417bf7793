package com.daldelia.sdk.base;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's settings for the SDK: the debug flag and each channel's app id.
 */
public class AppConfig {
    /**
     * Turns on the ad SDKs' debug logging.
     */
    public static boolean isDebugModel = false;

    /**
     * Keyed by channel. A channel that was never set gives null, and a null channel makes put
     * throw NullPointerException.
     */
    private static final Map<ChannelType, String> sAppIds = new EnumMap<>(ChannelType.class);

    public static void setAppId(ChannelType ct, String appId) {
        sAppIds.put(ct, appId);
    }

    public static String getAppId(ChannelType ct) {
        return sAppIds.get(ct);
    }
}
