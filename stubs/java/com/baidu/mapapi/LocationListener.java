// Stand-in for the Baidu Map SDK 1.x/2.x location callback (com.baidu.mapapi.LocationListener).
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
