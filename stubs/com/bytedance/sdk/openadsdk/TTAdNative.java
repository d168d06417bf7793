package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTAdNative {
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * The interaction type of the native and splash ads loaded from now on: 2 or 3 a page, 4 a
     * download, 5 a call. A test may set it.
     */
    public static int interactionType = 3;

    /**
     * Whether the native ads loaded from now on have a large image. A test may clear it.
     */
    public static boolean withImage = true;

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * Answers on the main looper: an error for an empty code id, else the ad.
     */
    private void answer(final AdSlot slot, final ErrorListener listener, final Runnable load) {
        // Every answer is posted to the main looper at once; the SDK itself fetches ads over the
        // network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
                    listener.onError(40006, "empty code id");
                } else {
                    load.run();
                }
            }
        });
    }

    public void loadInteractionAd(AdSlot slot, final InteractionAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onInteractionAdLoad(new TTInteractionAd());
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeAd(slot.getCodeId(), interactionType, withImage));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    /**
     * The stand-in answers at once, well inside any timeout.
     */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        // The timeout is ignored, so onTimeout is never called here; the SDK calls it when loading
        // runs late.
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(mContext, interactionType));
            }
        });
    }
}
