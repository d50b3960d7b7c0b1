// Stand-in for the andbase library's AbImageUtil: bitmap scaling.
package com.ab.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class AbImageUtil {

	/** The bitmap scaled by the factor in both directions (a new bitmap; 1 gives a copy). */
	public static Bitmap scaleImg(Bitmap bitmap, float scale) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
