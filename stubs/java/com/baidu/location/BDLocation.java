// Stand-in for the Baidu location SDK's BDLocation: one location fix (coordinates, accuracy,
// time, and the kind of fix: satellite or network).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final long time;
	private final int locType;

	BDLocation(double latitude, double longitude, float radius, long time, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.time = time;
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	/** The time of the fix, as "yyyy-MM-dd HH:mm:ss". */
	public String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
	}

	public int getLocType() {
		return locType;
	}
}
