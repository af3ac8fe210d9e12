/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo {
	public interface RewardVideoAdListener {
		void onRewardVideoAdLoaded(MMRewardVideoAd ad);

		void onRewardVideoAdLoadError(MMAdError error);
	}

	public MMAdRewardVideo(Context context, String adUnitId) {
	}

	public void onCreate() {
	}

	/** Fills with one reward video, or answers MiMoNewSdk.loadError. */
	public void load(MMAdConfig config, final RewardVideoAdListener listener) {
		MiMoNewSdk.onMainThread(() -> {
			if (MiMoNewSdk.loadError != null) {
				listener.onRewardVideoAdLoadError(MiMoNewSdk.loadError);
			} else {
				listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
			}
		});
	}
}
