// Stand-in for the Baidu Map SDK 1.x/2.x MKLocationManager: while started, hands the platform
// LocationManager's last known location to the listeners on the UI thread; no location, no call.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MKLocationManager {
	private final Context context;
	private final ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();
	private boolean started;

	MKLocationManager(Context context) {
		this.context = context;
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		deliver();
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	void setStarted(boolean started) {
		this.started = started;
		deliver();
	}

	private void deliver() {
		if (!started || listeners.isEmpty()) {
			return;
		}
		final Location location = lastKnownLocation();
		if (location == null) {
			return;
		}
		for (final LocationListener l : new ArrayList<LocationListener>(listeners)) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if (started && listeners.contains(l)) {
						l.onLocationChanged(location);
					}
				}
			});
		}
	}

	private Location lastKnownLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : lm.getAllProviders()) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return best;
	}
}
