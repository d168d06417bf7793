/*
 * One idle delivers every load, and the activity's listener shows each unit at once, so the latest
 * dialog is the native ad's. Clicking that dialog's second child, its close button, and then
 * idling for the splash countdown leaves the screen in its final state before the content tree and
 * the banner container's child count are printed.
 */
package com.daldelia.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daldelia.sdk.base.BannerManager;
import com.daldelia.sdk.ch.ui.NativeAdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: runs ExampleActivity as an app runs it, with a viewer who closes the native ad and
 * waits out the splash, then prints what is on the screen. Left out of the test run (README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() {
        // Sends Log output, including the channel's printLog lines, to standard out alongside the
        // println lines.
        ShadowLog.stream = System.out;
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        dialog.getRoot().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        System.out.println("screen:");
        print(activity.findViewById(android.R.id.content), "  ");
        System.out.println("banner container holds " + BannerManager.getBannerContainer().getChildCount() + " banner(s)");
    }

    /**
     * Prints depth-first, two more spaces per level, quoting a TextView's text and marking any
     * view that is not VISIBLE as hidden.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
