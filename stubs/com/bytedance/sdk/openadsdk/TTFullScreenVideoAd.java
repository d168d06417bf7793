package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener mListener = null;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The viewer watches the video to its end and closes it.
     */
    public void showFullScreenVideoAd(Activity activity) {
        // Show, complete and close fire at once, and no video screen opens.
        if (mListener != null) {
            mListener.onAdShow();
            mListener.onVideoComplete();
            mListener.onAdClose();
        }
    }
}
