// Stand-in for the andbase library's AbToastUtil: a short toast with the given text.
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

public class AbToastUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
