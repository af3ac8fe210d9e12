/*
 * Wraps a Xiaomi mediation full-screen interstitial ad for one Android activity, holding at most
 * one loaded ad in static fields. onCreate, on the UI thread, builds both listeners, creates the
 * loader and schedules the first load for 10 seconds later. A successful load stores the ad and
 * sets isReady, while a load error schedules another delayed load. ShowInterstitial shows the
 * stored ad only when it is ready, and attaches the interaction listener first. Closing the ad or
 * a render failure clears the stored ad, reports the result through U3dPlugin and schedules the
 * next load.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelInterstitialAds {

    /**
     * Stays null until the runnable posted by onCreate runs, so any log call made before that gets
     * a null tag.
     */
    private static String TAG;

    private static MMFullScreenInterstitialAd _mmFullScreenInterstitialAd;

    private static MMAdFullScreenInterstitial mmAdFullScreenInterstitial;

    private static MMAdFullScreenInterstitial.FullScreenInterstitialAdListener fullScreenInterstitialAdListener;

    private static MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener fullScreenInterstitialAdInteractionListener;

    /**
     * True only between a successful load and the next show; ShowInterstitial clears it before
     * showing, and InterstitialAdAvilable returns it.
     */
    private static boolean isReady = false;

    public static void onCreate(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TAG = "Galrovel Ads GalrovelInterstitialAds >";
                // Must come before the loader is used, because LoadInterstitialAd passes
                // fullScreenInterstitialAdListener to load and the show path relies on the
                // interaction listener.
                SetInterstitialListener(activity);
                mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(activity, "YOUR_INTERSTITIAL_AD_ID");
                mmAdFullScreenInterstitial.onCreate();
                LoadInterstitialAd(activity);
            }
        });
    }


    /**
     * Every load waits 10000 ms on a Handler created on the UI thread, so retries after errors and
     * reloads after a close are spaced at least 10 s apart.
     */
    private static void LoadInterstitialAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the load while an ad is still held, so a retry that was scheduled
                        // earlier cannot replace an ad that loaded in the meantime.
                        if (_mmFullScreenInterstitialAd != null) {
                            return;
                        }
                        GalrovelLogger.LogDebug(TAG, "开始加载广告了");
                        // The loader is null after onDestroy, so a load that was pending from
                        // before then does nothing.
                        if (mmAdFullScreenInterstitial != null) {
                            MMAdConfig mmAdConfig = new MMAdConfig();
                            mmAdConfig.supportDeeplink = true;
                            mmAdConfig.setInsertActivity(activity);
                            mmAdFullScreenInterstitial.load(mmAdConfig, fullScreenInterstitialAdListener);
                        }
                    }
                }, 10000L);
            }
        });

    }


    /**
     * Both listeners capture activity, which every later reload uses.
     */
    private static void SetInterstitialListener(final Activity activity) {
        //对ｌｏａｄ方法添加的回调监听　的设置
        fullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 加载成功");
                isReady = true;
                _mmFullScreenInterstitialAd = mmFullScreenInterstitialAd;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 加载失败：" + error.errorMessage + " , errorCode: " + error.errorCode + " , externalErrorCode: " + error.externalErrorCode);
                _mmFullScreenInterstitialAd = null;

                // A failing load retries every 10 s, for as long as loads keep failing.
                LoadInterstitialAd(activity);
            }
        };

        //对　.showAd()的回调监听的设置
        fullScreenInterstitialAdInteractionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {


            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 展示成功");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 被点击");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 播放完成");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 关闭");
                // Clearing the ad lets the guard in LoadInterstitialAd allow the next load.
                isReady = false;
                _mmFullScreenInterstitialAd = null;
                // Tells the Unity side that the interstitial ended normally.
                U3dPlugin.Android_InterstitialFinishedAdsCallBack(true);

                LoadInterstitialAd(activity);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 点击跳过");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String extra) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 播放失败");
                // isReady was already cleared by ShowInterstitial before showAd, so only the ad
                // reference needs clearing here.
                _mmFullScreenInterstitialAd = null;
                // Reports false so the caller can tell a failed render from a normal close.
                U3dPlugin.Android_InterstitialFinishedAdsCallBack(false);

                LoadInterstitialAd(activity);
            }
        };
    }


    public static void ShowInterstitial(final Activity activity) {
        Log.e(TAG, "开始展示插屏了");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When any check fails, the call does nothing at all and no callback reaches
                // U3dPlugin.
                if (mmAdFullScreenInterstitial != null && _mmFullScreenInterstitialAd != null && isReady) {
                    // Cleared before showAd, so a second call during the show cannot show the same
                    // ad again.
                    isReady = false;
                    _mmFullScreenInterstitialAd.setInteractionListener(fullScreenInterstitialAdInteractionListener);
                    _mmFullScreenInterstitialAd.showAd(activity);
                }
            }
        });
    }

    /**
     * Reads the flag directly, without posting to the UI thread that writes it.
     */
    public static boolean InterstitialAdAvilable() {
        return isReady;
    }

    public static void onBackPressed() {

    }


    public static void onDestroy() {
        // Without the loader, a load still pending from before the destroy does nothing.
        mmAdFullScreenInterstitial = null;
    }
}
