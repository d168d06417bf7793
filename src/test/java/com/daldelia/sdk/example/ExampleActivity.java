/*
 * Starts the base SDK, fills AppConfig and the pool, then loads and plays in that order, since the
 * channel reports through the listener set by start and loading reads the pool's units. Ads are
 * shown in reaction to events: the listener splits each "type event unit" string on spaces and, on
 * onAdLoaded, looks the unit up by type name and id and dispatches it by type. Any later load of a
 * unit would show it again.
 */
package com.daldelia.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.daldelia.sdk.base.AppConfig;
import com.daldelia.sdk.base.BaseChannel;
import com.daldelia.sdk.base.ChannelType;
import com.daldelia.sdk.base.PushItem;
import com.daldelia.sdk.base.PushPoolManager;
import com.daldelia.sdk.base.PushType;
import com.daldelia.sdk.base._Callback;
import com.daldelia.sdk.ch.ad.TTModule;

/**
 * The app's part: starts the SDK with this Activity and a listener that prints every ad event,
 * gives the csj channel its app id and one unit of each type, loads them, shows each one once it
 * has loaded, and plays a splash.
 */
public class ExampleActivity extends Activity {
    private BaseChannel mChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        BaseChannel.start(this, new _Callback() {
            @Override
            public void OnResult(Object result) {
                System.out.println("event: " + result);
                // event[0] is the PushType name, so valueOf turns it back into the enum; event[2]
                // is the unit id.
                String[] event = ((String) result).split(" ");
                if (event[1].equals("onAdLoaded")) {
                    show(PushPoolManager.findPushItem(ChannelType.csj, PushType.valueOf(event[0]), event[2]));
                }
            }
        });
        AppConfig.setAppId(ChannelType.csj, "5001121");
        PushPoolManager.addPushItem(new PushItem(ChannelType.csj, PushType.AD, "csj-interstitial", 0));
        // Both AD units load and are shown separately; the pool lookup tells them apart by id.
        PushPoolManager.addPushItem(new PushItem(ChannelType.csj, PushType.AD, "csj-fullscreen", 5));
        PushPoolManager.addPushItem(new PushItem(ChannelType.csj, PushType.Video, "csj-reward", 0));
        PushPoolManager.addPushItem(new PushItem(ChannelType.csj, PushType.Banner, "csj-banner", 0));
        PushPoolManager.addPushItem(new PushItem(ChannelType.csj, PushType.Native, "csj-native", 0));
        mChannel = TTModule.getInstance();
        mChannel.initAds();
        mChannel.doPlayOpenScreenAd(this, new PushItem(ChannelType.csj, PushType.Open, "csj-splash", 0));
    }

    private void show(PushItem pi) {
        switch (pi.mUnitType) {
            case AD:
                mChannel.showAd(0, pi);
                break;
            case Video:
                mChannel.showVideo(0, pi);
                break;
            case Banner:
                mChannel.playBanner(0, pi);
                break;
            case Native:
                mChannel.showNative(0, 0, 0, 0, 0, pi);
                break;
        }
    }
}
