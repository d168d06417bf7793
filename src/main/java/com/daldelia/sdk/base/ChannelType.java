package com.daldelia.sdk.base;

/**
 * The ad channels of the SDK.
 */
public enum ChannelType {
    /**
     * The names show in log tags, as "csj/AD: ...", and key AppConfig's app ids.
     */
    csj
}
