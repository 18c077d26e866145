// Stand-in for Baidu's PoiSearch (a map server): looks the keyword up in the names of pois.txt, in the asked city.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private static List<PoiInfo> pois;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> found = new ArrayList<>();
		for (PoiInfo poi : pois()) {
			// An exact city match and a name substring over local data, where Baidu searches on
			// its server.
			if (poi.city.equals(option.city) && option.keyword != null && poi.name.contains(option.keyword)) {
				found.add(poi);
			}
		}
		final PoiResult result = new PoiResult(found);
		handler.post(() -> {
			if (listener != null) {
				listener.onGetPoiResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	// Each line of pois.txt: city|name|address|latitude,longitude
	private static synchronized List<PoiInfo> pois() {
		if (pois == null) {
			pois = new ArrayList<>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					PoiSearch.class.getResourceAsStream("pois.txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = reader.readLine()) != null; ) {
					String[] fields = line.split("\\|");
					if (fields.length < 4) {
						continue;
					}
					String[] latLng = fields[3].split(",");
					PoiInfo poi = new PoiInfo();
					poi.city = fields[0];
					poi.name = fields[1];
					poi.address = fields[2];
					poi.location = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
					pois.add(poi);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return pois;
	}
}
