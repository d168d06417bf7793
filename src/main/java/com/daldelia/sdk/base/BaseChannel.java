package com.daldelia.sdk.base;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad channel. The app starts the SDK with its Activity and a listener, then asks each channel
 * to load its units and to show them. Every ad event goes to the log and to the listener as
 * "type event unit", e.g. "Video onAdCompletion 901121365".
 */
public abstract class BaseChannel {
    private static final String TAG = "DaldeliaSdk";
    /**
     * These are static, so every channel shares the one Activity and listener, and a second start
     * replaces both.
     */
    private static Activity sActivity = null;
    private static _Callback sListener = null;

    private boolean mInitialized = false;
    private final List<_Callback> mInitWaiters = new ArrayList<>();
    /**
     * Cached ads are keyed by type and unit, as "Video/901121365", while status below is keyed by
     * unit id alone.
     */
    private final Map<String, Object> mAdViews = new HashMap<>();
    private final Map<String, Boolean> mUnitStatus = new HashMap<>();

    /**
     * The app's start: the Activity that the channels work on and the listener of ad events.
     */
    public static void start(Activity activity, _Callback listener) {
        sActivity = activity;
        sListener = listener;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public String getAppId() {
        // Null when the app set no id for this channel.
        return AppConfig.getAppId(getChannel());
    }

    /**
     * Loads every unit that the app configured for this channel.
     */
    public void initAds() {
        // The order is interstitial, video, banner, native. Each default only logs, so a channel
        // overrides the ones it supports.
        doInitAdLogic();
        doInitVideoLogic();
        doInitBannerLogic();
        doInitNativeLogic();
    }

    /**
     * Shows a loaded banner unit.
     */
    public void playBanner(int delay, PushItem pi) {
        showBanner(delay, pi);
    }

    protected void onInitizeSuccess() {
        // This is set before the loop, so a waiter that registers another waiter runs it at once
        // instead of adding to the list mid-loop.
        mInitialized = true;
        printLog(null, "onInitizeSuccess");
        for (_Callback waiter : mInitWaiters) {
            waiter.OnResult(true);
        }
        // Cleared so that each waiter runs only once; later callers run at once.
        mInitWaiters.clear();
    }

    /**
     * Runs the callback once the channel's ad SDK is initialized: at once when it already is.
     */
    protected void waitForInitializeResult(_Callback callback) {
        if (mInitialized) {
            callback.OnResult(true);
        } else {
            mInitWaiters.add(callback);
        }
    }

    /**
     * The unit ids that the app configured for this channel and type.
     */
    protected List<String> getAdParams(PushType pt) {
        return PushPoolManager.getUnitIds(getChannel(), pt);
    }

    protected boolean getUnitStatus(String unit) {
        // A unit that never loaded has no entry, which counts as not ready.
        return Boolean.TRUE.equals(mUnitStatus.get(unit));
    }

    protected void setAdView(PushType pt, String unit, Object ad) {
        mAdViews.put(pt + "/" + unit, ad);
    }

    /**
     * Takes the unit's loaded ad from the cache: a shown ad is used up, so the next call gives
     * null until the unit loads again.
     */
    protected Object getAdView(PushType pt, String unit) {
        // The unit is marked not ready even when nothing was cached.
        mUnitStatus.put(unit, false);
        return mAdViews.remove(pt + "/" + unit);
    }

    protected ViewGroup getViewGroup(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    protected void printLog(PushType pt, String msg) {
        // With a null type the tag reads "csj/null", as for onInitizeSuccess.
        Log.d(TAG, getChannel() + "/" + pt + ": " + msg);
    }

    private void report(PushType pt, String event, String unit) {
        printLog(pt, event + ": " + unit);
        if (sListener != null) {
            // Events are space-separated, so an empty unit leaves two spaces, as in "Banner
            // onAdPlayError  empty code id".
            sListener.OnResult(pt + " " + event + " " + unit);
        }
    }

    protected void onAdLoaded(PushType pt, String unit) {
        mUnitStatus.put(unit, true);
        report(pt, "onAdLoaded", unit);
    }

    protected void onAdDisplay(PushType pt, String unit) {
        report(pt, "onAdDisplay", unit);
    }

    protected void onAdCompletion(PushType pt, String unit) {
        report(pt, "onAdCompletion", unit);
    }

    protected void onAdClose(PushType pt, String unit) {
        report(pt, "onAdClose", unit);
    }

    /**
     * A rewarded video skipped before its end: the unit earns no reward.
     */
    protected void onAdSkip(String unit) {
        // Always reported under the Video type.
        report(PushType.Video, "onAdSkip", unit);
    }

    protected void onAdPlayError(PushType pt, String unit, String msg) {
        // A play error also marks the unit not ready, so getUnitStatus gives false until the next
        // load.
        mUnitStatus.put(unit, false);
        report(pt, "onAdPlayError", unit + " " + msg);
    }

    protected void onCacheError(PushType pt, PushItem pi) {
        // Status is left as it is; only the report is made.
        report(pt, "onCacheError", pi.mUnitId);
    }

    protected void doInitAdLogic() {
        printLog(PushType.AD, "doInitAdLogic");
    }

    protected void doInitVideoLogic() {
        printLog(PushType.Video, "doInitVideoLogic");
    }

    protected void doInitBannerLogic() {
        printLog(PushType.Banner, "doInitBannerLogic");
    }

    protected void doInitNativeLogic() {
        printLog(PushType.Native, "doInitNativeLogic");
    }

    public void showAd(int delay, PushItem pi) {
        printLog(PushType.AD, "showAd: " + pi.mUnitId + " delay=" + delay);
    }

    public void showVideo(int delay, PushItem pi) {
        printLog(PushType.Video, "showVideo: " + pi.mUnitId + " delay=" + delay);
    }

    protected void showBanner(int delay, PushItem pi) {
        printLog(PushType.Banner, "showBanner: " + pi.mUnitId + " delay=" + delay);
    }

    public void showNative(int x, int y, int rad, int position, int color, PushItem pi) {
        printLog(PushType.Native, "showNative: " + pi.mUnitId + " at " + x + "," + y);
    }

    public boolean doPlayOpenScreenAd(Activity activity, PushItem data) {
        printLog(PushType.Open, "doPlayOpenScreenAd: " + data.mUnitId);
        // By default no splash is shown; a channel that plays splashes overrides this.
        return false;
    }

    public abstract boolean validateParam(PushType pt);

    public abstract ChannelType getChannel();

    public abstract boolean isReady(PushItem pi);

    public abstract boolean hasAdType(PushType pt);

    public abstract void reloadAd(PushType pt, String unit);
}
