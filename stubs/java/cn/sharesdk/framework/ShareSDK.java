// Stand-in for the ShareSDK framework's ShareSDK: hands out the sign-in platforms by name (one
// instance each). No platform account exists on this machine; setAccount is the hook by which a
// test gives a platform the account its sign-in then reports, and clearAccounts takes them away.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
	private static final Map<String, String[]> accounts = new HashMap<String, String[]>();

	/** Nothing to set up: the platforms need no app keys here. */
	public static void initSDK(Context context) {
	}

	/** The platform with this name (QQ.NAME, Wechat.NAME, SinaWeibo.NAME), or null. */
	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (QQ.NAME.equals(name)) {
				platform = new QQ();
			} else if (Wechat.NAME.equals(name)) {
				platform = new Wechat();
			} else if (SinaWeibo.NAME.equals(name)) {
				platform = new SinaWeibo();
			} else {
				return null;
			}
			platforms.put(name, platform);
		}
		return platform;
	}

	/** Gives the platform an account: its next sign-in reports this user (gender "m" or "f"). */
	public static synchronized void setAccount(String platformName, String userId, String userName, String icon,
			String gender) {
		accounts.put(platformName, new String[] { userId, userName, icon, gender });
	}

	/** Takes every account set with setAccount away again. */
	public static synchronized void clearAccounts() {
		accounts.clear();
	}

	static synchronized String[] account(String platformName) {
		return accounts.get(platformName);
	}
}
