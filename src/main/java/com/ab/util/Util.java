/*
 * Reports whether the active network is connected, giving false when the connectivity service or
 * the active network info is missing.
 */
package com.ab.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Util {

	/** 网络是否可用 */
	public static boolean isNet(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
