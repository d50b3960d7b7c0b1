// Stand-in for the andbase library's AbImageLoader: shows an image from a URL in an ImageView by
// handing on to Universal Image Loader, with the loading, error and empty-URL images set here.
package com.ab.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AbImageLoader {
	private Context context;
	private int loadingImage;
	private int errorImage;
	private int emptyImage;

	public AbImageLoader(Context context) {
		this.context = context;
	}

	public static AbImageLoader newInstance(Context context) {
		return new AbImageLoader(context);
	}

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	public void setErrorImage(int resId) {
		this.errorImage = resId;
	}

	public void setEmptyImage(int resId) {
		this.emptyImage = resId;
	}

	public void display(ImageView imageView, String url) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(loadingImage)
				.showImageOnFail(errorImage)
				.showImageForEmptyUri(emptyImage)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		imageLoader.displayImage(url, imageView, options);
	}
}
