// Stand-in for the Baidu location SDK's BDLocationListener: receives the locations a
// LocationClient finds.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
