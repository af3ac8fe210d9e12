/*
 * Shared constants read by the ad classes: the app id and one ad-unit key per format. The
 * mediation setup uses appId, and the banner loader uses bannerAdsKey.
 */
package com.galrovel.helper.Ads;

public interface GalrovelIEvnValues {
	public static final String appKey = "YOUR_APP_KEY";
	
	public static final String TAG = "Galrovel Ads";

    public static final String appId = "YOUR_APP_ID";
    public static final String appSecret = "YOUR_APP_SECRET";
    
    public static final String splashAdsKey = "YOUR_SPLASH_AD_KEY";
    public static final String bannerAdsKey = "YOUR_BANNER_AD_KEY";
    public static final String interstitialAdsKey = "YOUR_INTERSTITIAL_AD_KEY";
    public static final String interstitialVideoAdsKey = "YOUR_INTERSTITIAL_VIDEO_AD_KEY";
    public static final String nativeAdsKey = "";
    public static final String mediationAdsKey = "YOUR_MEDIATION_AD_KEY";
}
