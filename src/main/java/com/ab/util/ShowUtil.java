/*
 * Shows short toasts from either literal text or a string resource id.
 */
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public final class ShowUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
