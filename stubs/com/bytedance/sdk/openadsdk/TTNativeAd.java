package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final String mCodeId;
    private final int mInteractionType;
    private final boolean mWithImage;
    private final TTAdDislike mDislike = new TTAdDislike();

    TTNativeAd(String codeId, int interactionType, boolean withImage) {
        mCodeId = codeId;
        mInteractionType = interactionType;
        mWithImage = withImage;
    }

    /**
     * Titles, descriptions and images all come from the code id, not from a served ad.
     */
    public String getTitle() {
        return "Ad " + mCodeId;
    }

    public String getDescription() {
        return "An ad of unit " + mCodeId;
    }

    /**
     * The images are the app's own assets, so they need no network.
     */
    public TTImage getIcon() {
        return new TTImage("file:///android_asset/" + mCodeId + "/icon.png");
    }

    public List<TTImage> getImageList() {
        if (!mWithImage) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new TTImage("file:///android_asset/" + mCodeId + "/image.png"));
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    /**
     * The ad's one dislike dialog.
     */
    public TTAdDislike getDislikeDialog(Activity activity) {
        return mDislike;
    }

    /**
     * Nothing is downloaded by the stand-in.
     */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /**
     * The listener is dropped, so no download events ever arrive, unlike the SDK.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Clicks on the click views and the creative views are reported to the listener. With no
     * dislike view of the app's, a long press on the container opens the ad's dislike dialog.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            });
        }
        if (dislikeView == null) {
            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mDislike.showDislikeDialog();
                    return true;
                }
            });
        }
    }
}
