// Stand-in for the andbase library's AbStrUtil: string checks.
package com.ab.util;

public class AbStrUtil {

	/** True for null and for a string of blanks only. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
