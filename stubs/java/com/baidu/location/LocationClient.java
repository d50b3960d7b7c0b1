// Stand-in for the Baidu location SDK's LocationClient: on start() and requestLocation() it takes
// the device's last known location from Android's LocationManager (the providers the option's mode
// allows: GPS for Device_Sensors, network for Battery_Saving, any for Hight_Accuracy; the newest
// fix wins) and reports it once, on the main thread, to the registered listeners (the option's
// scan span does not repeat it). It reports nothing when no provider has a location. Coordinates
// are passed on as Android gives them, whatever the coordinate type asked for.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/** Asks for a location; 0 when asked, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = lastKnownLocation();
				if (location == null) {
					return;
				}
				List<BDLocationListener> copy;
				synchronized (listeners) {
					copy = new ArrayList<BDLocationListener>(listeners);
				}
				for (BDLocationListener listener : copy) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	private BDLocation lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location best = null;
		for (String provider : manager.getAllProviders()) {
			if (!allowed(provider)) {
				continue;
			}
			Location location;
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// Without the location permission Android gives nothing.
				location = null;
			}
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		if (best == null) {
			return null;
		}
		return new BDLocation(best.getLatitude(), best.getLongitude());
	}

	private boolean allowed(String provider) {
		switch (option.locationMode) {
		case Device_Sensors:
			return LocationManager.GPS_PROVIDER.equals(provider);
		case Battery_Saving:
			return LocationManager.NETWORK_PROVIDER.equals(provider);
		default:
			return true;
		}
	}
}
