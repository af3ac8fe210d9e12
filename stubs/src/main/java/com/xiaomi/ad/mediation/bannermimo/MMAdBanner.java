/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
	public interface BannerAdListener {
		void onBannerAdLoaded(List<MMBannerAd> bannerAds);

		void onBannerAdLoadError(MMAdError error);
	}

	public MMAdBanner(Context context, String adUnitId) {
	}

	public void onCreate() {
	}

	/** Fills with one banner, or answers MiMoNewSdk.loadError. */
	public void load(final MMAdConfig config, final BannerAdListener listener) {
		MiMoNewSdk.onMainThread(() -> {
			if (MiMoNewSdk.loadError != null) {
				listener.onBannerAdLoadError(MiMoNewSdk.loadError);
			} else {
				listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
			}
		});
	}
}
