package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTInteractionAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener mListener = null;

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The viewer sees the ad and closes it.
     */
    public void showInteractionAd(Activity activity) {
        // No dialog opens; show and dismiss fire at once.
        if (mListener != null) {
            mListener.onAdShow();
            mListener.onAdDismiss();
        }
    }
}
