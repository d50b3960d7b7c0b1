/*
 * Callback interface receiving a platform's sign-in result map and sign-up user info.
 */
package cn.sharesdk.onekeyshare;

import java.util.HashMap;

public interface OnLoginListener {
	public abstract boolean onSignin(String platform,
			HashMap<String, Object> res);

	public abstract boolean onSignUp(UserInfo info);
}
