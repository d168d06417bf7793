/*
 * Checks the csj channel only through what an app can see: the strings its listener gets, the
 * views on the screen, the ad SDK's config and isReady. Events land in a list in order, and may
 * also go to a per-test hook that reacts while the channel is still reporting. Loads and timers
 * run only when the test idles the main looper, so each assertion follows an idle. Two static
 * switches on TTAdNative, interactionType and withImage, shape the next loaded ad, and the tests
 * that change them set them back.
 */
package com.daldelia.sdk.ch.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daldelia.sdk.base.AppConfig;
import com.daldelia.sdk.base.BannerManager;
import com.daldelia.sdk.base.BaseChannel;
import com.daldelia.sdk.base.ChannelType;
import com.daldelia.sdk.base.PushItem;
import com.daldelia.sdk.base.PushPoolManager;
import com.daldelia.sdk.base.PushType;
import com.daldelia.sdk.base.Tools;
import com.daldelia.sdk.base._Callback;
import com.daldelia.sdk.ch.ui.NativeAdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each job as an app runs it: the SDK started with an Activity and a listener, units in the pool,
 * the channel's init, then the job's own call. The pool outlives a test, so each uses its own units.
 */
@RunWith(RobolectricTestRunner.class)
public class TTModuleTest {
    /**
     * Cleared after init and between steps, so each assertEquals sees only the events of the call
     * under test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private BaseChannel channel;
    /**
     * Null except in adsShowFromTheirLoadedCallback; the listener calls it after recording each
     * event.
     */
    private _Callback onEvent;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseChannel.start(activity, new _Callback() {
            @Override
            public void OnResult(Object result) {
                events.add((String) result);
                if (onEvent != null) {
                    onEvent.OnResult(result);
                }
            }
        });
        AppConfig.setAppId(ChannelType.csj, "5001121");
        channel = TTModule.getInstance();
    }

    /**
     * The unit goes into the shared pool before init, where getAdParams will find it among this
     * type's ids.
     */
    private PushItem unit(PushType type, String id, int index) {
        PushItem pi = new PushItem(ChannelType.csj, type, id, index);
        PushPoolManager.addPushItem(pi);
        return pi;
    }

    /**
     * Idling lets the posted loads report; their events are then dropped, so a test starts from an
     * empty list.
     */
    private void init() {
        channel.initAds();
        idle();
        events.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View root, String id) {
        return root.findViewById(Tools.getId(activity, id));
    }

    @Test
    public void startLoadsEveryUnitAndConfiguresTheAdSdk() {
        unit(PushType.AD, "start-ad", 0);
        unit(PushType.Video, "start-video", 0);
        unit(PushType.Banner, "start-banner", 0);
        unit(PushType.Native, "start-native", 0);
        channel.initAds();
        idle();
        // Only membership is checked, not the order in which the four types load.
        assertTrue(events.containsAll(Arrays.asList("AD onAdLoaded start-ad", "Video onAdLoaded start-video",
                "Banner onAdLoaded start-banner", "Native onAdLoaded start-native")));
        // The channel passes AppConfig's id for csj into the ad SDK's config when it initializes.
        assertEquals("5001121", TTAdSdk.getConfig().getAppId());
        assertEquals("Daldelia Ads", TTAdSdk.getConfig().getAppName());
    }

    @Test
    public void interstitialShowsOnceThenHasNothingCached() {
        PushItem pi = unit(PushType.AD, "ad", 0);
        init();
        channel.showAd(0, pi);
        assertEquals(Arrays.asList("AD onAdDisplay ad", "AD onAdDisplay ad", "AD onAdCompletion ad"), events);
        events.clear();
        // getAdView removed the cached ad on the first show and nothing reloaded it, so this call
        // reports onCacheError with the unit id.
        channel.showAd(0, pi);
        assertEquals(Arrays.asList("AD onCacheError ad"), events);
    }

    @Test
    public void typeIndexFivePlaysAFullScreenVideo() {
        // Same AD type with index 5: the expected events differ from index 0, with onAdClose
        // before onAdCompletion.
        PushItem pi = unit(PushType.AD, "full", 5);
        init();
        channel.showAd(0, pi);
        assertEquals(Arrays.asList("AD onAdDisplay full", "AD onAdClose full", "AD onAdCompletion full"), events);
    }

    @Test
    public void rewardedVideoRewardsThenClosesAndIsUsedUp() {
        PushItem pi = unit(PushType.Video, "video", 0);
        init();
        channel.showVideo(0, pi);
        // For a rewarded video, completion is reported before close.
        assertEquals(Arrays.asList("Video onAdDisplay video", "Video onAdCompletion video", "Video onAdClose video"), events);
        events.clear();
        channel.showVideo(0, pi);
        assertEquals(Arrays.asList("Video onCacheError video"), events);
    }

    @Test
    public void bannerShowsOnceAndHidesOnDislike() {
        PushItem pi = unit(PushType.Banner, "banner", 0);
        init();
        View banner = BannerManager.getBannerView("banner");
        // The banner view exists once the unit has loaded, filled from the ad's title and
        // description, and its image view is expected GONE.
        assertEquals("Ad banner", ((TextView) find(banner, "tv_native_ad_title")).getText().toString());
        assertEquals("An ad of unit banner", ((TextView) find(banner, "tv_native_ad_desc")).getText().toString());
        assertEquals(View.GONE, find(banner, "iv_native_image").getVisibility());
        channel.playBanner(0, pi);
        // The second play adds no second copy: the container keeps one child, the very view cached
        // for the unit.
        channel.playBanner(0, pi);
        ViewGroup container = BannerManager.getBannerContainer();
        assertEquals(1, container.getChildCount());
        assertSame(banner, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        find(banner, "img_native_dislike").performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerButtonFollowsInteractionType() {
        unit(PushType.Banner, "button", 0);
        // Each interaction type is paired with its expected button text; null marks type 0, whose
        // button is expected hidden. init runs on each pass so the banner is rebuilt with the new
        // type.
        int[] types = {3, 4, 5, 0};
        String[] texts = {"查看详情", "立即下载", "立即拨打", null};
        for (int i = 0; i < types.length; i++) {
            TTAdNative.interactionType = types[i];
            init();
            Button button = (Button) find(BannerManager.getBannerView("button"), "btn_native_creative");
            assertEquals(texts[i] == null ? View.GONE : View.VISIBLE, button.getVisibility());
            if (texts[i] != null) {
                assertEquals(texts[i], button.getText().toString());
            }
        }
        // The field is static and outlives this test, so it is put back to 3.
        TTAdNative.interactionType = 3;
    }

    @Test
    public void nativeOpensADialogThatCompletesOnCloseAndGoesOnDislike() {
        PushItem pi = unit(PushType.Native, "native", 0);
        init();
        channel.showNative(0, 0, 0, 0, 0, pi);
        NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("Native onAdDisplay native"), events);
        // Child 1 is the close button; closing is expected to report onAdCompletion as the second
        // event.
        dialog.getRoot().getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Native onAdCompletion native", events.get(1));

        // The first show used the ad up, so the unit must load again before a second dialog can
        // open.
        channel.reloadAd(PushType.Native, "native");
        idle();
        channel.showNative(0, 0, 0, 0, 0, pi);
        dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        // A long click on the root is expected to dismiss the dialog, the native dislike path.
        dialog.getRoot().performLongClick();
        assertFalse(dialog.isShowing());

        // Only the load made while withImage is false gets an ad without an image; showing that ad
        // reports onAdPlayError with the message noimage.
        TTAdNative.withImage = false;
        channel.reloadAd(PushType.Native, "native");
        idle();
        TTAdNative.withImage = true;
        events.clear();
        channel.showNative(0, 0, 0, 0, 0, pi);
        assertEquals(Arrays.asList("Native onAdPlayError native noimage"), events);
    }

    @Test
    public void adsShowFromTheirLoadedCallback() {
        final PushItem ad = unit(PushType.AD, "ad-at-once", 0);
        final PushItem video = unit(PushType.Video, "video-at-once", 0);
        final PushItem banner = unit(PushType.Banner, "banner-at-once", 0);
        final PushItem nativeAd = unit(PushType.Native, "native-at-once", 0);
        // Each branch shows its unit from inside the onAdLoaded report, which works only if the
        // channel cached the ad before reporting the load.
        onEvent = new _Callback() {
            @Override
            public void OnResult(Object event) {
                if (event.equals("AD onAdLoaded ad-at-once")) {
                    channel.showAd(0, ad);
                } else if (event.equals("Video onAdLoaded video-at-once")) {
                    channel.showVideo(0, video);
                } else if (event.equals("Banner onAdLoaded banner-at-once")) {
                    channel.playBanner(0, banner);
                } else if (event.equals("Native onAdLoaded native-at-once")) {
                    channel.showNative(0, 0, 0, 0, 0, nativeAd);
                }
            }
        };
        channel.initAds();
        idle();
        assertTrue(events.contains("AD onAdCompletion ad-at-once"));
        assertTrue(events.contains("Video onAdCompletion video-at-once"));
        assertSame(BannerManager.getBannerView("banner-at-once"), BannerManager.getBannerContainer().getChildAt(0));
        assertTrue(events.contains("Native onAdDisplay native-at-once"));
    }

    @Test
    public void splashShowsOnTheScreenAndCompletesOnTimeOverOrSkip() {
        ViewGroup screen = activity.findViewById(android.R.id.content);
        int before = screen.getChildCount();
        // The splash item is never added to the pool; the call takes the unit id straight from it.
        channel.doPlayOpenScreenAd(activity, new PushItem(ChannelType.csj, PushType.Open, "splash", 0));
        idle();
        assertEquals(before + 1, screen.getChildCount());
        assertEquals(Arrays.asList("Open onAdDisplay splash"), events);
        // Advancing the main looper by the splash countdown lets the splash run out and report
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MS));
        assertEquals("Open onAdCompletion splash", events.get(1));

        channel.doPlayOpenScreenAd(activity, new PushItem(ChannelType.csj, PushType.Open, "skipped", 0));
        idle();
        // The first splash's view is still at index before, so the second one sits at before + 1;
        // clicking it skips the splash, and events 2 and 3 are its display and completion.
        screen.getChildAt(before + 1).performClick();
        assertEquals("Open onAdCompletion skipped", events.get(3));
    }

    @Test
    public void splashWithoutAnAdAddsNothing() {
        ViewGroup screen = activity.findViewById(android.R.id.content);
        int before = screen.getChildCount();
        // No ad loads for this unit: nothing is added to the screen and the first event is an
        // onAdPlayError.
        channel.doPlayOpenScreenAd(activity, new PushItem(ChannelType.csj, PushType.Open, "", 0));
        idle();
        assertEquals(before, screen.getChildCount());
        assertTrue(events.get(0).startsWith("Open onAdPlayError"));
    }

    @Test
    public void isReadyFollowsTheUnitsLoadedStatus() {
        PushItem pi = unit(PushType.Video, "ready", 0);
        // An Open item is ready without ever loading; a pooled unit is ready only between its
        // onAdLoaded and the show that takes its ad, as getUnitStatus reads mUnitStatus.
        assertTrue(channel.isReady(new PushItem(ChannelType.csj, PushType.Open, "any", 0)));
        assertFalse(channel.isReady(pi));
        init();
        assertTrue(channel.isReady(pi));
        channel.showVideo(0, pi);
        assertFalse(channel.isReady(pi));
    }

    @Test
    public void reloadAdLoadsTheUnitAgainButNotOpen() {
        PushItem pi = unit(PushType.Video, "reload", 0);
        init();
        channel.showVideo(0, pi);
        events.clear();
        channel.reloadAd(PushType.Video, "reload");
        // Reloading Open is expected to load nothing, so the video's load is the only event.
        channel.reloadAd(PushType.Open, "reload");
        idle();
        assertEquals(Arrays.asList("Video onAdLoaded reload"), events);
    }

    @Test
    public void loadErrorIsReportedAsPlayError() {
        unit(PushType.Banner, "", 0);
        channel.initAds();
        idle();
        // report joins type, event and unit + " " + msg with spaces, so an empty unit id leaves
        // two spaces before the message.
        assertTrue(events.contains("Banner onAdPlayError  empty code id"));
    }
}
