/*
 * Shows one bottom-of-screen banner ad and keeps reloading it, holding the loader, the current
 * banner, the config, the container and both listeners in static fields that every call shares.
 * onCreate runs on the UI thread: it builds the listeners, adds a full-width container at the
 * bottom of the activity, creates the loader and schedules the first load. Each load destroys the
 * previous banner and empties the container before requesting a new one. The load listener keeps
 * the first returned ad and shows it. Load errors, dismissals and render failures schedule another
 * load, so the cycle runs until onDestroy clears the loader.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

import java.util.List;

public class GalrovelBannerAds {
	// Banner 对象
	private static MMAdBanner mmAdBanner;
	/**
	 * The banner currently held; it is null between loads and after HideBanner or onDestroy.
	 */
	private static MMBannerAd mmBannerAd;
	private static String TAG;
	private static MMAdConfig adConfig;
	private static FrameLayout bannerContainer;
	/**
	 * Both listeners are built once by SetBannerListener and reused by every load and show.
	 */
	private static MMBannerAd.AdBannerActionListener adBannerActionListener;
	private static MMAdBanner.BannerAdListener bannerAdListener;
	
	public static void onCreate(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {	
				TAG = "Galrovel Ads GalrovelBannerAds > ";
				
				// 设置BannerADListener
				SetBannerListener(activity);
				// The container must exist before the first scheduled load, which empties it and
				// hands it to the config.
				bannerContainer = new FrameLayout(activity);
		    	FrameLayout.LayoutParams params =
	                new FrameLayout.LayoutParams(
	                        ViewGroup.LayoutParams.MATCH_PARENT,
	                        ViewGroup.LayoutParams.WRAP_CONTENT);
		    	// Combined with MATCH_PARENT width, this pins the container to the bottom edge
		    	// across the full width.
		    	params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		    	activity.addContentView(bannerContainer, params);
		    	
				mmAdBanner = new MMAdBanner(activity, GalrovelIEvnValues.bannerAdsKey);
				mmAdBanner.onCreate();
				GalrovelLogger.LogDebug(TAG, "Banner 初始化成功");
				// The first load runs 100 ms after setup instead of immediately.
				LoadBanner(activity, 100L);				
			}
		});		
	}

	// 设置Banner BannerListener
	private static void SetBannerListener(final Activity activity) {
		// 构造Banner广告加载监听器
		bannerAdListener = new MMAdBanner.BannerAdListener() {
			@Override
			public void onBannerAdLoaded(List<MMBannerAd> bannerAds) {
				if (null != bannerAds && !bannerAds.isEmpty()) {	
					GalrovelLogger.LogDebug(TAG, "Banner 加载成功准备展示");
					// Only the first ad in the list is kept; others are ignored.
					mmBannerAd = bannerAds.get(0);
					ShowBanner(activity);
				}
			}
			
			@Override
			public void onBannerAdLoadError(MMAdError error) {
				String errorMsg = "Banner 加载失败" + " errorMessage：" + error.errorMessage + " , errorCode: " + error.errorCode 
						+ " , externalErrorCode: " + error.externalErrorCode;
				
				GalrovelLogger.LogDebug(TAG, errorMsg);
				// After a load error, the next attempt waits 30 s.
				LoadBanner(activity, 30000L);	// 继续加载				
			}
		};
				
		// 构造Banner行为监听器
		adBannerActionListener = new MMBannerAd.AdBannerActionListener() {
			@Override
			public void onAdShow() {
				GalrovelLogger.LogDebug(TAG, "Banner 展示");
			}

			@Override
			public void onAdClicked() {
				GalrovelLogger.LogDebug(TAG, "Bannner 点击");
				// Reports the click to the Unity side with true.
				U3dPlugin.Android_BannerClickFinshedAdsCallBack(true);				
			}

			@Override
			public void onAdDismissed() {
				GalrovelLogger.LogDebug(TAG, "Banner 关闭");
				// After a dismissal, a new banner is requested 60 s later.
				LoadBanner(activity, 60000L);	// 继续加载
			}

			@Override
			public void onAdRenderFail(int err, String errMsg) {
				GalrovelLogger.LogDebug(TAG, "Banner 展示失败，需重新加载");
				// A render failure retries sooner, after 20 s.
				LoadBanner(activity, 20000L);	// 继续加载
			}				
		};	
	}
	
	// 加载Banner
	private static void LoadBanner(final Activity activity, Long delayMillis) {	
        // new Handler() binds to the Looper of the calling thread, so the delayed load runs on
        // that thread.
        Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing until onCreate has built mmAdBanner, or after onDestroy.
                        if (mmAdBanner != null) {
                    	if (adConfig != null) {
                    		adConfig = null;
                    	}
                    
                        // Destroying the old banner first keeps at most one banner alive between
                        // loads.
                        if (mmBannerAd != null) {
                            mmBannerAd.destroy();
                            mmBannerAd = null;
                        }
                        
                        // Emptied so the new banner renders into a clear container.
                        bannerContainer.removeAllViews(); // 释放Container
                        // A fresh config is built for every load, carrying the shared container
                        // and the activity along with fixed image and view sizes.
                        adConfig = new MMAdConfig();
            			adConfig.supportDeeplink = true;
            			adConfig.imageWidth = 320;
            			adConfig.imageHeight = 50;
            			adConfig.viewWidth = 600;
                        adConfig.viewHeight = 90;
            			adConfig.setBannerContainer(bannerContainer);
            			adConfig.setBannerActivity(activity);	
            			GalrovelLogger.LogDebug(TAG, "准备加载Banner");
            			mmAdBanner.load(adConfig, bannerAdListener);  
                        }
                    }
                }, delayMillis);
    }
	
	// 显示Banner
	public static void ShowBanner(final Activity activity) {		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GalrovelLogger.LogDebug(TAG, "准备展示：" + mmAdBanner + " , " + mmBannerAd);
				// Before any load succeeds, after a hide, or after onDestroy, this check makes the
				// call do nothing.
				if (mmAdBanner != null && mmBannerAd != null) {
					mmBannerAd.show(adBannerActionListener);	// 展示BannerAd		
				} 				
			}
		});			
	}
	
	// 隐藏Banner
	public static void HideBanner(final Activity activity) {	
		GalrovelLogger.LogDebug(TAG, "隐藏:");
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Hiding destroys the banner but schedules no new load here, so a later ShowBanner
				// finds nothing until some load succeeds.
				if (mmAdBanner != null && bannerContainer != null) {					
					bannerContainer.removeAllViews(); // 释放Container
                    if (mmBannerAd != null) {
                        mmBannerAd.destroy();
                    }
                    mmBannerAd = null;				
				}				
			}
		});
	}
	
    public static void onDestroy() {
        // Without the loader, a reload still pending from before the destroy does nothing.
        if (mmAdBanner != null && mmBannerAd != null) {
            mmBannerAd.destroy();
        }
        // The container stays attached to the activity; only the loader and banner references are
        // dropped.
        mmBannerAd = null;
        mmAdBanner = null;
    }
	     
}
