package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only what TTModule calls, so that
 * the channel runs without the service. See README.md.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /**
     * How long the splash stays up unless it is skipped.
     */
    public static final int COUNTDOWN_MS = 3000;

    private final TextView mView;
    private AdInteractionListener mListener = null;

    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onAdTimeOver();
            }
        }
    };

    /**
     * The splash reports show when attached to a window, skip when clicked, and time over when
     * its countdown ends.
     */
    TTSplashAd(Context context, final int interactionType) {
        // Only a coloured text view, not a served ad creative.
        mView = new TextView(context);
        mView.setText("跳过");
        mView.setTextColor(Color.WHITE);
        mView.setGravity(Gravity.TOP | Gravity.END);
        mView.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow(v, interactionType);
                }
                v.postDelayed(mTimeOver, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(mTimeOver);
            }
        });
        // A click always reports skip, so onAdClicked never fires here.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.removeCallbacks(mTimeOver);
                if (mListener != null) {
                    mListener.onAdSkip();
                }
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
