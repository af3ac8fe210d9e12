/*
 * Tests U3dPlugin's wiring: the startup message, starting ads and sign-in on permission allow,
 * lifecycle teardown, the logger's debug switch, purchase callbacks, and the calls that only log.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class U3dPluginTest extends UnityTestCase {

	/**
	 * Signs in by accepting the sign-in dialog and running the callbacks that follow.
	 */
	private void signIn() {
		U3dPlugin.Android_SocialNetworkingSignIn("");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	@Test
	public void startTellsUnityAndDestroyReachesAdsAndSocialLayers() {
		// Right after start-up the only message is the debug flag, false.
		assertEquals(Arrays.asList("Unity_SetDebugCallBack false"), UnityPlayer.messages);
		U3dPlugin.Android_PermissionsRequestCallback(true);
		U3dPlugin.Android_PermissionsAllow("true");
		idle(1000);
		signIn();
		assertNotNull(find(activity.getWindow().getDecorView(), "广告"));
		assertTrue(U3dPlugin.Android_SocialNetworkingAuthenticated());

		// Drives the activity's own lifecycle forwards; after destroy the banner is gone and
		// sign-in is lost.
		controller.pause().stop().destroy();
		assertNull(find(activity.getWindow().getDecorView(), "广告"));
		assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
	}

	@Test
	public void allowAfterRequestStartsAdsAndSocialOnce() {
		U3dPlugin.Android_PermissionsRequestCallback(true);
		// The permission request result is echoed to Unity.
		assertEquals("Unity_PermissionsRequestCallback true", lastMessage());
		U3dPlugin.Android_PermissionsAllow("true");
		// 11000 ms is past the roughly 10 s the interstitial needs to load.
		idle(11000);
		assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
		signIn();
		assertEquals("Unity_SocialNetworkingSignInCallBack true", lastMessage());

		// A later allow starts the ads again, but not social networking: the sign-in stays.
		U3dPlugin.Android_PermissionsAllow("true");
		assertTrue(U3dPlugin.Android_SocialNetworkingAuthenticated());
	}

	@Test
	public void allowWithOtherTextStartsNothing() {
		U3dPlugin.Android_PermissionsRequestCallback(true);
		// Only the exact text "true" starts anything; "yes" leaves no ads even after 20 s.
		U3dPlugin.Android_PermissionsAllow("yes");
		idle(20000);
		assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
		assertFalse(U3dPlugin.Android_RewardVideoIsAvailable());
		assertNull(find(activity.getWindow().getDecorView(), "广告"));

		// Social networking was never started, so a sign-in fails at once.
		U3dPlugin.Android_SocialNetworkingSignIn("");
		assertEquals("Unity_SocialNetworkingSignInCallBack false", lastMessage());
	}

	@Test
	public void testSuitShowsNothing() {
		// No dialog opens and no message is sent; the single recorded message is the start-up one.
		U3dPlugin.Android_ShowTestSuitAds();
		idle(1000);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, UnityPlayer.messages.size());
	}

	@Test
	public void loggerIsSilentUnlessDebugIsOn() {
		// Debug is off by default, which silences even LogError.
		GalrovelLogger.LogError("LoggerTest", "hidden");
		assertFalse(GalrovelLogger.GetDebug());
		assertTrue(ShadowLog.getLogsForTag("LoggerTest").isEmpty());

		GalrovelLogger.SetDebug(true);
		GalrovelLogger.LogVerbose("LoggerTest", "v");
		GalrovelLogger.LogDebug("LoggerTest", "d");
		GalrovelLogger.LogInfor("LoggerTest", "i");
		GalrovelLogger.LogWarning("LoggerTest", "w");
		GalrovelLogger.LogError("LoggerTest", "e");
		assertEquals(5, ShadowLog.getLogsForTag("LoggerTest").size());
		// Switched back off because this static flag would otherwise carry into later tests.
		GalrovelLogger.SetDebug(false);
	}

	@Test
	public void purchaseCallbacksReachUnity() {
		U3dPlugin.Android_PurchaseInitializedCallBack(true);
		U3dPlugin.Android_PurchaseSucceededCallBack("gold");
		U3dPlugin.Android_PurchaseFailedCallBack("gem");
		U3dPlugin.Android_PurchaseConvertCallBack("CODE1");
		// Each purchase callback becomes one message, "method param", after the start-up message.
		assertEquals(Arrays.asList("Unity_SetDebugCallBack false", "Unity_PurchaseInitializedCallBack true",
				"Unity_PurchaseSucceededCallBack gold", "Unity_PurchaseFailedCallBack gem",
				"Unity_PurchaseConvertCallBack CODE1"), UnityPlayer.messages);
	}

	@Test
	public void logOnlySurfaceAnswersItsFixedValues() {
		// These calls return fixed values and send nothing to Unity.
		U3dPlugin.Android_AnalyticeInitializeFlurry("key");
		U3dPlugin.Android_AnalyticTalkingDataEvent("event", "id");
		U3dPlugin.Android_ShowNativeAds();
		assertFalse(U3dPlugin.Android_PurchaserBuyId("gold"));
		assertFalse(U3dPlugin.Android_PurchaserRestore("gold"));
		assertNull(U3dPlugin.Android_PurchaserPrice("gold"));
		assertFalse(U3dPlugin.Android_SocialNetworkingUnlockAchievements("a1"));
		assertFalse(U3dPlugin.Android_SocialNetworkingReportLeaderboard("board", 10L));
		assertEquals(1, UnityPlayer.messages.size());
	}
}
