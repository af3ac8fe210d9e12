/*
 * Base for the plug-in tests. It runs under Robolectric, and before each test it resets the static
 * state of the ad and sign-in layers and the SDK error switches, clears Unity's messages, and sets
 * up GalrovelActivity. Helpers advance the main looper, go offline, read the last message, and
 * find views by text.
 */
package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrovel.helper.Ads.GalrovelInterstitialAds;
import com.galrovel.helper.Ads.GalrovelMediationAds;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import platform.signin.SignInService;

/** Starts the game's activity as Unity's player does; Unity's scripts are the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTestCase {
	protected ActivityController<GalrovelActivity> controller;
	protected GalrovelActivity activity;

	@Before
	public void startGame() throws Exception {
		// The plug-in's static state outlives a test in Robolectric's sandbox, as it would a game.
		forget(GalrovelInterstitialAds.class, "isReady", "_mmFullScreenInterstitialAd");
		forget(GalrovelMediationAds.class, "isReady", "_mmRewardVideoAd");
		forget(GalrovelSocialNetworks.class, "signInService");
		MiMoNewSdk.initErrorCode = null;
		MiMoNewSdk.loadError = null;
		MiMoNewSdk.showError = null;
		// The real-name check answers adult unless a test changes it.
		SignInService.setRealNameAnswer(SignInService.ADULT);
		// Cleared before setup, so the start-up message is the first one recorded.
		UnityPlayer.messages.clear();
		// setup runs create, start and resume, which reaches U3dPlugin through the activity's
		// forwards.
		controller = Robolectric.buildActivity(GalrovelActivity.class).setup();
		activity = controller.get();
	}

	private static void forget(Class<?> owner, String... names) throws Exception {
		for (String name : names) {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			// A primitive boolean cannot be set to null, so it gets false; every other field gets
			// null.
			field.set(null, field.getType() == boolean.class ? false : null);
		}
	}

	protected void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An inactive default network is what makes Helper.isNetwork report false.
		shadowOf(manager).setDefaultNetworkActive(false);
	}

	/** Lets the main looper run this much of its time. */
	protected static void idle(long millis) {
		// Advances the looper clock by this amount and runs each task that falls due.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	protected static String lastMessage() {
		// Throws if no message has been sent yet.
		return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
	}

	/** The first view under root that shows this text, or null. */
	protected static View find(View root, String text) {
		// Searches depth-first in child order, matching the whole text exactly.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
