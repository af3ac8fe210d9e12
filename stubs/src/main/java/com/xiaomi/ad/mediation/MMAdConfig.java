/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/** What one load asks for; the stand-in only uses the banner container. */
public class MMAdConfig {
	public boolean supportDeeplink;
	public int imageWidth;
	public int imageHeight;
	public int viewWidth;
	public int viewHeight;
	public int rewardCount;
	public String rewardName;
	public String userId;
	private ViewGroup bannerContainer;

	public void setBannerContainer(ViewGroup container) {
		bannerContainer = container;
	}

	public ViewGroup getBannerContainer() {
		return bannerContainer;
	}

	// The placeholders are shown on the activity handed to show, so these are only accepted.
	public void setBannerActivity(Activity activity) {
	}

	public void setInsertActivity(Activity activity) {
	}

	public void setRewardVideoActivity(Activity activity) {
	}
}
