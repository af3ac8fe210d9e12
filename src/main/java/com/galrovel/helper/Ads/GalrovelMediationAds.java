/*
 * Drives a Xiaomi mediation rewarded video and reports the results to the Unity side through
 * U3dPlugin, keeping all state in static fields. onCreate waits 10 s, turns on hardware
 * acceleration for the window, then builds both listeners and the loader and starts a load. A
 * successful load stores the ad and sets isReady, while load or show errors retry after
 * DelayLoadTimeMillis. ShowRewardVideo either shows the ready ad or reports failure at once.
 * onAdVideoComplete sets isRewardFinish, which onAdClosed turns into a true or false finished
 * callback before it reloads.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelMediationAds {

    /**
     * Null until the runnable posted by onCreate runs.
     */
    private static String TAG;

    private static MMAdRewardVideo mmAdRewardVideo;

    private static MMRewardVideoAd _mmRewardVideoAd; //对本次广告 对象的局部对象

    private static MMAdRewardVideo.RewardVideoAdListener rewardVideoAdListener; //对 .load提供回调监听接口的局部声明

    private static MMRewardVideoAd.RewardVideoAdInteractionListener rewardVideoAdInteractionListener;  //对 .showAd提供回调监听接口的局部声明

    private static boolean isReady = false;  //奖励视屏是否准好好

    /**
     * Set only by onAdVideoComplete, and cleared by ShowRewardVideo and onAdClosed.
     */
    private static boolean isRewardFinish = false;  //奖励视屏是否观看完毕

    /**
     * Used for retries after a load error, a show error or a failed show; onCreate uses its own 10
     * s literal, and onAdClosed reloads with no delay.
     */
    private static Long DelayLoadTimeMillis = 10 * 1000L; //重新 load 前等待 10s

    public static void onCreate(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TAG = "Galrovel Ads GalrovelMediationAds >";
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set on the window before the loader is created.
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                        SetRewardVideoListener(activity);
                        mmAdRewardVideo = new MMAdRewardVideo(activity, "YOUR_REWARD_VIDEO_AD_ID");
                        mmAdRewardVideo.onCreate();
                        LoadRewardVideo(activity);
                    }
                }, 10 * 1000L);
            }
        });
    }

    /**
     * Loads immediately; callers that need a pause go through DelayLoadRewardVideo instead.
     */
    private static void LoadRewardVideo(Activity activity) {

        if (_mmRewardVideoAd != null) {  //确保该变量只能有一个广告对象
            return;
        }
        // Null before the delayed setup in onCreate has run, and again after onDestroy, so a load
        // then does nothing.
        if (mmAdRewardVideo != null) {
            MMAdConfig mAdConfig = new MMAdConfig();
            // The same fixed image size and reward settings go with every load.
            mAdConfig.imageWidth = 1080;
            mAdConfig.imageHeight = 1920;
            mAdConfig.rewardCount = 5;
            mAdConfig.rewardName = "金币";
            mAdConfig.userId = "test1234";
            mAdConfig.setRewardVideoActivity(activity);
            mmAdRewardVideo.load(mAdConfig, rewardVideoAdListener);
        }
    }


    private static void SetRewardVideoListener(Activity activity) {

        //对load方法的回调监听的设置
        rewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                isReady = true;
                _mmRewardVideoAd = mmRewardVideoAd;
                GalrovelLogger.LogDebug(TAG, "Reward video load 加载成功");
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 加载失败：" + mmAdError.errorMessage + " , errorCode: " + mmAdError.errorCode + " , externalErrorCode: " + mmAdError.externalErrorCode);
                // isReady is left unchanged here; the next successful load sets it again.
                _mmRewardVideoAd = null;

                DelayLoadRewardVideo(activity, DelayLoadTimeMillis);
            }
        };

        //对.showAd()的回调监听的设置
        rewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 展示成功");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 被点击");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 展示失败");
                // Sends a false finished callback and then a closed callback, the same pair a
                // normal close sends, so the caller always gets both.
                _mmRewardVideoAd = null;
                U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);

                DelayLoadRewardVideo(activity, DelayLoadTimeMillis);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 播放完成");
                // Only a full playthrough sets this; if the viewer skips, it stays false and
                // onAdClosed reports false.
                isRewardFinish = true;
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 关闭");
                // Example: the video plays to the end, then the user closes it, and the finished
                // callback gets true; if the user closes it early, it gets false.
                if (isRewardFinish) {
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(true);
                } else {
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                }
                // Reset so that the next ad starts without credit from this one.
                isRewardFinish = false;

                _mmRewardVideoAd = null;

                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);

                // Reloads right away, unlike the error paths, which wait DelayLoadTimeMillis.
                LoadRewardVideo(activity);

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                GalrovelLogger.LogDebug(TAG, "Reward video load onAdReward");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 视频被跳过");
            }
        };
    }

    /**
     * Posts to the UI thread first, so the Handler is made there, and then waits delayMillis
     * before loading.
     */
    private static void DelayLoadRewardVideo(final Activity activity, final Long delayMillis) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "开始加载广告了");
                        LoadRewardVideo(activity);
                    }
                }, delayMillis);
            }
        });
    }


    /**
     * Every call yields exactly one finished and one closed callback: right away when no ad is
     * ready, or from onAdClosed or onAdError after a show.
     */
    public static void ShowRewardVideo(final Activity activity) {
        Log.e(TAG, "----------------开始显示视屏了");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // All three checks must pass; otherwise the else branch reports failure instead of
                // staying silent, unlike the interstitial class.
                if (mmAdRewardVideo != null && _mmRewardVideoAd != null && isReady) {
                    isReady = false;
                    // Cleared before each show, so a completion left over from an earlier error
                    // path cannot count for this ad.
                    isRewardFinish = false;
                    _mmRewardVideoAd.setInteractionListener(rewardVideoAdInteractionListener);
                    _mmRewardVideoAd.showAd(activity);
                } else {
                    // Example: called before onCreate's 10 s setup has finished, the call sends
                    // false and then true at once, and tries a load 10 s later.
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                    U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);

                    DelayLoadRewardVideo(activity,DelayLoadTimeMillis);
                }
            }
        });


    }


    public static boolean RewardVideoIsAvailable() {

        // Read without posting to the UI thread that writes it.
        return isReady;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
        // Without the loader, a load still pending from before the destroy does nothing.
        mmAdRewardVideo = null;
    }

    public static void onBackPressed() {
    }
}
