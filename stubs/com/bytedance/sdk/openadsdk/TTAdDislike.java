package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }

    private DislikeInteractionCallback mCallback = null;

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        mCallback = callback;
    }

    /**
     * The dialog picks its first reason, "not interested", at once.
     */
    public void showDislikeDialog() {
        if (mCallback != null) {
            mCallback.onSelected(0, "不感兴趣");
        }
    }
}
