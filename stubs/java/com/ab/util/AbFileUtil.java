// Stand-in for the andbase library's AbFileUtil: the app's download folders. Each getter returns
// a path relative to the external storage root, starting and ending with "/" (callers put
// Environment.getExternalStorageDirectory() in front of it), and makes sure the folder exists.
package com.ab.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AbFileUtil {
	private static final String DOWN_PATH_FILE_DIR = "/orchid/download/files/";
	private static final String IMAGE_DOWN_DIR = "/orchid/download/images/";

	/** Folder for downloaded and saved files. */
	public static String getDownPathFileDir() {
		return existing(DOWN_PATH_FILE_DIR);
	}

	/** Folder for downloaded and taken images. */
	public static String getImageDownloadDir(Context context) {
		return existing(IMAGE_DOWN_DIR);
	}

	/** Folder for downloaded and taken images. */
	public static String getImageDownFullDir() {
		return existing(IMAGE_DOWN_DIR);
	}

	private static String existing(String dir) {
		new File(Environment.getExternalStorageDirectory(), dir).mkdirs();
		return dir;
	}
}
