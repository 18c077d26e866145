// Stand-in for Baidu's LocationClient (a device): reports the fix set by the system properties
// location.fix ("lat,lng", "" for no fix), location.city, location.street and location.streetNumber ("" for none).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			BDLocation location = currentFix();
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			// the first fix takes a moment, as on a device
			handler.postDelayed(locate, 1000);
		}
	}

	public void requestLocation() {
		if (started) {
			handler.removeCallbacks(locate);
			handler.post(locate);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locate);
	}

	static BDLocation currentFix() {
		String fix = System.getProperty("location.fix", "30.2741,120.1551");
		if (fix.trim().isEmpty()) {
			return null;
		}
		String[] latLng = fix.split(",");
		return new BDLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()),
				System.getProperty("location.city", "杭州市"), part("location.street", "延安路"),
				part("location.streetNumber", "385号"));
	}

	/** A street or number set empty is missing from the fix, as on a device: null. */
	static String part(String key, String def) {
		String value = System.getProperty(key, def);
		return value.isEmpty() ? null : value;
	}
}
