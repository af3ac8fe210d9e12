/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.Placeholder;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMFullScreenInterstitialAd {
	public interface FullScreenInterstitialAdInteractionListener {
		void onAdShown(MMFullScreenInterstitialAd ad);

		void onAdClicked(MMFullScreenInterstitialAd ad);

		void onAdVideoComplete(MMFullScreenInterstitialAd ad);

		void onAdClosed(MMFullScreenInterstitialAd ad);

		void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

		void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String extra);
	}

	private FullScreenInterstitialAdInteractionListener listener;

	MMFullScreenInterstitialAd() {
	}

	public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
		this.listener = listener;
	}

	/** Shows the placeholder, or fails to render with MiMoNewSdk.showError. */
	public void showAd(Activity activity) {
		final MMAdError error = MiMoNewSdk.showError;
		if (error != null) {
			MiMoNewSdk.onMainThread(() -> listener.onAdRenderFail(this, error.errorCode, error.errorMessage));
			return;
		}
		Placeholder.showFullScreen(activity, v -> listener.onAdClicked(this), () -> listener.onAdClosed(this));
		listener.onAdShown(this);
	}
}
