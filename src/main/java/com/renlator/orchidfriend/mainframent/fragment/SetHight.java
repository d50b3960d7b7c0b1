/*
 * Static helper that forwards to Utils.fitThirdOfScreen, so callers get the same sizing through
 * either name.
 */
package com.renlator.orchidfriend.mainframent.fragment;

import android.content.Context;
import android.widget.ImageView;

import util.Utils;

/**
 * 图片宽高设为屏幕宽度的三分之一减10
 */
public class SetHight {

	public static void fitThirdOfScreen(ImageView imageView, Context context) {
		Utils.fitThirdOfScreen(imageView, context);
	}
}
