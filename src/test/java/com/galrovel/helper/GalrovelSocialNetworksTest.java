/*
 * Tests sign-in, the real-name check and exit through U3dPlugin. The sign-in and exit dialogs are
 * answered with tap, and each result is read from the last message sent to Unity.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import platform.signin.SignInService;

public class GalrovelSocialNetworksTest extends UnityTestCase {

	/**
	 * Clicks a button on whichever alert dialog was opened last, then runs the callbacks that the
	 * click posted.
	 */
	private static void tap(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	private static String authenticate() {
		// Returns the callback message that the real-name check sent.
		U3dPlugin.Android_Authenticated("");
		return lastMessage();
	}

	@Test
	public void signInThenSignOut() {
		// Must come first; without it a sign-in answers false at once, as U3dPluginTest shows.
		U3dPlugin.Android_SocialNetworkingInitalizd();
		U3dPlugin.Android_SocialNetworkingSignIn("");
		tap(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Unity_SocialNetworkingSignInCallBack true", lastMessage());
		assertTrue(U3dPlugin.Android_SocialNetworkingAuthenticated());

		U3dPlugin.Android_SocialNetworkingSignOut("");
		assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
	}

	@Test
	public void cancelledSignInFails() {
		U3dPlugin.Android_SocialNetworkingInitalizd();
		U3dPlugin.Android_SocialNetworkingSignIn("");
		tap(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Unity_SocialNetworkingSignInCallBack false", lastMessage());
		assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
	}

	@Test
	public void offlineSignInToastsAndFails() {
		U3dPlugin.Android_SocialNetworkingInitalizd();
		// Going offline before sign-in gives a toast and false, and no sign-in dialog opens.
		goOffline();
		U3dPlugin.Android_SocialNetworkingSignIn("");
		assertEquals("当前无网络不能登录", ShadowToast.getTextOfLatestToast());
		assertEquals("Unity_SocialNetworkingSignInCallBack false", lastMessage());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void realNameCheckAnswersEachAuthenticatedType() {
		U3dPlugin.Android_SocialNetworkingInitalizd();
		// Before any sign-in the check answers AuthenticatedAgain.
		assertEquals("Unity_AuthenticatedCallBack AuthenticatedAgain", authenticate());
		U3dPlugin.Android_SocialNetworkingSignIn("");
		tap(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Unity_AuthenticatedCallBack AuthenticatedSucceed", authenticate());
		// Changes what the service's real-name check returns from now on; startGame resets it to
		// ADULT.
		SignInService.setRealNameAnswer(SignInService.MINOR);
		assertEquals("Unity_AuthenticatedCallBack AuthenticatedUnderage", authenticate());
		SignInService.setRealNameAnswer(SignInService.NOT_VERIFIED);
		assertEquals("Unity_AuthenticatedCallBack AuthenticatedFailure", authenticate());
		// Going offline last shows that the network check wins even while signed in.
		goOffline();
		assertEquals("Unity_AuthenticatedCallBack AuthenticatedFailureNotNetworking", authenticate());
	}

	@Test
	public void exitAsksFirstAndFinishesOnlyWhenConfirmed() {
		// true comes back before any choice. Cancelling leaves the activity running; only
		// confirming finishes it.
		assertTrue(U3dPlugin.Android_ExitGame());
		tap(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		assertTrue(U3dPlugin.Android_ExitGame());
		tap(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
