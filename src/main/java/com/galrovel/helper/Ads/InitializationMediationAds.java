/*
 * Single entry point for the ad modules. onCreate starts the mediation SDK on the UI thread with
 * the app id, the app name and a non-debug, non-staging config. The banner, interstitial and
 * reward-video modules are set up only from the success callback. If setup fails, only an error is
 * logged, and the show and availability calls reach modules that were never set up. Every other
 * method forwards directly to one or more modules. Activity lifecycle events such as destroy,
 * pause, resume and back press are passed on here, so the host must route them.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.galrovel.helper.Helper;
import com.galrovel.helper.GalrovelLogger;

public class InitializationMediationAds {
	private static String TAG = "Galrovel InitializationMediationAds";

	// 初始化全部广告类
	public static void onCreate(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GalrovelLogger.LogDebug(TAG, "Initialization MediationAds 准备初始化");
				MiMoNewSdk.init(
						activity, 
						GalrovelIEvnValues.appId, 
						Helper.GetAppName(),
						new MIMOAdSdkConfig.Builder()
						.setDebug(false)
						.setStaging(false)
						.build(), 
						new IMediationConfigInitListener() {
					
							@Override
							public void onSuccess() {
								GalrovelLogger.LogDebug(TAG, "初始化成功");

								// 初始化Banner方法
								GalrovelBannerAds.onCreate(activity);
								// 初始化插屏
								GalrovelInterstitialAds.onCreate(activity);
								// 初始化激励视频
								GalrovelMediationAds.onCreate(activity);
							}
							
							@Override
							public void onFailed(int errCode) {
								GalrovelLogger.LogError(TAG, "初始化失败");
							}				
				});				
			}
		});		
	}

	
	// 展示BannerAds
	public static void ShowBannerAds(final Activity activity) {
		GalrovelBannerAds.ShowBanner(activity);						
	}
	// 隐藏Banner
	public static void HideBanner(final Activity activity) {
		GalrovelBannerAds.HideBanner(activity);
	}

	// 展示插屏广告
	public static void ShowInterstitialAds(final Activity activity) {
		GalrovelInterstitialAds.ShowInterstitial(activity);	
	}
	// 插屏广告是否有加载完毕
	public static boolean InterstitialAdAvilable(final Activity activity) {
		return GalrovelInterstitialAds.InterstitialAdAvilable();
	}

	// 展示激励广告
	public static void ShowRewardVideoAds(final Activity activity) {
		GalrovelMediationAds.ShowRewardVideo(activity);
	}
	//激励广告是否准备好
	public static boolean RewardVideoIsAvailable(final Activity activity) {
		return GalrovelMediationAds.RewardVideoIsAvailable();
	}
	
	// 展示测试界面
	public static void ShowTestSuitAds(final Activity activity) {
		GalrovelTestSuitAds.ShowTestSuitAds(activity);
	}
	
	public static void onDestroy() {
		// Destroys all three modules; for the banner this also stops any reload that is still
		// pending.
		GalrovelBannerAds.onDestroy();
		GalrovelInterstitialAds.onDestroy();
		GalrovelMediationAds.onDestroy();		
	}
	
	public static void onPause() {
		// Pause and resume go only to the reward-video module.
		GalrovelMediationAds.onPause();
	}
	
	public static void onResume() {
		GalrovelMediationAds.onResume();
	}
		
	public static void onBackPressed() {
		// The back press is offered to the interstitial module first, then to the reward-video
		// module.
		GalrovelInterstitialAds.onBackPressed();
		GalrovelMediationAds.onBackPressed();
	}
}
