package com.daldelia.sdk.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The banner area at the bottom of the app's screen, and the loaded banner view of each unit.
 */
public class BannerManager {
    private static FrameLayout sContainer = null;
    /**
     * Keyed by unit id alone, so the same id in two channels shares one entry.
     */
    private static final Map<String, View> sBannerViews = new HashMap<>();

    /**
     * The container on the current activity's screen, made hidden the first time it is asked for.
     */
    public static ViewGroup getBannerContainer() {
        Activity activity = BaseChannel.getActivity();
        // When the activity changes, a fresh container is made for it, and the earlier one stays
        // on the earlier screen.
        if (sContainer == null || sContainer.getContext() != activity) {
            sContainer = new FrameLayout(activity);
            sContainer.setVisibility(View.GONE);
            activity.addContentView(sContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return sContainer;
    }

    public static void setBannerView(String unit, View view) {
        sBannerViews.put(unit, view);
    }

    public static View getBannerView(String unit) {
        return sBannerViews.get(unit);
    }

    /**
     * Android's addView throws when the view already has a parent, so a view must be detached
     * before it is added again.
     */
    public static void addBannerToScreen(View view) {
        ViewGroup container = getBannerContainer();
        container.addView(view);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * This only hides the container. Its banners stay in it and show again with the next
     * addBannerToScreen.
     */
    public static void HideBanner() {
        getBannerContainer().setVisibility(View.GONE);
    }
}
