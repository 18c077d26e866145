// Stand-in for Baidu's BDLocationListener: receives the stand-in LocationClient's fixes on the main thread.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
