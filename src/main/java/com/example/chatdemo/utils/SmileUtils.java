/*
 * Maps the 35 emoticon codes to drawable names and draws text that contains those codes with
 * images in their place. The static block fills the map with "[eN]" to "ee_N" for N from 1 to 35,
 * matching the ee_ constants. getSmiledText finds candidate codes with a regex and lays an
 * ImageSpan over each one the map knows, and containsKey lets callers test a single code.
 */
package com.example.chatdemo.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

/**
 * 表情：每个表情名（ee_1..ee_35，也是图片名）对应一个文字代码，显示时代码换成图片
 */
public class SmileUtils {
	public static final String ee_1 = "[e1]";
	public static final String ee_2 = "[e2]";
	public static final String ee_3 = "[e3]";
	public static final String ee_4 = "[e4]";
	public static final String ee_5 = "[e5]";
	public static final String ee_6 = "[e6]";
	public static final String ee_7 = "[e7]";
	public static final String ee_8 = "[e8]";
	public static final String ee_9 = "[e9]";
	public static final String ee_10 = "[e10]";
	public static final String ee_11 = "[e11]";
	public static final String ee_12 = "[e12]";
	public static final String ee_13 = "[e13]";
	public static final String ee_14 = "[e14]";
	public static final String ee_15 = "[e15]";
	public static final String ee_16 = "[e16]";
	public static final String ee_17 = "[e17]";
	public static final String ee_18 = "[e18]";
	public static final String ee_19 = "[e19]";
	public static final String ee_20 = "[e20]";
	public static final String ee_21 = "[e21]";
	public static final String ee_22 = "[e22]";
	public static final String ee_23 = "[e23]";
	public static final String ee_24 = "[e24]";
	public static final String ee_25 = "[e25]";
	public static final String ee_26 = "[e26]";
	public static final String ee_27 = "[e27]";
	public static final String ee_28 = "[e28]";
	public static final String ee_29 = "[e29]";
	public static final String ee_30 = "[e30]";
	public static final String ee_31 = "[e31]";
	public static final String ee_32 = "[e32]";
	public static final String ee_33 = "[e33]";
	public static final String ee_34 = "[e34]";
	public static final String ee_35 = "[e35]";

	/** 代码 → 图片名 */
	private static final Map<String, String> emoticons = new HashMap<String, String>();
	/**
	 * Accepts one or two digits, so "[e36]" or "[e99]" also match, but the map lookup drops them
	 * and they stay plain text.
	 */
	private static final Pattern CODE = Pattern.compile("\\[e\\d{1,2}\\]");

	static {
		for (int i = 1; i <= 35; i++) {
			emoticons.put("[e" + i + "]", "ee_" + i);
		}
	}

	/** 把文字中的表情代码换成图片 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Null text becomes an empty spannable instead of failing.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
		Matcher matcher = CODE.matcher(spannable);
		while (matcher.find()) {
			String name = emoticons.get(matcher.group());
			if (name != null) {
				int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
				// For "hi[e3]" the match runs from 2 to 6, so those four characters are drawn as
				// drawable ee_3 while the underlying text stays the same.
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	public static boolean containsKey(String key) {
		// Exact code only: "[e3]" is a key, "e3" and "ee_3" are not.
		return emoticons.containsKey(key);
	}
}
