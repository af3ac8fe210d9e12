/*
 * Wraps one SignInService, held in a static field, for sign-in, the real-name check and game exit.
 * onCreate must run before Login can succeed, and onDestroy drops the service again. Results go
 * back to Unity through U3dPlugin callbacks: a boolean for sign-in, and an AuthenticatedType name
 * for the real-name check.
 */
package com.galrovel.helper.SocialNetworking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galrovel.helper.GalrovelLogger;
import com.galrovel.helper.Helper;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.SocialNetworking.SocialType.AuthenticatedType;

import platform.signin.SignInService;

/**
 * Sign-in, real-name check and exit, through the platform's sign-in service.
 */
public class GalrovelSocialNetworks {
	private static String TAG = "Galrovel SocialNetworks > ";
	/**
	 * Null before onCreate and after onDestroy; GetIsSignIn and Login test for that null before
	 * using it.
	 */
	private static SignInService signInService;

	// 初始化登录服务
	public static void onCreate(Activity activity) {
		GalrovelLogger.LogDebug(TAG, "onCreate");
		signInService = new SignInService(activity);
	}

	// 是否已经登录
	public static boolean GetIsSignIn() {
		return null != signInService && signInService.isSignedIn();
	}

	// 登录
	public static void Login(String param, Activity activity) {
		GalrovelLogger.LogDebug(TAG, "Login > " + param);
		if (null == signInService) {
			GalrovelLogger.LogError(TAG, "登录服务未初始化");
			// Without a service the caller still gets an answer: false, sent at once.
			U3dPlugin.Android_SocialNetworkingSignInCallBack(false);
			return;
		}
		signInService.signIn(new SignInService.Listener() {
			@Override
			public void onSignIn(boolean signedIn) {
				GalrovelLogger.LogDebug(TAG, "登录结果：" + signedIn);
				U3dPlugin.Android_SocialNetworkingSignInCallBack(signedIn);
			}
		});
	}

	// 登出
	public static void SignOut(String param) {
		GalrovelLogger.LogDebug(TAG, "SignOut > " + param);
		if (null != signInService) {
			signInService.signOut();
		}
	}

	// 实名认证
	public static void CheckAuthentication(String param, Activity activity) {
		AuthenticatedType type;
		// Network is checked before sign-in, so an offline player who is signed in still gets
		// AuthenticatedFailureNotNetworking.
		if (!Helper.isNetwork()) {
			type = AuthenticatedType.AuthenticatedFailureNotNetworking;
		} else if (!GetIsSignIn()) {
			type = AuthenticatedType.AuthenticatedAgain;
		} else {
			// Reached only when GetIsSignIn returned true, which requires signInService to be
			// non-null.
			String realName = signInService.realName();
			if (SignInService.ADULT.equals(realName)) {
				type = AuthenticatedType.AuthenticatedSucceed;
			} else if (SignInService.MINOR.equals(realName)) {
				type = AuthenticatedType.AuthenticatedUnderage;
			} else {
				// Any answer equal to neither ADULT nor MINOR, such as NOT_VERIFIED in the tests,
				// counts as a failure.
				type = AuthenticatedType.AuthenticatedFailure;
			}
		}
		GalrovelLogger.LogDebug(TAG, "CheckAuthentication > " + param + " > " + type);
		U3dPlugin.Android_AuthenticatedCallBack(type.name());
	}

	// 退出游戏
	public static boolean ExitGame(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("取消", null)
				.show();
		// Returns true as soon as the dialog is shown, before the player chooses; only the 退出
		// button finishes the activity.
		return true;
	}

	public static void onDestroy(Activity activity) {
		GalrovelLogger.LogDebug(TAG, "onDestroy");
		// After this, GetIsSignIn is false and Login answers false until onCreate runs again.
		signInService = null;
	}
}
