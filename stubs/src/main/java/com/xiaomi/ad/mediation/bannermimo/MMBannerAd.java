/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.Placeholder;

public class MMBannerAd {
	public interface AdBannerActionListener {
		void onAdShow();

		void onAdClicked();

		void onAdDismissed();

		void onAdRenderFail(int err, String errMsg);
	}

	private final MMAdConfig config;
	private TextView view;

	MMBannerAd(MMAdConfig config) {
		this.config = config;
	}

	/** Puts the placeholder into the config's banner container; a tap on it is a click. */
	public void show(final AdBannerActionListener listener) {
		destroy();
		view = Placeholder.view(config.getBannerContainer().getContext(), 0xFF1565C0);
		view.setOnClickListener(v -> listener.onAdClicked());
		config.getBannerContainer().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, config.viewHeight);
		listener.onAdShow();
	}

	public void destroy() {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view = null;
	}
}
