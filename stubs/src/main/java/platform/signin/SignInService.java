/*
 * Stand-in for the platform's sign-in and real-name service (a sign-in service, not rebuilt here;
 * named in README.md): a plain dialog signs the player in or not, and the real-name answer for a
 * signed-in account is "adult" unless a test's own call sets another.
 */
package platform.signin;

import android.app.Activity;
import android.app.AlertDialog;

public class SignInService {
	public interface Listener {
		void onSignIn(boolean signedIn);
	}

	public static final String ADULT = "adult";
	public static final String MINOR = "minor";
	public static final String NOT_VERIFIED = "not verified";

	private static String realNameAnswer = ADULT;
	private final Activity activity;
	private boolean signedIn;

	public SignInService(Activity activity) {
		this.activity = activity;
	}

	/** Only a test's own call sets this. */
	public static void setRealNameAnswer(String answer) {
		realNameAnswer = answer;
	}

	/** Asks the player; the answer is what they tapped: 登录 signs in, 取消 does not. */
	public void signIn(final Listener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("登录游戏账号")
				.setPositiveButton("登录", (dialog, which) -> {
					signedIn = true;
					listener.onSignIn(true);
				})
				.setNegativeButton("取消", (dialog, which) -> listener.onSignIn(false))
				.setCancelable(false)
				.show();
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void signOut() {
		signedIn = false;
	}

	/** The account's real-name state, or null when nobody is signed in. */
	public String realName() {
		return signedIn ? realNameAnswer : null;
	}
}
