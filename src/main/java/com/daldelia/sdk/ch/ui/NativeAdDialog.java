/*
 * Builds a dialog whose root FrameLayout holds an ImageView filling it and a close button laid
 * over its top end corner, then asks Glide to fetch the image from its URL into that view. A tap
 * on the button dismisses the dialog before the callback receives null; getImage and getRoot give
 * callers the views to bind or click.
 */
package com.daldelia.sdk.ch.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldelia.sdk.base._Callback;

/**
 * Shows a native ad's image with a close button. Closing hands null to the callback.
 */
public class NativeAdDialog extends Dialog {
    private final FrameLayout mRoot;
    private final ImageView mImage;

    public NativeAdDialog(Activity activity, String imageUrl, final _Callback callback) {
        super(activity);
        mRoot = new FrameLayout(activity);
        mImage = new ImageView(activity);
        // Grey until the image arrives.
        mImage.setBackgroundColor(Color.LTGRAY);
        mRoot.addView(mImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The button is added after the image, so it is the root's child at index 1 and draws on
        // top of it; callers click it through that index.
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.OnResult(null);
            }
        });
        mRoot.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(mRoot);
        Glide.with(activity).load(imageUrl).into(mImage);
    }

    public ImageView getImage() {
        return mImage;
    }

    public ViewGroup getRoot() {
        return mRoot;
    }
}
