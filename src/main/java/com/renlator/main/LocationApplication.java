/*
 * Extends the chat application: super.onCreate runs the chat setup first, then this class stores
 * its own static instance, initialises the image loader with simple options and creates a location
 * client whose listener saves each fix. It also keeps the screens that are added to it, and exit
 * finishes them together.
 */
package com.renlator.main;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.example.chatdemo.DemoApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 应用：定位、图片加载、已打开界面的管理
 */
public class LocationApplication extends DemoApplication {
	private static LocationApplication instance;
	public LocationClient mLocationClient;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static LocationApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		OCAppilication.initImageLoader(this, DisplayImageOptions.createSimple());
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				// Saves latitude and longitude as strings in the "dizhi1" preferences; a null
				// location keeps the previous values.
				getSharedPreferences("dizhi1", MODE_PRIVATE).edit()
						.putString("Latitude", String.valueOf(location.getLatitude()))
						.putString("Longitude", String.valueOf(location.getLongitude())).commit();
			}
		});
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 关闭记下的界面 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Added screens stay referenced until this clear.
		activities.clear();
	}
}
