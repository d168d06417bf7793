/*
 * Connects the TTAdSdk ad library to the BaseChannel contract for one channel, covering
 * interstitial (AD), rewarded Video, Banner, Native and Open (splash) ads. A single lazily created
 * instance initializes the SDK, and for each ad type a doInit... method queues a load of every
 * configured unit behind waitForInitializeResult. Each create... method builds an AdSlot, asks the
 * SDK for an ad, stores the result with setAdView under its type and unit id (banners are also
 * kept in BannerManager), and then reports onAdLoaded. The matching show... method reads that
 * object back with getAdView, casts it and plays it, or reports onCacheError when nothing is
 * stored. SDK listener events are turned into onAdDisplay, onAdClose, onAdCompletion and
 * onAdPlayError, while splash ads are loaded and attached on demand rather than cached.
 */
package com.daldelia.sdk.ch.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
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

import java.util.ArrayList;
import java.util.List;

public class TTModule extends BaseChannel {
    /**
     * The one shared channel instance; it stays null until getInstance is first called.
     */
    private static TTModule _instance = null;


    /**
     * Runs SDK init with the current activity and raises onInitizeSuccess as soon as init returns,
     * without waiting on any SDK callback, so loads queued through waitForInitializeResult can go
     * ahead.
     */
    private TTModule(){
        //初始化穿山甲广告sdk
        TTAdSdk.init(getActivity(), buildConfig(getActivity()));
        onInitizeSuccess();
    }

    /**
     * Builds the instance on the first call, which also initializes the SDK; every later call
     * returns that same object.
     */
    public static BaseChannel getInstance(){
        if(_instance==null){
            _instance = new TTModule();
        }
        return _instance;
    }

    /**
     * Reads the app label through applicationInfo.labelRes. Any exception yields null after the
     * stack trace is printed, for example Resources.NotFoundException when the label is a literal
     * string and labelRes is 0.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            return getActivity().getResources().getString(info.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills the SDK config with this channel's app id and the label from getAppName (which may be
     * null), and ties SDK debug logging to AppConfig.isDebugModel.
     */
    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(getAppId())
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(AppConfig.isDebugModel) //调试模式下打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }

    @Override
    public boolean validateParam(PushType pt) {
        // No per-type parameter check is done, so every PushType passes.
        return true;
    }

    @Override
    public ChannelType getChannel() {
        return ChannelType.csj;
    }

    @Override
    public boolean isReady(PushItem pi) {
        // Splash ads are never cached, because doPlayOpenScreenAd loads them at show time, so Open
        // always counts as ready; other types defer to getUnitStatus for the unit id.
        if(pi.mUnitType == PushType.Open){
            return true;
        }
        return getUnitStatus(pi.mUnitId);
    }

    /**
     * 是否支持该广告类型
     * */
    @Override
    public boolean hasAdType(PushType pt){
        // These five types are the ones reloadAd and the doInit...Logic methods handle; any other
        // PushType is reported as unsupported.
        switch (pt){
            case AD:
            case Video:
            case Banner:
            case Open:
            case Native:
                return true;
            default:
                return false;
        }
    }

    /**
     * 广告重载组件
     * */
    @Override
    public void reloadAd(PushType pt, String unit){
        // Open has no case because splash ads are loaded only when played, and any other type does
        // nothing. An AD reload goes through createAdItem, which may switch to a full-screen video
        // load.
        switch (pt){
            case AD:
                createAdItem(unit);
                break;
            case Video:
                createVideoItem(unit);
                break;
            case Banner:
                createBannerItem(unit);
                break;
            case Native:
                createNativeScreenItem(unit);
                break;
        }
    }

