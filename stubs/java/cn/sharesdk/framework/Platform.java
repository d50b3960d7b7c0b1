// Stand-in for the ShareSDK framework's Platform: one sign-in platform (QQ, WeChat, Weibo).
// showUser signs the user in and fetches the profile: with an account that ShareSDK.setAccount
// gave this platform it fills getDb() and reports onComplete(platform, ACTION_USER_INFOR, res)
// with res holding "id", "nickname", "icon" and "gender"; without one the user is taken to have
// backed out, and it reports onCancel(platform, ACTION_USER_INFOR). removeAccount signs out.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;

	private final PlatformDb db = new PlatformDb(getName());
	private PlatformActionListener platformActionListener;

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.platformActionListener = listener;
	}

	/** Whether to sign in through the platform's own app; the stand-in has no such app. */
	public void SSOSetting(boolean disable) {
	}

	/** Signs in and fetches the profile of the user (account null: the signed-in user). */
	public void showUser(String account) {
		String[] user = ShareSDK.account(getName());
		if (user == null) {
			if (platformActionListener != null) {
				platformActionListener.onCancel(this, ACTION_USER_INFOR);
			}
			return;
		}
		db.setUser(user[0], user[1], user[2], user[3]);
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", user[0]);
		res.put("nickname", user[1]);
		res.put("icon", user[2]);
		res.put("gender", user[3]);
		if (platformActionListener != null) {
			platformActionListener.onComplete(this, ACTION_USER_INFOR, res);
		}
	}

	/** Signs out: the platform forgets the user. */
	public void removeAccount(boolean removeCookie) {
		db.setUser(null, null, null, null);
	}
}
