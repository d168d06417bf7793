package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final AdSlot mSlot;
    private RewardAdInteractionListener mListener = null;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Nothing is downloaded by the stand-in.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * The viewer watches the video to its end, earns the slot's reward and closes it.
     */
    public void showRewardVideoAd(Activity activity) {
        // No video plays, and the reward is always verified with the slot's amount.
        if (mListener != null) {
            mListener.onAdShow();
            mListener.onVideoComplete();
            mListener.onRewardVerify(true, mSlot.getRewardAmount(), mSlot.getRewardName());
            mListener.onAdClose();
        }
    }
}
