/*
 * Tests the ad layer through U3dPlugin's public calls, with MiMoNewSdk's static switches forcing
 * init, load or show errors. Looper time is advanced with idle to check when ads become ready,
 * when they retry, and which messages reach Unity.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class AdsTest extends UnityTestCase {

	/**
	 * The permission callback followed by an allow of exactly "true" is what starts the ads.
	 */
	private void startAds() {
		U3dPlugin.Android_PermissionsRequestCallback(false);
		U3dPlugin.Android_PermissionsAllow("true");
	}

	private View banner() {
		// The banner is found by its text in the activity's view tree; null means no banner is
		// shown.
		return find(activity.getWindow().getDecorView(), "广告");
	}

	/** Closes the full-screen ad on show with its 关闭 button. */
	private static void closeFullScreenAd() {
		// The full-screen ad is the latest dialog. Clicking 关闭 must dismiss it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		find(dialog.getWindow().getDecorView(), "关闭").performClick();
		assertFalse(dialog.isShowing());
	}

	private static void assertLastMessages(String... expected) {
		int size = UnityPlayer.messages.size();
		// Compares only the tail. For example, with 5 messages recorded and 2 expected, it checks
		// messages 4 and 5.
		assertEquals(Arrays.asList(expected), UnityPlayer.messages.subList(size - expected.length, size));
	}

	@Test
	public void adsStartCreatesAndLoadsEveryAd() {
		startAds();
		// 10200 ms is past the point, between 9900 and 10100 ms, where the interstitial and the
		// reward video become ready.
		idle(10200);
		assertNotNull(banner());
		assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
		assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
	}

	@Test
	public void failedInitCreatesNoAd() {
		// A non-null init error code makes init fail. 40000 ms covers the longest retry delay seen
		// in these tests, which is the banner's 30 s.
		MiMoNewSdk.initErrorCode = 1;
		startAds();
		idle(40000);
		assertNull(banner());
		assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
		assertFalse(U3dPlugin.Android_RewardVideoIsAvailable());
	}

	@Test
	public void bannerShowsAtTheBottomReportsTapsAndHides() {
		startAds();
		// The banner is not there at 50 ms but is there by 150 ms.
		idle(50);
		assertNull(banner());
		idle(100);
		View banner = banner();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

		banner.performClick();
		assertEquals("Unity_BannerClickFinshedAdsCallBack true", lastMessage());
		U3dPlugin.Android_CloseBannerAds();
		assertNull(banner());
	}

	@Test
	public void bannerWithNoFillRetriesAfter30Seconds() {
		// 204 no fill for the first load. With the error cleared, the banner is still absent at
		// 30000 ms and present at 30200 ms, so it retries 30 s later.
		MiMoNewSdk.loadError = new MMAdError(204, "no fill");
		startAds();
		idle(200);
		assertNull(banner());
		MiMoNewSdk.loadError = null;
		idle(29800);
		assertNull(banner());
		idle(200);
		assertNotNull(banner());
	}

	@Test
	public void interstitialIsAvailableAfterItsLoadAndClosingReloadsIt() {
		startAds();
		idle(9900);
		assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
		idle(200);
		assertTrue(U3dPlugin.Android_InterstitialAdAvilable());

		U3dPlugin.Android_ShowInterstitialAds();
		// Showing the interstitial uses it up; closing it starts a reload that is ready about 10 s
		// later.
		assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
		closeFullScreenAd();
		assertEquals("Unity_InterstitialFinishedAdsCallBack true", lastMessage());
		idle(10100);
		assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
	}

	@Test
	public void interstitialWithNoFillRetriesAfter10Seconds() {
		MiMoNewSdk.loadError = new MMAdError(204, "no fill");
		startAds();
		// The first load fails at about 10 s. After another 9800 ms there is still nothing, and
		// after 300 ms more the ad is ready, so the retry comes 10 s after the failure.
		idle(10100);
		assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
		MiMoNewSdk.loadError = null;
		idle(9800);
		assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
		idle(300);
		assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
	}

	@Test
	public void interstitialThatFailsToRenderReportsAndLoadsAgain() {
		startAds();
		idle(10100);
		MiMoNewSdk.showError = new MMAdError(500, "render failed");
		U3dPlugin.Android_ShowInterstitialAds();
		// idle(0) runs the render failure that the show posted to the main looper.
		idle(0);
		assertEquals("Unity_InterstitialFinishedAdsCallBack false", lastMessage());
		idle(10100);
		assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
	}

	@Test
	public void rewardVideoWatchedToItsEndRewardsThenCloses() {
		startAds();
		idle(9900);
		assertFalse(U3dPlugin.Android_RewardVideoIsAvailable());
		idle(200);
		assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());

		U3dPlugin.Android_ShowRewardVideoAds();
		// 15000 ms of play earns the reward, while 14000 ms in the early-close test does not.
		idle(15000);
		closeFullScreenAd();
		assertLastMessages("Unity_RewardVideoFinishedAdsCallBack true", "Unity_RewardVideoCloseFinishedAdsCallBack true");
		// Unlike the interstitial, the reward video is ready again within 100 ms of closing.
		idle(100);
		assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
	}

	@Test
	public void rewardVideoClosedEarlyGivesNoReward() {
		startAds();
		idle(10100);
		U3dPlugin.Android_ShowRewardVideoAds();
		idle(14000);
		closeFullScreenAd();
		assertLastMessages("Unity_RewardVideoFinishedAdsCallBack false", "Unity_RewardVideoCloseFinishedAdsCallBack true");
	}

	@Test
	public void rewardVideoThatFailsToShowAnswersAndLoadsAgain() {
		startAds();
		idle(10100);
		MiMoNewSdk.showError = new MMAdError(500, "show failed");
		U3dPlugin.Android_ShowRewardVideoAds();
		idle(0);
		assertLastMessages("Unity_RewardVideoFinishedAdsCallBack false", "Unity_RewardVideoCloseFinishedAdsCallBack true");
		idle(10100);
		assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
	}

	@Test
	public void rewardVideoWithNoneReadyAnswersAtOnce() {
		startAds();
		// No idle has run yet, so nothing is loaded; both messages arrive at once and no dialog
		// opens.
		U3dPlugin.Android_ShowRewardVideoAds();
		assertLastMessages("Unity_RewardVideoFinishedAdsCallBack false", "Unity_RewardVideoCloseFinishedAdsCallBack true");
		assertNull(ShadowDialog.getLatestDialog());
	}
}
