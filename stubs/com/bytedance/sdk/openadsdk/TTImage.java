package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTImage {
    private final String mImageUrl;

    TTImage(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public boolean isValid() {
        return mImageUrl != null && !mImageUrl.isEmpty();
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
