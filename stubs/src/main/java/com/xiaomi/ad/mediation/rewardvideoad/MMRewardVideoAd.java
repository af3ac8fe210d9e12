/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.Placeholder;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMRewardVideoAd {
	public interface RewardVideoAdInteractionListener {
		void onAdShown(MMRewardVideoAd ad);

		void onAdClicked(MMRewardVideoAd ad);

		void onAdError(MMRewardVideoAd ad, MMAdError error);

		void onAdVideoComplete(MMRewardVideoAd ad);

		void onAdClosed(MMRewardVideoAd ad);

		void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

		void onAdVideoSkipped(MMRewardVideoAd ad);
	}

	/** How long the placeholder video plays before it counts as watched. */
	public static final long VIDEO_MILLIS = 15000L;

	private RewardVideoAdInteractionListener listener;
	private boolean watched;

	MMRewardVideoAd() {
	}

	public void setInteractionListener(RewardVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	/** Watched once shown for VIDEO_MILLIS; closed before that, it is skipped. Fails with MiMoNewSdk.showError. */
	public void showAd(Activity activity) {
		final MMAdError error = MiMoNewSdk.showError;
		if (error != null) {
			MiMoNewSdk.onMainThread(() -> listener.onAdError(this, error));
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		final Runnable end = () -> {
			watched = true;
			listener.onAdVideoComplete(this);
			listener.onAdReward(this, new MMAdReward());
		};
		Placeholder.showFullScreen(activity, v -> listener.onAdClicked(this), () -> {
			handler.removeCallbacks(end);
			if (!watched) {
				listener.onAdVideoSkipped(this);
			}
			listener.onAdClosed(this);
		});
		listener.onAdShown(this);
		handler.postDelayed(end, VIDEO_MILLIS);
	}
}
