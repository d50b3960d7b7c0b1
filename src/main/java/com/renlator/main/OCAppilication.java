/*
 * onCreate only calls through to the framework. The static initImageLoader builds the Universal
 * Image Loader configuration and installs it on the singleton; displayImage requires that init
 * first.
 */
package com.renlator.main;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class OCAppilication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static void initImageLoader(Context context,
			DisplayImageOptions defaultOptions) {

		// Uses three minimum-priority threads that take the newest task first (LIFO). In memory it
		// keeps one size per image, decodes at most 480x800, and caps the frequency-limited cache
		// at 2*1024*1024 = 2,097,152 bytes. Disk cache file names come from the image URI's hash
		// code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.MIN_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()
				.defaultDisplayImageOptions(defaultOptions)
				.threadPoolSize(3)
				.memoryCacheExtraOptions(480, 800)
				.enableLogging()
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.tasksProcessingOrder(QueueProcessingType.LIFO).enableLogging()
				.build();

		// Initialize ImageLoader with configuration
		ImageLoader.getInstance().init(config);

	}
}
