package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTAdConfig {
    private String mAppId;
    private String mAppName;
    private boolean mDebug;

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    public boolean isDebug() {
        return mDebug;
    }

    /**
     * Only the app id, app name and debug flag are kept; the other settings change nothing here.
     */
    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            mConfig.mDebug = debug;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
