/*
 * Writes a bitmap to a file as JPEG at quality 80 and returns the compress result, or false on
 * IOException.
 */
package com.ab.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public final class BitmapFileUtil {

	/** 把图片压缩成jpg写入文件 */
	public static boolean compressBmpToFile(Bitmap bmp, File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			return false;
		}
	}
}
