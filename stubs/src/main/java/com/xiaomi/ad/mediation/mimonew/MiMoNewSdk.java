/*
 * Stand-in for the MiMo ad mediation SDK (an ad service that no registry serves): only the members
 * that the plug-in calls, with placeholder ads and no network. Named in README.md.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
	/** Set only by a test's own call: init fails with this code. */
	public static Integer initErrorCode;
	/** Set only by a test's own call: every load answers this error (no fill). */
	public static MMAdError loadError;
	/** Set only by a test's own call: every show fails with this error. */
	public static MMAdError showError;

	public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
			final IMediationConfigInitListener listener) {
		onMainThread(() -> {
			if (initErrorCode != null) {
				listener.onFailed(initErrorCode);
			} else {
				listener.onSuccess();
			}
		});
	}

	/** Every SDK answer is delivered on the main thread. */
	public static void onMainThread(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