    /*################################################
     * 插屏广告
     *################################################*/
    @Override
    protected void doInitAdLogic() {
        // super runs first, then each configured AD unit gets its own queued load. Copying the
        // unit into a final local lets every callback capture its own id rather than a shared loop
        // variable.
        super.doInitAdLogic();
        List<String> ads = getAdParams(PushType.AD);
        for (int i = 0; i < ads.size(); i++) {
            final String unit = ads.get(i);
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object result) {
                    createAdItem(unit);
                }
            });
        }
    }

    /**
     * Loads one interstitial unit. If the pool item for this unit has mUnitTypeIndex 5, a
     * full-screen video is loaded instead under the same AD type and unit key. When no pool item
     * is found, the interaction ad path is used.
     */
    private void createAdItem(final String unit) {
        printLog(PushType.AD, "createAdItem: " + unit);
        PushItem pi = PushPoolManager.findPushItem(getChannel(), PushType.AD, unit);
        if (pi!=null&&pi.mUnitTypeIndex == 5) {
            createFullScreenVideo(unit);
            return;
        }
        // The accepted image size is the full screen in pixels, e.g. 1080 x 2340 on a portrait
        // phone.
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unit)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .build();

        TTAdSdk.getAdManager().createAdNative(getActivity()).loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures go through the same onAdPlayError path that play errors use.
                TTModule.this.onAdPlayError(PushType.AD, unit, message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                // The ad is stored before its listener is set and before onAdLoaded is sent, so a
                // show triggered by the loaded report can find it.
                setAdView(PushType.AD, unit, ttInteractionAd);
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                        onAdDisplay(PushType.AD, unit);
                    }

                    @Override
                    public void onAdDismiss() {
                        // Dismissal reports a display followed by completion. Unlike the video
                        // paths, no onAdClose is sent for this ad kind.
                        onAdDisplay(PushType.AD, unit);
                        onAdCompletion(PushType.AD, unit);
                    }
                });
                onAdLoaded(PushType.AD, unit);

            }
        });
    }

    @Override
    public void showAd(int delay,final PushItem pi) {
        super.showAd(delay,pi);
        if(pi.mUnitTypeIndex == 5){
            //全屏视频播放
            TTFullScreenVideoAd ttFullVideoAd = (TTFullScreenVideoAd)getAdView(pi.mUnitType, pi.mUnitId);
            // A null result means the unit was never loaded or its load failed, and that is
            // reported as a cache error.
            if(ttFullVideoAd==null){
                onCacheError(PushType.AD, pi);
                return;
            }
            ttFullVideoAd.showFullScreenVideoAd(getActivity());
        }else{
            TTInteractionAd ttInteractionAd = (TTInteractionAd)getAdView(pi.mUnitType, pi.mUnitId);
            if(ttInteractionAd==null){
                onCacheError(PushType.AD, pi);
                return;
            }
            ttInteractionAd.showInteractionAd(getActivity());
        }
    }

    /*################################################
     * 激励视频
     *################################################*/
    @Override
    protected void doInitVideoLogic() {
        // Works the same way as doInitAdLogic: one load per configured rewarded-video unit, each
        // waiting for the init result.
        super.doInitVideoLogic();
        List<String> videos = getAdParams(PushType.Video);
        for (int i = 0; i < videos.size(); i++) {
            final String unit = videos.get(i);
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object result) {
                    createVideoItem(unit);
                }
            });
        }
    }

    /**
     * Asks for two rewarded ads for the unit, sized to the screen. The orientation is 2 when the
     * screen is wider than tall (e.g. 2340 x 1080 gives 2); a portrait or square screen gives 1.
     */
    private void createVideoItem(final String unit) {
        printLog(PushType.Video, "createVideoItem: " + unit);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unit)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .setRewardName("1") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("abc")//用户id
                .setOrientation(dm.widthPixels>dm.heightPixels?2:1) //期望视频的播放方向：2横屏，1竖屏
                .setMediaExtra("media_extra") //用户透传的信息
                .build();

        //请求广告，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TTModule.this.onAdPlayError(PushType.Video, unit, message);
            }

            @Override
            public void onRewardVideoCached() {
                // Caching is only logged. onAdLoaded was already sent when the material arrived,
                // so the video file itself may still be downloading when the unit is reported as
                // loaded.
                TTModule.this.printLog(PushType.Video, "onRewardVideoCached: " + unit);
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is cached and its listeners set before being reported as loaded, so a
                // show triggered by the loaded callback finds it and reports its events.
                setAdView(PushType.Video, unit, ad);
                //设置广告的交互监听回调
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //视频广告展示
                        onAdDisplay(PushType.Video, unit);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        //视频广告关闭
                        TTModule.this.onAdClose(PushType.Video, unit);
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频广告播放完成
                        TTModule.this.printLog(PushType.Video, "onVideoComplete:" + unit);
                    }

                    @Override
                    public void onVideoError() {
                        //视频广告发生错误
                        TTModule.this.onAdPlayError(PushType.Video, unit, "error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Completion is reported on every reward-verify callback, whatever the
                        // rewardVerify flag and amount are.
                        onAdCompletion(PushType.Video, unit);
                    }

                    @Override
                    public void onSkippedVideo() {
                        //视频广告播放跳过
                        onAdSkip(unit);
                    }
                });
                // Download progress for download-type ads is not acted on, because every callback
                // here is empty.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                // Sent last, after the ad has been stored and both listeners are attached.
                onAdLoaded(PushType.Video, unit);
            }
        });
    }

    @Override
    public void showVideo(int delay,final PushItem pi) {
        // Looks up the stored ad by the item's own type and id. The cast assumes a rewarded ad was
        // stored under that key by createVideoItem.
        super.showVideo(delay,pi);
        TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd)getAdView(pi.mUnitType, pi.mUnitId);
        if(ttRewardVideoAd==null){
            onCacheError(PushType.Video, pi);
            return;
        }
        ttRewardVideoAd.showRewardVideoAd(getActivity());
    }

    /*################################################
     * Banner-横幅广告
     *################################################*/
    @Override
    protected void doInitBannerLogic() {
        // Works the same way as doInitAdLogic: one queued load per configured banner unit.
        super.doInitBannerLogic();
        List<String> banners = getAdParams(PushType.Banner);
        for (int i = 0; i < banners.size(); i++) {
            final String unit = banners.get(i);
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object result) {
                    createBannerItem(unit);
                }
            });
        }
    }

    /**
     * Requests a single native ad (native type 1, image 600 x 257) and renders it into the
     * tt_native_banner_ad layout. The resulting view is stored both through setAdView and in
     * BannerManager, which is where showBanner looks for it.
     */
    private void createBannerItem(final String unit) {
        printLog(PushType.Banner, "createBannerItem: " + unit);
        AdSlot adSlot = new AdSlot.Builder()
                //广告位ID
                .setCodeId(unit)
                //是否支持deeplink
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        TTAdSdk.getAdManager().createAdNative(getActivity()).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            //广告数据加载回调
            @Override
            public void onError(int code, String message) {
                printLog(PushType.Banner, "createBannerItem>createAdNative>loadNativeAd>" + code + ", " + message);
                TTModule.this.onAdPlayError(PushType.Banner, unit, message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad in the list is used. A null first entry returns without
                // reporting an error, so the unit is never marked as loaded.
                if (ads.get(0) == null) {
                    return;
                }
                // The banner container is passed only for layout parameters, and attachToRoot is
                // false. The view joins the screen later, when showBanner adds it.
                final View bannerView = LayoutInflater.from(getActivity())
                        .inflate(Tools.getLayout(getActivity(), "tt_native_banner_ad"), BannerManager.getBannerContainer(), false);
                if (bannerView == null) {
                    return;
                }
                setAdView(PushType.Banner, unit, bannerView);
                BannerManager.setBannerView(unit, bannerView);
                // Loaded is reported before setAdData fills in the view; both steps run inside
                // this same callback.
                onAdLoaded(PushType.Banner, unit);
                printLog(PushType.Banner, "BannerManager.getBannerContainer().getVisibility=" + BannerManager.getBannerContainer().getVisibility());
                printLog(PushType.Banner, "bannerView.getVisibility=" + bannerView.getVisibility());

                setAdData(bannerView, ads.get(0));
            }
        });
    }

    /**
     * Ties the SDK dislike dialog to a clickable view. Picking a reason hides the whole banner
     * through BannerManager. If the SDK returns no dislike dialog, a click only writes a log line.
     */
    private void bindDislikeAction(final TTNativeAd ad, final View dislikeView) {
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(getActivity());
        printLog(PushType.Banner, "bindDislikeAction ttAdDislike=" + ttAdDislike);
        if (ttAdDislike != null) {
            //为交互后的效果提供的一个回调
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    printLog(PushType.Banner, "bindDislikeAction onSelected");
                    BannerManager.HideBanner();
                }

                @Override
                public void onCancel() {
                    printLog(PushType.Banner, "bindDislikeAction onCancel");
                }
            });

        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printLog(PushType.Banner, "bindDislikeAction onClick");
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });

    }

    /**
     * Binds ad content into the inflated banner layout. The layout must contain every id looked up
     * here, because a missing view makes the setText or later calls fail. The large image is
     * always hidden, and the icon is loaded through Glide only when it is present and valid.
     */
    private void setAdData(View nativeView, TTNativeAd nativeAd) {
        TextView tvAdTitle = nativeView.findViewById(Tools.getId(getActivity(), "tv_native_ad_title"));
        TextView tvAdDescription = nativeView.findViewById(Tools.getId(getActivity(), "tv_native_ad_desc"));
        tvAdTitle.setText(nativeAd.getTitle());
        tvAdDescription.setText(nativeAd.getDescription());
        ImageView imgDislike = nativeView.findViewById(Tools.getId(getActivity(), "img_native_dislike"));

        bindDislikeAction(nativeAd, imgDislike);
        ImageView ivBg = nativeView.findViewById(Tools.getId(getActivity(), "iv_native_image"));
        ivBg.setVisibility(View.GONE);
        TTImage icon = nativeAd.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView ivIcon = nativeView.findViewById(Tools.getId(getActivity(), "iv_native_icon"));
            Glide.with(getActivity()).load(icon.getImageUrl())
                    .into(ivIcon);
        }

        Button creativeButton = nativeView.findViewById(Tools.getId(getActivity(), "btn_native_creative"));
        //可根据广告交互类型，为交互区域设置不同提示信息
        switch (nativeAd.getInteractionType()) {
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                break;
            case 4:
                //下载类广告需要传入activity
                nativeAd.setActivityForDownloadApp(getActivity());
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即下载");
                nativeAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            default:
                creativeButton.setVisibility(View.GONE);

        }
        // The whole banner view is registered as clickable, the button as the creative area, and
        // imgDislike as the dislike view. The interaction listener is empty, so clicks and
        // impressions here never reach the base class callbacks.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(nativeView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(creativeButton);
        //可以被点击的view, 把nativeView放进来意味整个广告区域可被点击
        nativeAd.registerViewForInteraction((ViewGroup) nativeView, clickViews, creativeViews, imgDislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

    }

    @Override
    protected void showBanner(int delay,PushItem pi) {
        super.showBanner(delay,pi);
        View bannerView = BannerManager.getBannerView(pi.mUnitId);
        if (bannerView == null) {
            return;
        }
        if (bannerView.getParent() == null) {
            BannerManager.addBannerToScreen(bannerView);
        }
    }

    /*################################################
     * Native原生广告
     *################################################*/
    @Override
    protected void doInitNativeLogic() {
        // Works the same way as doInitAdLogic: one queued load per configured native unit.
        super.doInitNativeLogic();
        List<String> natives = getAdParams(PushType.Native);
        for (int i = 0; i < natives.size(); i++) {
            final String unit = natives.get(i);
            waitForInitializeResult(new _Callback() {
                @Override
                public void OnResult(Object result) {
                    createNativeScreenItem(unit);
                }
            });
        }
    }


    /**
     * Requests native type 2 at 1080 x 1920 and stores the raw TTNativeAd; rendering waits until
     * showNative. Unlike the banner path, a null first entry is reported as a "noad" error.
     */
    private void createNativeScreenItem(final String unit) {
        AdSlot adSlot = new AdSlot.Builder()
                //广告位ID
                .setCodeId(unit)
                //是否支持deeplink
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setNativeAdType(2)
                .build();
        //请求广告，加载到广告后，拿到广告素材自定义渲染
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                TTModule.this.onAdPlayError(PushType.Native, unit, message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads.get(0) == null) {
                    TTModule.this.onAdPlayError(PushType.Native, unit, "noad");
                    return;
                }
                setAdView(PushType.Native, unit, ads.get(0));
                onAdLoaded(PushType.Native, unit);
            }
        });

    }

    @Override
    public void showNative(int x, int y, int rad, int position, int color,final PushItem pi) {
        super.showNative(x,y,rad,position,color,pi);

        TTNativeAd response = (TTNativeAd) getAdView(PushType.Native, pi.mUnitId);
        //缓存中无广告
        if (response == null) {
            onCacheError(PushType.Native, pi);
            return;
        }
        //素材渲染
        List<TTImage> images = response.getImageList();
        // An ad with no images cannot fill the dialog, so it is reported as a "noimage" play error
        // and nothing is shown.
        if (images.isEmpty()) {
            onAdPlayError(PushType.Native, pi.mUnitId, "noimage");
            return;
        }
        // Only the first image is passed to the dialog. A null result from the dialog callback
        // counts as completion.
        NativeAdDialog _dialog = new NativeAdDialog(getActivity(), images.get(0).getImageUrl(), new _Callback() {
            @Override
            public void OnResult(Object result) {
                if(result==null){
                    onAdCompletion(PushType.Native, pi.mUnitId);
                }
            }
        });
        _dialog.show();

        // Choosing a dislike reason dismisses this dialog.
        bindDislikeAction(response, _dialog);

        // The dialog image serves as both the click view and the creative view, and no dislike
        // view is passed. The SDK callbacks only write log lines.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(_dialog.getImage());
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(_dialog.getImage());
        response.registerViewForInteraction(_dialog.getRoot(), clickViews, creativeViews, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                printLog(PushType.Native, "onAdClicked: " + pi.mUnitId);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                printLog(PushType.Native, "onAdCreativeClick: " + pi.mUnitId);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                printLog(PushType.Native, "onAdShow: " + pi.mUnitId);
            }
        });
        // Display is reported here, right after the views are registered, and not from the SDK's
        // onAdShow callback.
        onAdDisplay(PushType.Native, pi.mUnitId);
    }

    /**
     * This Dialog overload only sets the dislike callback, which dismisses the dialog. Unlike the
     * View overload, it binds no click listener that opens the dislike dialog.
     */
    private void bindDislikeAction(final TTNativeAd ad, final Dialog dialog) {
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(getActivity());
        if (ttAdDislike != null) {
            //为交互后的效果提供的一个回调
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                }
            });

        }
    }

    /*################################################
     * 穿山甲全屏视频广告FullScreenVideo
     *################################################*/
    private void createFullScreenVideo(final String unit) {
        // The ad is stored under PushType.AD with the unit id, which is why showAd's index-5
        // branch casts to TTFullScreenVideoAd. The orientation rule is the same as for rewarded
        // video.
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unit)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(dm.widthPixels>dm.heightPixels?2:1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TTModule.this.onAdPlayError(PushType.AD, unit, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                setAdView(PushType.AD, unit, ad);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        onAdDisplay(PushType.AD, unit);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing reports close and then completion. A skip below is only logged
                        // and reports neither.
                        TTModule.this.onAdClose(PushType.AD, unit);
                        TTModule.this.onAdCompletion(PushType.AD, unit);
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频广告播放完成
                        TTModule.this.printLog(PushType.AD, "onVideoComplete: " + unit);
                    }

                    @Override
                    public void onSkippedVideo() {
                        //视频广告播放跳过
                        TTModule.this.printLog(PushType.AD, "onSkippedVideo: " + unit);
                    }
                });
                TTModule.this.onAdLoaded(PushType.AD, unit);
            }

            @Override
            public void onFullScreenVideoCached() {
                // As with rewarded video, loaded was already reported when the material arrived,
                // so caching is only logged.
                TTModule.this.printLog(PushType.AD, "onFullScreenVideoCached: "+unit);
            }
        });
    }

    /*################################################
     * 开屏广告
     *################################################*/
    @Override
    public boolean doPlayOpenScreenAd(Activity activity,PushItem data) {
        // Loads and shows a splash ad at once instead of caching it. The loader is created from
        // getActivity(), but the splash view goes into the view group of the activity passed in.
        // The method returns true as soon as the request is made, and every outcome arrives later
        // through the callbacks.
        super.doPlayOpenScreenAd(activity,data);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.mUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // Passed to loadSplashAd as its load timeout. When it is hit, onTimeout reports a
        // "timeout" play error.
        int AD_TIME_OUT = 2000;

        TTAdSdk.getAdManager().createAdNative(getActivity()).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdPlayError(PushType.Open, data.mUnitId,message);
            }

            @Override
            public void onTimeout() {
                onAdPlayError(PushType.Open, data.mUnitId,"timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is treated as having no fill and reported as "no-ad".
                if (ad == null) {
                    onAdPlayError(PushType.Open, data.mUnitId,"no-ad");
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        printLog(PushType.Open, "onAdClicked: "+data.mUnitId);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        printLog(PushType.Open, "onAdShow: "+data.mUnitId);
                        onAdDisplay(PushType.Open, data.mUnitId);
                    }

                    @Override
                    public void onAdSkip() {
                        printLog(PushType.Open, "onAdSkip: "+data.mUnitId);
                        // Both a skip and the countdown ending count as completion for an Open ad.
                        onAdCompletion(PushType.Open, data.mUnitId);
                    }

                    @Override
                    public void onAdTimeOver() {
                        printLog(PushType.Open, "onAdTimeOver: "+data.mUnitId);
                        onAdCompletion(PushType.Open, data.mUnitId);
                    }
                });
                // The splash view is attached only after its interaction listener is set, so the
                // first onAdShow reaches the listener and reports the display.
                getViewGroup(activity).addView(view);
            }
        },AD_TIME_OUT);

        return true;
    }
}
