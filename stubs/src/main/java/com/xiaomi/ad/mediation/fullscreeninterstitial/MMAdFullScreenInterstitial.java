/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdFullScreenInterstitial {
	public interface FullScreenInterstitialAdListener {
		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

		void onFullScreenInterstitialAdLoadError(MMAdError error);
	}

	public MMAdFullScreenInterstitial(Context context, String adUnitId) {
	}

	public void onCreate() {
	}

	/** Fills with one interstitial, or answers MiMoNewSdk.loadError. */
	public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
		MiMoNewSdk.onMainThread(() -> {
			if (MiMoNewSdk.loadError != null) {
				listener.onFullScreenInterstitialAdLoadError(MiMoNewSdk.loadError);
			} else {
				listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
			}
		});
	}
}
