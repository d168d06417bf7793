package com.daldelia.sdk.base;

/**
 * The kinds of ad unit: interstitial, rewarded video, banner, open screen (splash) and native.
 */
public enum PushType {
    /**
     * The names open each listener event and are read back with valueOf, so renaming changes both.
     */
    AD, Video, Banner, Open, Native
}
